/*
 * Records a surface of an already attached use case in the form the combination check compares
 * against new configs. Every field is fixed at construction.
 */
package app.camera;

import app.capture.DynamicRangeSpec;
import app.options.OptionSet;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;

/**
 * A surface of an already attached use case, described for the combination check.
 */
public final class AttachedSurface {
	/**
	 * Gives the surface's format, size class and stream use as the tables see it, while size keeps
	 * the exact resolution.
	 */
	public final SurfaceSpec surfaceSpec;
	public final int inputFormat;
	public final Size size;
	public final DynamicRangeSpec dynamicRange;
	/**
	 * A raw list, stored as given rather than copied, so later changes by the caller show through
	 * here.
	 */
	public final ArrayList captureTypes;
	public final OptionSet options;
	public final int sessionType;
	/**
	 * Raw Range stored as given; StreamSpec defines a (0, 0) range as the marker for no target
	 * set.
	 */
	public final Range targetFrameRate;
	public final boolean strictFrameRate;

	public AttachedSurface(SurfaceSpec surfaceSpec, int inputFormat, Size size, DynamicRangeSpec dynamicRange, ArrayList captureTypes, OptionSet options, int sessionType, Range targetFrameRate, boolean strictFrameRate) {
		this.surfaceSpec = surfaceSpec;
		this.inputFormat = inputFormat;
		this.size = size;
		this.dynamicRange = dynamicRange;
		this.captureTypes = captureTypes;
		this.options = options;
		this.sessionType = sessionType;
		this.targetFrameRate = targetFrameRate;
		this.strictFrameRate = strictFrameRate;
	}
}
