/*
 * Reads a config value by key, falling back to defaultValue.
 */
package app.camera;

/**
 * A camera config read by option key.
 */
public interface OptionBundle {
	Object retrieve(Object key, Object defaultValue);
}
