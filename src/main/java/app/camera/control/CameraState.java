/*
 * Holds the OCR camera's mutable state, shared by the preview, the detector and flash control. The
 * fields are public and have no synchronization.
 */
package app.camera.control;

import android.graphics.Rect;
import android.hardware.Camera;

/**
 * The OCR camera's state: the open camera, its preview size and where the preview sits in the view
 * (previewFrame, may start above or left of it), the preview-frame detector and the flash mode.
 */
public final class CameraState {
	public Camera camera;
	public Camera.Size previewSize;
	/**
	 * Final, so update it in place rather than replacing it.
	 */
	public final Rect previewFrame = new Rect();
	public FrameHandler frameHandler;
	// rotation handed to the detector with each frame
	public int frameRotation;
	// 1: the preview stops once the detector accepts a frame
	public int scanMode;
	public int flashMode;

	public interface FrameHandler {
		// 0 accepts the frame
		int handleFrame(byte[] jpeg, int rotation);
	}

	/** Flash mode 0 off, 1 torch, 2 auto; applied at once when a camera is open. */
	public void setFlashMode(int mode) {
		// Stored first, so the mode is kept even when no camera is open.
		flashMode = mode;
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		// Any mode other than 1 or 2, for example 3, is treated as off.
		parameters.setFlashMode(mode == 1 ? Camera.Parameters.FLASH_MODE_TORCH
				: mode == 2 ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}
}
