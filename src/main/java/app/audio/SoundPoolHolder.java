/*
 * Wraps one SoundPool so that players with the same audio attributes can share it.
 */
package app.audio;

import android.media.SoundPool;

/**
 * A SoundPool shared by the players whose audio attributes match.
 */
public final class SoundPoolHolder {
	public final SoundPool soundPool;

	public SoundPoolHolder(SoundPool soundPool) {
		this.soundPool = soundPool;
	}
}
