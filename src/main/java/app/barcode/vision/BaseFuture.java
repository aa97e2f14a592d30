/*
 * Lets one party complete a result once while other threads block in get() until it arrives. A
 * failure is stored wrapped and rethrown as ExecutionException.
 */
package app.barcode.vision;

import java.util.concurrent.ExecutionException;

/**
 * A future completed once from outside; value holds the result, or a FutureFailure, and stays null
 * until then.
 */
public abstract class BaseFuture {
    // Stands for a null result, so that null can still mean not done.
    private static final Object NULL = new Object();

    /**
     * Volatile, so that isDone() sees a completion without taking the lock.
     */
    public volatile Object value;

    public boolean isDone() {
        return value != null;
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            // Waits on this object's monitor. complete() calls notifyAll under the same monitor,
            // so no wake-up is lost between the check and the wait.
            wait();
        }
        return outcome();
    }

    // Only the first outcome counts.
    protected synchronized boolean complete(Object outcome) {
        if (value != null) {
            return false;
        }
        value = outcome == null ? NULL : outcome;
        notifyAll();
        return true;
    }

    private Object outcome() throws ExecutionException {
        Object state = value;
        if (state instanceof FutureFailure) {
            throw new ExecutionException(((FutureFailure) state).exception);
        }
        return state == NULL ? null : state;
    }
}
