/*
 * Holds a player's routing choices and turns the usage and content type into AudioAttributes.
 */
package app.audio.context;

import android.media.AudioAttributes;

/**
 * How a player's audio is routed: the usage and content type of its attributes, and whether
 * playback keeps the CPU awake.
 */
public final class AudioContext {
	public final int usage;
	public final int contentType;
	public final boolean stayAwake;

	public AudioContext(int usage, int contentType, boolean stayAwake) {
		this.usage = usage;
		this.contentType = contentType;
		this.stayAwake = stayAwake;
	}

	/**
	 * Builds a new AudioAttributes on each call. stayAwake is not part of the result.
	 */
	public AudioAttributes toAttributes() {
		return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
	}
}
