/*
 * Shares a lock, a running flag and the latest progress between worker tasks and the threads
 * waiting on them, and logs each finished step.
 */
package app.barcode.vision;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the progress its tasks reach and reports each finished step. running is set while a step
 * is under way.
 */
public class ProgressManager {
    public final Object lock = new Object();
    public final AtomicBoolean running = new AtomicBoolean();
    public float progress;

    // Wakes threads waiting on lock for new progress: one, or all of them. Called holding lock.
    public void refresh(boolean all) {
        // notify and notifyAll throw IllegalMonitorStateException unless the caller holds lock.
        if (all) {
            lock.notifyAll();
        } else {
            lock.notify();
        }
    }

    public void report(Object key, Object config, Float progress, Object extras) {
        Log.i("ProgressManager", key + " " + config + ": " + progress + " " + extras);
    }
}
