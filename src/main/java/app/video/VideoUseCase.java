/*
 * Marks the video use case and maps any use case to its capture-type bit.
 */
package app.video;

import app.camera.UseCaseConfig;
import app.capture.PreviewUseCase;
import app.capture.UseCase;

import java.util.ArrayList;

public final class VideoUseCase extends UseCase {

	public VideoUseCase(UseCaseConfig config) {
		super(config);
	}

	/**
	 * The capture type of a use case as a target bit: 1 preview, 2 video, 4 any other (image)
	 * use case.
	 */
	public static ArrayList captureTypesOf(UseCase useCase) {
		// Video is tested before preview, so each use case yields exactly one bit: a VideoUseCase
		// gives [2], a plain UseCase gives [4].
		ArrayList types = new ArrayList();
		types.add(useCase instanceof VideoUseCase ? 2 : useCase instanceof PreviewUseCase ? 1 : 4);
		return types;
	}
}
