/*
 * Keeps the camera state that the preview-frame detector works on.
 */
package app.camera.control;

/**
 * The preview-frame detector's hold on the camera state (DispatchTask type 14).
 */
public final class CameraHolder {
	public final CameraState control;

	public CameraHolder(CameraState control) {
		this.control = control;
	}
}
