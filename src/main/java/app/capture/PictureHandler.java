/*
 * Handles a still capture: it restarts the preview, then starts a new thread that runs
 * DispatchRunnable kind 15 with the picture bytes and the request's payload.
 */
package app.capture;

import android.hardware.Camera;

import app.barcode.vision.DispatchRunnable;

/**
 * Gets the picture DispatchRunnable kind 13 asked for; that runnable's payload holds the camera
 * view, output file and callback the crop (kind 15) needs.
 */
public final class PictureHandler implements Camera.PictureCallback {
	public final DispatchRunnable request;

	public PictureHandler(DispatchRunnable request) {
		this.request = request;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Taking a picture stops the preview; the crop is slow, so it leaves the camera thread.
		camera.startPreview();
		// Each picture gets a thread of its own, not one from a pool.
		new Thread(new DispatchRunnable(15, data, request.payload)).start();
	}
}
