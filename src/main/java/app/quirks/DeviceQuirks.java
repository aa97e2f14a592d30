/*
 * get always returns null, so every lookup reports the quirk as absent and callers take their
 * no-quirk path.
 */
package app.quirks;

/**
 * The quirks that apply to this device. None of the known ones matches the host device.
 */
public class DeviceQuirks {
	public static final DeviceQuirks INSTANCE = new DeviceQuirks();

	/**
	 * The loaded quirk of that class, or null when the device does not have it.
	 */
	public Object get(Class cls) {
		return null;
	}
}
