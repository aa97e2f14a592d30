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

	void reset2();

	void prepareAsync2();

	void seekTo2(int position);

	void setVolume2(float left, float right);

	void setLooping2(boolean looping);

	void setPlaybackRate(float rate);

	void configureAudio(AudioContext audioContext);

	void setSource(AudioSource source);

	Integer getDuration2();

	Integer getCurrentPosition2();

	boolean isDurationZero();
}
