package app.camera;

import android.graphics.Rect;

/**
 * The camera the streams are worked out for.
 */
public interface CameraInfo {
	String cameraId();

	/**
	 * The sensor's active area; may throw NullPointerException when the camera does not report it.
	 */
	Rect sensorRect();
}
