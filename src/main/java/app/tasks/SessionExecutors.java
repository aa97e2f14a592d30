/*
 * Holds one shared executor constant; the private constructor prevents instances.
 */
package app.tasks;

import app.executor.InlineExecutor;

public final class SessionExecutors {
    // Runs a listener on the thread that finished the task.
    public static final InlineExecutor DIRECT = new InlineExecutor();

    private SessionExecutors() {
    }
}
