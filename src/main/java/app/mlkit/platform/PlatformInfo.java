package app.mlkit.platform;

/**
 * Facts about the platform a client runs on; passed to clients that may ignore it.
 */
public class PlatformInfo {
}
