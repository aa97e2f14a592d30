/*
 * One-shot reply state: respond records the outcome and turns active off.
 */
package app.ocr.ui;

/**
 * The answer owed for one event: active until respond() says whether the event was handled.
 */
public final class PendingReply {
	public boolean active = true;
	// The event the answer is for.
	public Object payload;
	// Null until answered.
	public Boolean handled;

	public void respond(boolean handled) {
		// handled is a boxed Boolean, so a non-null value marks an answered reply.
		this.handled = handled;
		active = false;
	}
}
