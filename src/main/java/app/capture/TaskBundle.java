/*
 * Holds three values tagged with a kind. As a LivenessListener it forwards liveness results
 * through first, which must then be a PluginHandler whose secondary is a ResultBridge.
 */
package app.capture;

import java.util.HashMap;

import app.ocr.ui.PluginHandler;
import app.ocr.ui.ResultBridge;
import listener.LivenessListener;

/**
 * Three values kept together for a later step; kind says what they hold. Kind 11 is the face
 * plugin's completion (plugin, activity, parameters), which the liveness screens report to. Kind 13
 * keeps a surface processor node in third.
 */
public final class TaskBundle implements LivenessListener {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	public TaskBundle(Object first, Object second, Object third, int kind, boolean flag) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * Passes the screen's result to the bridge the plugin holds. A closed screen sends nothing:
	 * the activity answers face_cancelled once it is back in front.
	 */
	@Override
	public void onLivenessResult(int code, String message, HashMap<String, Object> result) {
		if (code == CODE_CANCEL) return;
		// The copy means adding resultMsg never changes the caller's map; a null result gives a
		// map that holds only resultMsg.
		HashMap map = result == null ? new HashMap() : new HashMap(result);
		// A null message is stored as well, since HashMap allows null values.
		map.put("resultMsg", message);
		((ResultBridge) ((PluginHandler) first).secondary).sendResult(code, map);
	}
}
