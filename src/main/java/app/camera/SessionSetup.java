package app.camera;

/**
 * The session settings one use case brings to the capture session.
 */
public final class SessionSetup {
}
