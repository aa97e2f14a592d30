/*
 * Wraps a failure so that BaseFuture can tell it apart from a normal result.
 */
package app.barcode.vision;

/**
 * The outcome of a future that failed.
 */
public final class FutureFailure {
    public final Throwable exception;

    public FutureFailure(Throwable exception) {
        this.exception = exception;
    }
}
