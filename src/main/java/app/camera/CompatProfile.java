/*
 * Lets the camera config supply default use case settings. DEFAULT supplies none.
 */
package app.camera;

import app.capture.UseCase;

/**
 * Supplies default configs for use cases.
 */
public interface CompatProfile {
	DefaultCompatProfile DEFAULT = new DefaultCompatProfile();

	/**
	 * Null when this source has no default for the use case.
	 */
	UseCaseConfig configFor(UseCase useCase);
}
