/*
 * The answer goes through the reply object, not through a return value.
 */
package app.keys;

import android.view.KeyEvent;

import app.ocr.ui.PendingReply;

/**
 * Hands a key event to the framework; the reply learns whether the framework handled it.
 */
public interface KeyResponder {
	void dispatchKeyEvent(KeyEvent keyEvent, PendingReply reply);
}
