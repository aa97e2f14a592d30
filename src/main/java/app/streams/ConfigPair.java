/*
 * An immutable pair; readers must null-check each side, since either source may have no default
 * for a use case.
 */
package app.streams;

import app.camera.UseCaseConfig;

/**
 * A use case's defaults from the extended profile and from the camera; either may be null.
 */
public final class ConfigPair {
	public final UseCaseConfig extendedConfig;
	public final UseCaseConfig coreConfig;

	public ConfigPair(UseCaseConfig extendedConfig, UseCaseConfig coreConfig) {
		this.extendedConfig = extendedConfig;
		this.coreConfig = coreConfig;
	}
}
