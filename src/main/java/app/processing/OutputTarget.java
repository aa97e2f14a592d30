/*
 * The bits combine, e.g. 5 means preview plus image capture.
 */
package app.processing;

/**
 * The use cases an output feeds, as target bits (1 preview, 2 video capture, 4 image capture).
 */
public final class OutputTarget {
	public final int target;

	public OutputTarget(int target) {
		this.target = target;
	}
}
