/*
 * Lets each kind of source configure a MediaPlayer's data itself.
 */
package app.audio.source;

import android.media.MediaPlayer;

/**
 * Something a player can play: it sets itself as the data source of an idle MediaPlayer.
 */
public interface AudioSource {
	void applyTo(MediaPlayer mediaPlayer);
}
