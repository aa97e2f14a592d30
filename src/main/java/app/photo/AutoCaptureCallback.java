/*
 * Holds the screen reference set at construction and does nothing by itself.
 */
package app.photo;

/**
 * The OCR camera screen's auto-capture callback (DispatchRunnable kind 14 saves its picture).
 */
public final class AutoCaptureCallback {
    public final Object activity;

    public AutoCaptureCallback(Object activity) {
        this.activity = activity;
    }
}
