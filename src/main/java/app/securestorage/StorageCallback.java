/*
 * Both methods may be called for one step, with onException ahead of handleResult.
 */
package app.securestorage;

/**
 * Told how a secure-storage step ended: handleResult when it is done, onException first when it
 * failed on the way.
 */
public interface StorageCallback {
	void handleResult(Object result);

	void onException(Exception exception);
}
