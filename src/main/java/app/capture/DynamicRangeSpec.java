package app.capture;

/**
 * The dynamic range (SDR, HDR...) a stream is encoded in.
 */
public final class DynamicRangeSpec {
}
