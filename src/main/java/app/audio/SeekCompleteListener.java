/*
 * Forwards MediaPlayer's seek-finished callback to the WrappedPlayer it was built for, which only
 * logs it. The MediaPlayer argument is not read.
 */
package app.audio;

import android.media.MediaPlayer;

/**
 * Tells the player when MediaPlayer has finished a seek.
 */
public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	private final WrappedPlayer player;

	public SeekCompleteListener(WrappedPlayer player) {
		this.player = player;
	}

	@Override
	public void onSeekComplete(MediaPlayer mediaPlayer) {
		player.onSeekComplete();
	}
}
