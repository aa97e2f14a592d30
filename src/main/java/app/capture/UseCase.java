/*
 * Base for camera use cases: the constructor sets currentConfig, and mergeConfigs picks one whole
 * config rather than combining fields from several.
 */
package app.capture;

import app.camera.CameraInfo;
import app.camera.StreamSpec;
import app.camera.UseCaseConfig;

/**
 * A camera use case. currentConfig starts as the use case's own config; attachedSpec is the
 * stream it was given when attached, null before that.
 */
public abstract class UseCase {
	public StreamSpec attachedSpec;
	public UseCaseConfig currentConfig;

	protected UseCase(UseCaseConfig config) {
		this.currentConfig = config;
	}

	/**
	 * The use case's own config wins over the extended defaults, and those over the camera's.
	 */
	public UseCaseConfig mergeConfigs(CameraInfo camera, UseCaseConfig extended, UseCaseConfig core) {
		// camera is not read. While currentConfig is non-null the other two are ignored, and when
		// all three are null the result is null.
		if (currentConfig != null) {
			return currentConfig;
		}
		return extended != null ? extended : core;
	}
}
