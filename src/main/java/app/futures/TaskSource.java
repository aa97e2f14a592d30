package app.futures;

/**
 * Where the kind 8 role's tasks come from; the role pairs it with a locked map.
 */
public interface TaskSource {
}
