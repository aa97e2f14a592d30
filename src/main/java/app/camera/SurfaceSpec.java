package app.camera;

/**
 * A surface as the combination tables see it: its format, its size class (the rank of its size
 * among the table's sizes) and its stream use.
 */
public final class SurfaceSpec {
	public final int format;
	public final int sizeClass;
	public final StreamUseKind streamUseKind;

	public SurfaceSpec(int format, int sizeClass, StreamUseKind streamUseKind) {
		this.format = format;
		this.sizeClass = sizeClass;
		this.streamUseKind = streamUseKind;
	}
}
