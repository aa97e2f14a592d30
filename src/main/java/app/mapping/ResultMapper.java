/*
 * May throw any exception, and otherwise returns the next task as a SessionResult.
 */
package app.mapping;

import app.tasks.SessionResult;

/**
 * Maps a successful task's result into the next task.
 */
public interface ResultMapper {
    SessionResult then(Object result) throws Exception;
}
