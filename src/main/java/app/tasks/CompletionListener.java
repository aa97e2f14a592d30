/*
 * Called with the finished SessionResult itself, so it can read the result or the error.
 */
package app.tasks;

public interface CompletionListener {
    void onComplete(SessionResult task);
}
