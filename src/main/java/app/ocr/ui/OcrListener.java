package app.ocr.ui;

import java.util.Map;

import P2.MethodResult;
import app.errors.AuthException;
import app.ocr.registry.PluginRegistry;
import app.token.Callback;
import app.token.TokenHandler;

/**
 * The OCR flow's listener; kind says what owner holds. Kind 14 is the token step of a recognition
 * asked through a TokenHandler (owner). Kind 0 answers the Flutter call that started the flow
 * (owner is its result) and is what the registered plugin holds.
 */
public final class OcrListener implements Callback {
	public final int kind;
	public final Object owner;

	public OcrListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	/**
	 * The token is cached in the session by now; the recognition request that spends it is the OCR
	 * service's own and not part of this code.
	 */
	@Override
	public void onResult(Object token) {
	}

	// Without a token there is no recognition: its listener hears the failure instead.
	@Override
	public void onError(AuthException error) {
		((TokenHandler) owner).helper.onError(error);
	}

	/** Code 0 is a success carrying the map; any other code fails the call with the map's message. */
	public void onResult(int code, Map map) {
		MethodResult result = (MethodResult) owner;
		if (code == 0) {
			result.success(map);
		} else {
			result.error(String.valueOf(code), (String) map.get("resultMsg"), map);
		}
	}

	/** Hands a result to the registered plugin's listener at most once, then clears it. */
	public static void deliver(int code, Map map) {
		PluginHandler registered = PluginRegistry.current;
		OcrListener listener = (OcrListener) registered.secondary;
		if (listener != null) {
			listener.onResult(code, map);
			registered.secondary = null;
		}
	}
}
