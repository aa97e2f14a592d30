/*
 * Bridges the token step and the Flutter reply of the OCR flow. With kind 14, onResult(Object)
 * builds a form-encoded ID-card request from the handler's picture and card side, and onError
 * passes token failures to the handler's helper. With kind 0, onResult(int, Map) answers the
 * stored MethodResult. The static deliver finds the registered listener through PluginRegistry and
 * clears it after one answer.
 */
package app.ocr.ui;

import android.util.Base64;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

import P2.MethodResult;
import app.camera.CameraTarget;
import app.client.ClientBody;
import app.client.ClientRequest;
import app.client.IdCardCallback;
import app.errors.AuthException;
import app.ocr.registry.PluginRegistry;
import app.token.Callback;
import app.token.TokenHandler;
import auth.AuthParams;
import model.AccessToken;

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
	 * The token is cached in the session by now; it is spent on the ID-card recognition of the
	 * picture and card side in the handler's params, sent off the UI thread. The outcome reaches
	 * the handler's helper.
	 */
	@Override
	public void onResult(Object token) {
		TokenHandler handler = (TokenHandler) owner;
		AuthParams params = handler.params;
		ClientRequest request = new ClientRequest();
		request.body = new ClientBody();
		try {
			// The token goes in the query string. The picture is read whole into memory and
			// Base64-encoded without line breaks, then URL-encoded, because '+', '/' and '=' would
			// otherwise be misread in a form body.
			request.url = new URL(AuthParams.host + "/rest/2.0/ocr/v1/idcard?access_token=" + ((AccessToken) token).accessToken);
			String image = Base64.encodeToString(Files.readAllBytes(params.imageFile.toPath()), Base64.NO_WRAP);
			request.body.content = "image=" + URLEncoder.encode(image, "UTF-8") + "&id_card_side=" + params.idCardSide;
		} catch (IOException e) {
			// an unreadable picture goes to the callback as the request's error
			request.error = e;
		}
		// Headers and timeouts are set even when reading failed, so the request is posted either
		// way, with its error attached.
		request.headers = Map.of("Content-Type", "application/x-www-form-urlencoded");
		request.connectTimeout = 10000;
		request.readTimeout = 10000;
		handler.httpClient.post(request, new IdCardCallback(new CameraTarget(handler.helper)));
	}

	// Without a token there is no recognition: its listener hears the failure instead.
	@Override
	public void onError(AuthException error) {
		((TokenHandler) owner).helper.onError(error);
	}

	/** Code 0 is a success carrying the map; any other code fails the call with the map's message. */
	public void onResult(int code, Map map) {
		// Only kind 0 reaches here with a MethodResult owner; on a kind-14 listener the cast
		// throws ClassCastException.
		MethodResult result = (MethodResult) owner;
		if (code == 0) {
			result.success(map);
		} else {
			// The numeric code becomes the error code string, e.g. code 3 gives error "3" with
			// resultMsg as the message and the whole map as details.
			result.error(String.valueOf(code), (String) map.get("resultMsg"), map);
		}
	}

	/** Hands a result to the registered plugin's listener at most once, then clears it. */
	public static void deliver(int code, Map map) {
		PluginHandler registered = PluginRegistry.current;
		// PluginRegistry.current must be set before this runs, or this line throws
		// NullPointerException; a second deliver after the first finds secondary null and does
		// nothing.
		OcrListener listener = (OcrListener) registered.secondary;
		if (listener != null) {
			listener.onResult(code, map);
			registered.secondary = null;
		}
	}
}
