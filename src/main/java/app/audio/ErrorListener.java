/*
 * Hands MediaPlayer's error codes to the WrappedPlayer it was built for and returns its answer.
 * That answer decides whether MediaPlayer also reports completion.
 */
package app.audio;

import android.media.MediaPlayer;

/**
 * Tells the player when MediaPlayer fails.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
	private final WrappedPlayer player;

	public ErrorListener(WrappedPlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		return player.onError(what, extra);
	}
}
