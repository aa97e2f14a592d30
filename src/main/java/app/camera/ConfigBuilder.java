/*
 * Keeps session setups in a list in insertion order, including duplicates and nulls.
 */
package app.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the session setups of several use cases, in the order they are added.
 */
public final class ConfigBuilder {
	public final List<SessionSetup> setups = new ArrayList<>();

	public void add(SessionSetup sessionSetup) {
		setups.add(sessionSetup);
	}
}
