/*
 * Wraps the peer in a CallbackWrapper built with its peer constructor, so sends go out as JSON
 * text and replies come back decoded.
 */
package app.keychannel;

import app.capture.CallbackWrapper;

import java.util.function.Function;

/**
 * The "flutter/keyevent" channel. The peer is the framework's end: it takes each key event as
 * JSON text and answers with JSON text, or null when nothing listens.
 */
public final class KeyEventChannel {
	public final Object channel;

	public KeyEventChannel(Function<String, String> peer) {
		this.channel = new CallbackWrapper(peer);
	}
}
