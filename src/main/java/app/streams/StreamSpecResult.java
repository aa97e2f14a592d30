/*
 * An immutable result pair; specs is stored as given, not copied.
 */
package app.streams;

import java.util.Map;

/**
 * A stream spec per use case and the frame-rate cap of the whole set.
 */
public final class StreamSpecResult {
	public final Map specs;
	public final int maxFrameRate;

	public StreamSpecResult(Map specs, int maxFrameRate) {
		this.specs = specs;
		this.maxFrameRate = maxFrameRate;
	}
}
