/*
 * Each holder creates its own SessionResult, fixed for its lifetime.
 */
package app.tasks;

/**
 * The producer side of a task: whoever holds this completes the task.
 */
public class SessionHolder {
    public final SessionResult task = new SessionResult();
}
