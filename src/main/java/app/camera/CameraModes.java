package app.camera;

/**
 * Camera operating modes; the default is the only one a single camera session uses.
 */
public final class CameraModes {
	public static final int DEFAULT_MODE = 0;
}
