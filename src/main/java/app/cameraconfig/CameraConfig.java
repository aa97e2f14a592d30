/*
 * One accessor returns the bound config as a plain Object, which callers cast.
 */
package app.cameraconfig;

/**
 * The camera config a use-case set is bound with; config() is an app.camera.OptionBundle.
 */
public interface CameraConfig {
	Object config();
}
