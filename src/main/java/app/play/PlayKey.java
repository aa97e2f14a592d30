package app.play;

/**
 * Names one API client in the manager's connections.
 */
public final class PlayKey {
}
