package app.barcode.vision;

import app.future.ResultFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once from outside; value holds the result, or a FutureFailure, and stays null
 * until then.
 */
public abstract class BaseFuture implements ResultFuture {
    // Stands for a null result, so that null can still mean not done.
    private static final Object NULL = new Object();

    public volatile Object value;

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof FutureFailure && ((FutureFailure) value).exception instanceof CancellationException;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new FutureFailure(new CancellationException("Future.cancel() was called.")));
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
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
            Throwable failure = ((FutureFailure) state).exception;
            if (failure instanceof CancellationException) {
                throw (CancellationException) failure;
            }
            throw new ExecutionException(failure);
        }
        return state == NULL ? null : state;
    }
}
