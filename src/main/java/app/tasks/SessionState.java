/*
 * Serves either as a listener entry, built from an executor and the outcome it waits for, or as a
 * continuation, built from a mapper and a task. deliver picks the entry's outcome from the
 * finished task. The onSuccess, onFailure and onCanceled methods complete this state's own task,
 * which lets one task's outcome be forwarded to another.
 */
package app.tasks;

import app.barcode.vision.DispatchRunnable;
import app.mapping.ResultMapper;

import java.util.concurrent.Executor;

/**
 * Either one listener entry of a task (listener guarded by lock, told on its executor about the
 * outcome it waits for), or a continuation: source maps a finished task's result into another task,
 * whose outcome this state passes on to its own task.
 */
public final class SessionState implements SessionListener, FailureListener {
    static final int SUCCESS = 0;
    static final int FAILURE = 1;
    static final int CANCELED = 2;

    public final Object lock = new Object();
    public Object listener;
    public Object source;
    public SessionResult task;

    private final Executor executor;
    private final int on;

    public SessionState(Executor executor, SessionListener listener) {
        this(executor, listener, CANCELED);
    }

    public SessionState(Executor executor, FailureListener listener) {
        this(executor, listener, FAILURE);
    }

    public SessionState(ResultMapper mapper, SessionResult task) {
        // An on of -1 matches no branch in deliver, so a continuation placed in a queue never
        // fires from it.
        this(null, null, -1);
        this.source = mapper;
        this.task = task;
    }

    SessionState(Executor executor, Object listener, int on) {
        this.executor = executor;
        this.listener = listener;
        this.on = on;
    }

    // Called once by the finished task; an outcome the entry does not wait for is dropped.
    void deliver(SessionResult done) {
        // A failure means not canceled and with an error set; the work is handed to
        // DispatchRunnable kind 8 on the entry's executor.
        if (on == FAILURE && !done.canceled && done.error != null) {
            executor.execute(new DispatchRunnable(8, done, this));
        } else if (on == CANCELED && done.canceled) {
            executor.execute(() -> {
                // Runs under lock, so the callback never overlaps with a change to listener, and a
                // cleared listener is skipped.
                synchronized (lock) {
                    if (listener != null) {
                        ((SessionListener) listener).onCanceled();
                    }
                }
            });
        } else if (on == SUCCESS && !done.canceled && done.error == null) {
            // A success entry's listener must itself be a SessionState, whose onSuccess completes
            // its own task; getResult cannot throw here because the outcome was already checked.
            executor.execute(() -> ((SessionState) listener).onSuccess(done.getResult()));
        }
    }

    public void onSuccess(Object result) {
        // task must be set, or this throws NullPointerException.
        task.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        task.setException(exception);
    }

    @Override
    public void onCanceled() {
        task.cancel();
    }
}
