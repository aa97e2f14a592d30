/*
 * Holds what one step reports to its manager. On failure it logs a warning and clears the
 * manager's running flag.
 */
package app.barcode.vision;

import android.util.Log;

/**
 * One step of a manager's work; its outcome comes from a future (DispatchRunnable kind 0).
 */
public class ProgressTask {
    public final ProgressManager manager;
    public final Object key;
    public final Object config;
    public final Object extras;

    public ProgressTask(ProgressManager manager, Object key, Object config, Object extras) {
        this.manager = manager;
        this.key = key;
        this.config = config;
        this.extras = extras;
    }

    // The step is over, so the manager is no longer running it.
    public void onFailure(Throwable failure) {
        Log.w("ProgressTask", key + " failed", failure);
        // If it stayed set, running would still claim that a step is under way after this one has
        // failed.
        manager.running.set(false);
    }
}
