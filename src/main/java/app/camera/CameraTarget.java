/*
 * Routes camera and OCR outcomes to the object held in activity. That object must be an Activity
 * for pictures and a Callback for results and errors, or the cast throws ClassCastException.
 */
package app.camera;

import android.app.Activity;
import android.graphics.Bitmap;

import app.errors.AuthException;
import app.recognition.DispatchTask;
import app.token.Callback;

/**
 * Takes a picture from the camera view to the OCR camera screen (activity), or an OCR request's
 * outcome to the Callback that asked for it (then held in activity).
 */
public final class CameraTarget implements app.result.CameraTarget {
	public final Object activity;

	public CameraTarget(Object activity) {
		this.activity = activity;
	}

	// The crop runs off the UI thread; the screen shows its result on the UI thread.
	@Override
	public void onBitmap(Bitmap bitmap) {
		((Activity) activity).runOnUiThread(new DispatchTask(15, bitmap, this));
	}

	@Override
	public void onError(AuthException error) {
		((Callback) activity).onError(error);
	}

	/**
	 * Not part of app.result.CameraTarget: callers must hold this concrete class to deliver a
	 * result.
	 */
	public void handleResult(Object result) {
		((Callback) activity).onResult(result);
	}
}
