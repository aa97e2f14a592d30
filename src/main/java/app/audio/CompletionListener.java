/*
 * Forwards MediaPlayer's end-of-playback callback to the WrappedPlayer it was built for, which
 * only logs it. Which MediaPlayer fired is ignored.
 */
package app.audio;

import android.media.MediaPlayer;

/**
 * Tells the player when MediaPlayer has played to the end.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
	private final WrappedPlayer player;

	public CompletionListener(WrappedPlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		player.onCompletion();
	}
}
