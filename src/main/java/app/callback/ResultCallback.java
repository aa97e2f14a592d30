/*
 * Lets the caller react to either outcome of a future.
 */
package app.callback;

/**
 * Receives the outcome of a future: its value, or the failure that ended it.
 */
public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable failure);
}
