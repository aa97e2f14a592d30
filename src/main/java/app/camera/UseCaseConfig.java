/*
 * Holds the immutable use case settings that the stream-spec calculation reads through its
 * accessors.
 */
package app.camera;

import android.util.Range;

/**
 * The settings of one use case that the stream-spec calculation reads.
 */
public final class UseCaseConfig {
	public final int inputFormat;
	public final StreamUseKind streamUseKind;
	public final int sessionType;
	// Null when no target frame rate was set.
	public final Range targetFrameRate;
	public final boolean strictFrameRate;
	public final int stabilizationMode;

	/**
	 * targetFrameRate may be null. Every argument is stored as given.
	 */
	public UseCaseConfig(int inputFormat, StreamUseKind streamUseKind, int sessionType, Range targetFrameRate, boolean strictFrameRate, int stabilizationMode) {
		this.inputFormat = inputFormat;
		this.streamUseKind = streamUseKind;
		this.sessionType = sessionType;
		this.targetFrameRate = targetFrameRate;
		this.strictFrameRate = strictFrameRate;
		this.stabilizationMode = stabilizationMode;
	}

	public int inputFormat() {
		return inputFormat;
	}

	public StreamUseKind streamUseKind() {
		return streamUseKind;
	}

	public int sessionType() {
		return sessionType;
	}

	/**
	 * Returns the given fallback when no target was set. Passing
	 * StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED gives a non-null marker, so a set range and an unset
	 * one can still be told apart. Passing null returns null when none was set.
	 */
	public Range targetFrameRate(Range defaultValue) {
		return targetFrameRate != null ? targetFrameRate : defaultValue;
	}

	public boolean isStrictFrameRate() {
		return strictFrameRate;
	}

	public int stabilizationMode() {
		return stabilizationMode;
	}
}
