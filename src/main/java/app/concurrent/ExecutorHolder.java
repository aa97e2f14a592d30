/*
 * A static single-thread executor whose thread is a daemon, so queued log work never keeps the
 * process alive.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    /**
     * One background worker shared by the detector's log events, so they run in the order sent.
     */
    public static final Executor INSTANCE = Executors.newSingleThreadExecutor(runnable -> {
        // Every thread this factory makes gets the same fixed name.
        Thread thread = new Thread(runnable, "mlkit-worker");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorHolder() {
    }
}
