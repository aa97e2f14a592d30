/*
 * Forwards MediaPlayer's buffering progress, a percentage of the source, to the one WrappedPlayer
 * it was built for, which logs it. The MediaPlayer argument is not read.
 */
package app.audio;

import android.media.MediaPlayer;

/**
 * Tells the player when MediaPlayer has buffered more of a streamed source.
 */
public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	private final WrappedPlayer player;

	public BufferingListener(WrappedPlayer player) {
		this.player = player;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		player.onBuffering(percent);
	}
}
