/*
 * Holds the key under which a config stores its compatibility profile.
 */
package app.camera;

/**
 * Option keys of a camera config.
 */
public final class ConfigOptions {
	public static final Object COMPAT_PROFILE = "camerax.core.camera.useCaseConfigFactory";
}
