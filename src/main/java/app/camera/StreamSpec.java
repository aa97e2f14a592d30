/*
 * Records the stream one use case receives. The fields are final, but the objects they refer to
 * are shared as given.
 */
package app.camera;

import app.capture.DynamicRangeSpec;
import app.options.OptionSet;

import android.util.Range;
import android.util.Size;

/**
 * The stream a use case was given: its resolution, dynamic range and extra options.
 */
public final class StreamSpec {
	// Stands for "no target frame rate set".
	public static final Range FRAME_RATE_RANGE_UNSPECIFIED = new Range<>(0, 0);
	public final Size resolution;
	public final DynamicRangeSpec dynamicRange;
	/**
	 * Extra options beyond resolution and dynamic range, passed on as given.
	 */
	public final OptionSet options;

	public StreamSpec(Size resolution, DynamicRangeSpec dynamicRange, OptionSet options) {
		this.resolution = resolution;
		this.dynamicRange = dynamicRange;
		this.options = options;
	}
}
