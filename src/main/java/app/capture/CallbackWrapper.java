/*
 * Each constructor sets up one role: the first fills context, callback and menus, and the second
 * fills only peer, so each role's methods need the fields its own constructor set. wrapMode reuses
 * one ModeWrapper per mode object. send encodes the message, asks the peer, decodes the answer and
 * replies, all on the calling thread.
 */
package app.capture;

import android.content.Context;
import android.view.ActionMode;

import app.collection.SimpleMap;
import app.mode.ModeCompat;
import app.mode.ModeWrapper;
import app.ocr.ui.ReplyRelay;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Two embedding helpers under one name. Built with a context and a platform ActionMode.Callback,
 * it shows support action modes to that callback, with one ModeWrapper per mode and one menu
 * wrapper per support menu (kept in menus). Built with a peer, it is a basic message channel:
 * messages go to the peer as JSON text and its JSON answer comes back decoded.
 */
public final class CallbackWrapper {
	public Object context;
	public Object callback;
	public Object menus;
	private final ArrayList<ModeWrapper> modes = new ArrayList<>();
	private Function<String, String> peer;

	public CallbackWrapper(Context context, ActionMode.Callback callback) {
		this.context = context;
		this.callback = callback;
		this.menus = new SimpleMap();
	}

	public CallbackWrapper(Function<String, String> peer) {
		this.peer = peer;
	}

	public ModeWrapper wrapMode(ModeCompat mode) {
		// Matches by reference, not equals, so each distinct mode object adds one wrapper, and
		// this class never removes any.
		for (ModeWrapper wrapper : modes) {
			if (wrapper.mode == mode) {
				return wrapper;
			}
		}
		ModeWrapper wrapper = new ModeWrapper((Context) context, mode);
		modes.add(wrapper);
		return wrapper;
	}

	/**
	 * A peer that answers null gives the reply null.
	 */
	public void send(Object message, ReplyRelay reply) {
		// The message is encoded with JSONObject.wrap and sent as text, and the peer answers on
		// the calling thread.
		String answer = peer.apply(JSONObject.wrap(message).toString());
		Object decoded = null;
		if (answer != null) {
			try {
				// nextValue reads one JSON value, so an object, array, string, number or boolean
				// can come back; malformed text becomes an IllegalArgumentException and the reply
				// is never called.
				decoded = new JSONTokener(answer).nextValue();
			} catch (JSONException e) {
				throw new IllegalArgumentException("Invalid JSON", e);
			}
		}
		reply.reply(decoded);
	}
}
