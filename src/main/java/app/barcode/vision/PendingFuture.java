/*
 * Exposes BaseFuture's one-time completion. Both setters return false when an outcome was already
 * set.
 */
package app.barcode.vision;

/**
 * A future whose outcome is set by whoever holds it.
 */
public final class PendingFuture extends BaseFuture {
    public boolean set(Object result) {
        return complete(result);
    }

    public boolean setException(Throwable failure) {
        return complete(new FutureFailure(failure));
    }
}
