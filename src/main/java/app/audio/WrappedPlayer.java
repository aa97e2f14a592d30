package app.audio;

import app.audio.context.AudioContext;
import app.audio.context.PlayerRef;

/**
 * One player of the audio plugin: how its audio is routed, the rate start() plays at, and the
 * state the MediaPlayer listeners keep up to date.
 */
public final class WrappedPlayer {
	public final PlayerRef ref;
	public AudioContext audioContext;
	public float rate = 1.0f;
	// True from the prepared callback until an error; a source must be prepared before it plays.
	public boolean prepared;
	public int bufferedPercent;

	public WrappedPlayer(PlayerRef ref, AudioContext audioContext) {
		this.ref = ref;
		this.audioContext = audioContext;
	}

	void onPrepared() {
		prepared = true;
		ref.log("Prepared");
	}

	void onCompletion() {
		ref.log("Completed");
	}

	void onSeekComplete() {
		ref.log("Seek completed");
	}

	void onBuffering(int percent) {
		bufferedPercent = percent;
	}

	/**
	 * Returns false, so MediaPlayer goes on to report completion as well.
	 */
	boolean onError(int what, int extra) {
		prepared = false;
		ref.log("MediaPlayer error: what=" + what + ", extra=" + extra);
		return false;
	}
}
