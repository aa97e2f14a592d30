/*
 * Writes one line to the audio log for each sample a SoundPool finishes loading.
 */
package app.audio;

import android.media.SoundPool;

import app.audio.context.PlayerRef;
import app.ocr.ui.PluginHandler;

/**
 * Logs each sound a pool has loaded; status 0 is success.
 */
public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
	private final PluginHandler manager;

	public LoadCompleteListener(PluginHandler manager, SoundPoolHolder holder) {
		this.manager = manager;
	}

	/**
	 * The log is reached through manager.primary, which must hold a PlayerRef, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		((PlayerRef) manager.primary).log("Loaded " + sampleId + " with status " + status);
	}
}
