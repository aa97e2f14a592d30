package app.options;

/**
 * Extra options a stream spec carries to the capture session.
 */
public final class OptionSet {
}
