/*
 * Routes a face-verification outcome to MainActivity: sendResult calls finishFace with the map on
 * code 1 and failFace otherwise.
 */
package app.ocr.ui;

import java.util.HashMap;

import com.nowallet.nowallet_mobile.MainActivity;

/**
 * Carries a result back to whoever asked for it; the kind says what target holds. Kind 0 only keeps
 * a camera id (the output-size corrector's excluded sizes); kind 1 hands the face verification
 * outcome to MainActivity.
 */
public final class ResultBridge {
	public final int kind;
	public final Object target;

	public ResultBridge(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/** Code 1 is a passed liveness check; any other code fails the call with the result's message. */
	public void sendResult(int code, HashMap map) {
		// The cast requires target to be a MainActivity, which holds for kind 1 only.
		MainActivity activity = (MainActivity) target;
		if (code == 1) {
			activity.finishFace(map);
		} else {
			// A null map is tolerated here, e.g. code 0 with no map gives failFace("0", null).
			activity.failFace(String.valueOf(code), map == null ? null : (String) map.get("resultMsg"));
		}
	}
}
