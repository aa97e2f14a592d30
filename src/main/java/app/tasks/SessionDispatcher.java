/*
 * Takes the state object a listener was registered with, for removal.
 */
package app.tasks;

/**
 * Takes a listener back out of the registry it was added to.
 */
public interface SessionDispatcher {
    void removeListener(TaskState state);
}
