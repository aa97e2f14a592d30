/*
 * Carries the combination tables' choice back to the caller. Both maps are stored as given, not
 * copied.
 */
package app.camera;

import java.util.Map;

/**
 * What the combination tables chose: a spec per new config, updated specs for attached surfaces
 * that had to change, and the highest frame rate the whole set runs at.
 */
public final class SpecResult {
	public final Map specsByConfig;
	public final Map specsByAttached;
	/**
	 * A single rate for the whole set, not per surface.
	 */
	public final int maxFrameRate;

	public SpecResult(Map specsByConfig, Map specsByAttached, int maxFrameRate) {
		this.specsByConfig = specsByConfig;
		this.specsByAttached = specsByAttached;
		this.maxFrameRate = maxFrameRate;
	}
}
