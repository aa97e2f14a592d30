/*
 * Relays a channel answer back to whoever awaits it. A kind-16 relay decodes the JSON answer and
 * forwards the boolean to its target relay, and a kind-15 relay completes the PendingReply with
 * it.
 */
package app.ocr.ui;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries a channel's answer back to a pending reply. Kind 16 reads the "handled" flag from the
 * decoded answer (false when there is none or it cannot be read) and passes it on to its target;
 * kind 15 gives that flag to its PendingReply.
 */
public final class ReplyRelay {
	public final int kind;
	public final Object target;

	public ReplyRelay(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public void reply(Object message) {
		// Any other kind falls through the switch and leaves its target waiting.
		switch (kind) {
			case 15:
				((PendingReply) target).respond((Boolean) message);
				break;
			case 16:
				// Defaults to false, so a null answer or a missing or mistyped handled key still
				// completes the reply.
				boolean handled = false;
				if (message != null) {
					try {
						handled = ((JSONObject) message).getBoolean("handled");
					} catch (JSONException e) {
						Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
					}
				}
				((ReplyRelay) target).reply(handled);
				break;
		}
	}
}
