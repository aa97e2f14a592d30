/*
 * An immutable holder for one forwarding target, which is set at construction and never
 * reassigned.
 */
package app.ocr.ui;

/**
 * Wraps a camera capture callback; delegate is the CameraCaptureSession.CaptureCallback events
 * are forwarded to.
 */
public final class CallbackHolder {
	public final Object delegate;

	public CallbackHolder(Object delegate) {
		this.delegate = delegate;
	}
}
