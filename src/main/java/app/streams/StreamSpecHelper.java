/*
 * Static helpers for stream specs: resolveConfigs maps each use case to its ConfigPair, and
 * isFeatureUseCase singles out video use cases.
 */
package app.streams;

import app.camera.CompatProfile;
import app.camera.support.CameraUseCaseDefaults;
import app.capture.UseCase;
import app.video.VideoUseCase;

import android.util.Range;

import java.util.ArrayList;
import java.util.HashMap;

public final class StreamSpecHelper {

	/**
	 * Pairs each use case with its defaults from both sources. The high-speed frame-rate target
	 * changes none of these plain defaults.
	 */
	public static HashMap resolveConfigs(ArrayList useCases, CompatProfile extended, CameraUseCaseDefaults camera, Range highSpeedFrameRate) {
		HashMap configs = new HashMap();
		for (Object item : useCases) {
			// Every item must be a UseCase, or the cast throws ClassCastException.
			UseCase useCase = (UseCase) item;
			// A use case listed twice keeps a single entry, because the later put replaces the
			// earlier one.
			configs.put(useCase, new ConfigPair(extended.configFor(useCase), camera.configFor(useCase)));
		}
		return configs;
	}

	public static boolean isFeatureUseCase(UseCase useCase) {
		return useCase instanceof VideoUseCase;
	}
}
