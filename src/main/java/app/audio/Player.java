/*
 * Declares the playback operations one player offers the audio plugin, from setting its source and
 * routing, through preparing, starting, pausing and seeking, to reset and release.
 */
package app.audio;

import app.audio.context.AudioContext;
import app.audio.source.AudioSource;

/**
 * What the audio plugin asks of the engine under one player. Durations and positions are in
 * milliseconds; null means not known.
 */
public interface Player {
	void start();

	void stop();

	void release();

	void pausePlayback();

	void reset();

	void prepareAsync();

	void seekTo(int position);

	void setVolume(float left, float right);

	void setLooping(boolean looping);

	void setPlaybackRate(float rate);

	void configureAudio(AudioContext audioContext);

	void setSource(AudioSource source);

	Integer getDuration();

	Integer getCurrentPosition();

	boolean isDurationZero();
}
