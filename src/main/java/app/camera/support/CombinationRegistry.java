/*
 * Holds one SupportedCombinations per camera id in a plain HashMap that callers fill and read
 * directly.
 */
package app.camera.support;

import java.util.HashMap;
import java.util.Map;

/**
 * The supported stream combinations of each camera, by camera id.
 */
public final class CombinationRegistry {
	public final Map<String, SupportedCombinations> byCamera = new HashMap<>();
}
