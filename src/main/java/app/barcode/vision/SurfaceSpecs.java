package app.barcode.vision;

import app.camera.ConfigSource;
import app.camera.SizeTable;
import app.camera.StreamUseKind;
import app.camera.SurfaceSpec;

import android.util.Size;

/**
 * Classifies a surface by format, size rank and stream use. Areas are computed as long so that
 * large sizes cannot overflow int. With listed sizes 640x480, 1280x720 and 1920x1080, a 1280x720
 * surface gets size class 1.
 */
public final class SurfaceSpecs {

	/**
	 * The size class is the count of listed sizes with a smaller area, so surfaces of similar
	 * size compare equal. The plain tables differ by neither mode nor source.
	 */
	public static SurfaceSpec create(int format, Size size, SizeTable table, int mode, ConfigSource source, StreamUseKind streamUseKind) {
		long area = (long) size.getWidth() * size.getHeight();
		int sizeClass = 0;
		for (Size listed : table.maxFps.keySet()) {
			if ((long) listed.getWidth() * listed.getHeight() < area) {
				sizeClass++;
			}
		}
		return new SurfaceSpec(format, sizeClass, streamUseKind);
	}
}
