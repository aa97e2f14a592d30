/*
 * State changes happen under lock, and each setter or cancel then calls flush outside it. flush
 * drains the listener queue and delivers each entry once the task is complete. Adding a listener
 * triggers its own flush, so late registration still gets the outcome. getResult reads the outcome
 * back and throws on an unfinished, canceled or failed task.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A task that finishes once, with a result, an error or a cancellation. Listener entries wait in
 * listeners until it has finished; flush then hands each one the task.
 */
public final class SessionResult {
    public final Listeners listeners = new Listeners();

    private final Object lock = new Object();
    private boolean complete;
    /**
     * Package-private so that SessionState.deliver can read the outcome directly.
     */
    boolean canceled;
    Exception error;
    private Object result;

    public Object getResult() {
        synchronized (lock) {
            // Checks run in this order: unfinished, then canceled, then failed; e.g. a canceled
            // task throws CancellationException even though error is null.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (error != null) {
                throw new SessionException(error);
            }
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            // finish throws before the value is stored, so a second completion leaves the first
            // outcome intact.
            finish();
            result = value;
        }
        // Flushed after the lock is released, so listener code never runs while holding it.
        flush();
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            finish();
            error = exception;
        }
        flush();
    }

    // A task that has already finished is left as it is.
    public boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            // Cancel marks the task complete itself rather than calling finish, so on an already
            // finished task it returns false instead of throwing.
            complete = true;
            canceled = true;
        }
        flush();
        return true;
    }

    public void addSuccessListener(Executor executor, SessionState listener) {
        listeners.enqueue(new SessionState(executor, listener, SessionState.SUCCESS));
        flush();
    }

    public void addFailureListener(Executor executor, FailureListener listener) {
        listeners.enqueue(new SessionState(executor, listener));
        flush();
    }

    // Entries added after the task has finished are handed over on the next flush.
    public void flush() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        SessionState entry;
        // Each entry is polled before it is delivered, so concurrent flushes never hand the same
        // entry over twice.
        while ((entry = listeners.poll()) != null) {
            entry.deliver(this);
        }
    }

    private void finish() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }

    /**
     * The queue has its own monitor, separate from lock, so adding a listener does not wait on a
     * completion in progress.
     */
    public static final class Listeners {
        private final ArrayDeque<SessionState> queue = new ArrayDeque<>();

        public synchronized void enqueue(SessionState entry) {
            queue.add(entry);
        }

        synchronized SessionState poll() {
            return queue.poll();
        }
    }
}
