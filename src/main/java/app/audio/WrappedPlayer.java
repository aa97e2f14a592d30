/*
 * Receives the MediaPlayer callbacks that the listener classes route to it, and turns each one
 * into a line in its PlayerRef log.
 */
package app.audio;

import app.audio.context.AudioContext;
import app.audio.context.PlayerRef;

/**
 * One player of the audio plugin: how its audio is routed, the rate start() plays at, and the log
 * its MediaPlayer listeners report to.
 */
public final class WrappedPlayer {
	public final PlayerRef ref;
	/**
	 * Not final, so the routing can be replaced after construction.
	 */
	public AudioContext audioContext;
	/**
	 * Defaults to 1.0, which is normal speed.
	 */
	public float rate = 1.0f;

	public WrappedPlayer(PlayerRef ref, AudioContext audioContext) {
		this.ref = ref;
		this.audioContext = audioContext;
	}

	void onPrepared() {
		ref.log("Prepared");
	}

	void onCompletion() {
		ref.log("Completed");
	}

	void onSeekComplete() {
		ref.log("Seek completed");
	}

	void onBuffering(int percent) {
		ref.log("Buffered " + percent + "%");
	}

	/**
	 * Returns false, so MediaPlayer goes on to report completion as well.
	 */
	boolean onError(int what, int extra) {
		ref.log("MediaPlayer error: what=" + what + ", extra=" + extra);
		return false;
	}
}
