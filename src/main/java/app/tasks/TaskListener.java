package app.tasks;

/**
 * A listener kept in a ListenerRegistry until it is removed.
 */
public interface TaskListener {
}
