package app.camera.support;

import app.camera.CompatProfile;

/**
 * The camera's own source of use-case defaults; it answers the same question as a CompatProfile.
 */
public interface CameraUseCaseDefaults extends CompatProfile {
}
