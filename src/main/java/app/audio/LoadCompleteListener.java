package app.audio;

import android.media.SoundPool;

import app.audio.context.PlayerRef;
import app.ocr.ui.PluginHandler;

/**
 * Records each sound a pool has loaded. Status 0 is success; a failed load is only logged.
 */
public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
	private final PluginHandler manager;
	private final SoundPoolHolder holder;

	public LoadCompleteListener(PluginHandler manager, SoundPoolHolder holder) {
		this.manager = manager;
		this.holder = holder;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		((PlayerRef) manager.primary).log("Loaded " + sampleId + " with status " + status);
		if (status == 0) {
			holder.loaded.add(sampleId);
		}
	}
}
