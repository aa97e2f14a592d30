/*
 * Bounds output sizes by the sensor size held since construction.
 */
package app.viewcompat;

import app.camera.CameraInfo;
import app.camera.UseCaseConfig;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the sizes that bound a config's output: no stream is larger than the sensor, and with no
 * sensor size nothing bounds it.
 */
public final class SizeResolver {
	public final CameraInfo camera;
	public final Size sensorSize;

	public SizeResolver(CameraInfo camera, Size sensorSize) {
		this.camera = camera;
		this.sensorSize = sensorSize;
	}

	/**
	 * Builds a new list on each call: [sensorSize] when one is known, otherwise an empty list,
	 * meaning no bound applies.
	 */
	public List resolve(UseCaseConfig config) {
		List bounds = new ArrayList();
		if (sensorSize != null) {
			bounds.add(sensorSize);
		}
		return bounds;
	}
}
