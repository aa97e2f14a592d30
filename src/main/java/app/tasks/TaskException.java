/*
 * A checked exception, so code that throws it must declare or catch it; both the message and the
 * cause are kept.
 */
package app.tasks;

/**
 * A task failure the task's own code reports; other exceptions are wrapped in one.
 */
public class TaskException extends Exception {
    public TaskException(String message, Exception cause) {
        super(message, cause);
    }
}
