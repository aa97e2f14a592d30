/*
 * A plain mutable holder with one owner slot, filled in by whoever waits on the request.
 */
package app.ocr.ui;

/**
 * What a request or a deferred call was made for; owner is the screen (or view) that waits on it.
 */
public final class OcrRequest {
	public Object owner;
}
