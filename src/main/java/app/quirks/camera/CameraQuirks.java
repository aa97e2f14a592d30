/*
 * A separate DeviceQuirks instance, so its lookups also always return null.
 */
package app.quirks.camera;

import app.quirks.DeviceQuirks;

/**
 * The quirks of the camera itself, looked up the same way as the device's.
 */
public final class CameraQuirks {
	public static final DeviceQuirks INSTANCE = new DeviceQuirks();
}
