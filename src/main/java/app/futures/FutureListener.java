/*
 * Implementers receive untyped results and cast them themselves.
 */
package app.futures;

/**
 * Receives the outcome of a future: its value, or the failure that ended it.
 */
public interface FutureListener {
	void handleResult(Object result);

	void onSurfaceFailure(Throwable failure);
}
