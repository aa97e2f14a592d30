/*
 * A preview use case with no behaviour beyond UseCase; its config is kept as currentConfig.
 */
package app.capture;

import app.camera.UseCaseConfig;

public final class PreviewUseCase extends UseCase {

	public PreviewUseCase(UseCaseConfig config) {
		super(config);
	}
}
