/*
 * Unchecked, so getResult can throw it without a throws clause.
 */
package app.tasks;

/**
 * Thrown when the result of a failed task is read; the task's error is the cause.
 */
public class SessionException extends RuntimeException {
    public SessionException(Throwable cause) {
        super(cause);
    }
}
