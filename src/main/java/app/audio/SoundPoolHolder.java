package app.audio;

import android.media.SoundPool;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A SoundPool shared by the players whose audio attributes match, with the ids of the sounds it
 * has finished loading.
 */
public final class SoundPoolHolder {
	public final SoundPool soundPool;
	// Loads finish on another thread.
	public final Set<Integer> loaded = Collections.synchronizedSet(new HashSet<>());

	public SoundPoolHolder(SoundPool soundPool) {
		this.soundPool = soundPool;
	}
}
