package app.tasks;

/**
 * A task's state as its listeners hear it; listener removal takes it but does not read it.
 */
public interface TaskState {
}
