/*
 * Holds one format's listed sizes, each with its top frame rate, and finds the largest size that
 * fits within the given bounds.
 */
package app.camera;

import android.util.Size;

import java.util.List;
import java.util.Map;

/**
 * The output sizes a camera lists for one format, each with the highest frame rate it runs at.
 */
public final class SizeTable {
	public final Map<Size, Integer> maxFps;

	public SizeTable(Map<Size, Integer> maxFps) {
		this.maxFps = maxFps;
	}

	/**
	 * The largest listed size that fits inside every bound, or null when none does.
	 */
	public Size largestWithin(List<Size> bounds) {
		Size best = null;
		for (Size size : maxFps.keySet()) {
			boolean fits = true;
			for (Size bound : bounds) {
				fits &= size.getWidth() <= bound.getWidth() && size.getHeight() <= bound.getHeight();
			}
			// Area decides, and a tie keeps the size met first in the map's order. With 640x480
			// and 1920x1080 listed and a bound of 1280x720, the answer is 640x480. Empty bounds
			// give the largest listed size.
			if (fits && (best == null || (long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight())) {
				best = size;
			}
		}
		return best;
	}
}
