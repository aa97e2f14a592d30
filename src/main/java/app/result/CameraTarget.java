/*
 * A two-method listener; onBitmap must accept null as the no-picture case.
 */
package app.result;

import android.graphics.Bitmap;

import app.errors.AuthException;

/**
 * Hears an OCR request's failure, or the cropped picture from the camera view (null when none
 * could be made).
 */
public interface CameraTarget {
    void onError(AuthException error);

    void onBitmap(Bitmap bitmap);
}
