/*
 * Answers null for every use case, meaning there is no default config to apply.
 */
package app.camera;

import app.capture.UseCase;

/**
 * The profile used when the camera config names none: it adds no defaults.
 */
public final class DefaultCompatProfile implements CompatProfile {

	@Override
	public UseCaseConfig configFor(UseCase useCase) {
		return null;
	}
}
