/*
 * A cancellation callback; SessionState implements it to pass cancellation on.
 */
package app.tasks;

/**
 * Hears that a task was canceled.
 */
public interface SessionListener {
    void onCanceled();
}
