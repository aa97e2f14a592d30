package app.barcode.vision;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a target bitmask into names joined by |, in bit order 1, 2, 4. Higher bits are ignored, so
 * 12 gives "IMAGE_CAPTURE".
 */
public final class RequestHolder {

	/**
	 * Names the target bits for logs, e.g. 3 is "PREVIEW|VIDEO_CAPTURE".
	 */
	public static String targetName(int targets) {
		List<String> names = new ArrayList<>();
		if ((targets & 1) != 0) {
			names.add("PREVIEW");
		}
		if ((targets & 2) != 0) {
			names.add("VIDEO_CAPTURE");
		}
		if ((targets & 4) != 0) {
			names.add("IMAGE_CAPTURE");
		}
		return String.join("|", names);
	}
}
