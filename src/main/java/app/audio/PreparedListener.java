/*
 * Forwards MediaPlayer's prepared callback to the WrappedPlayer it was built for, which logs it.
 * The MediaPlayer argument is unused.
 */
package app.audio;

import android.media.MediaPlayer;

/**
 * Tells the player when MediaPlayer has prepared its source.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
	private final WrappedPlayer player;

	public PreparedListener(WrappedPlayer player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		player.onPrepared();
	}
}
