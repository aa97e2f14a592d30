/*
 * Gives the audio code the app's Context and a debug log written under the tag AudioPlayers.
 */
package app.audio.context;

import android.content.Context;
import android.util.Log;

/**
 * The audio plugin as its players and pools see it: the app's context and its log.
 */
public final class PlayerRef {
	public final Context context;

	public PlayerRef(Context context) {
		this.context = context;
	}

	public void log(String message) {
		Log.d("AudioPlayers", message);
	}
}
