package app.quirks;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks that apply to this device. None of the known ones matches the host device, so the
 * list starts empty.
 */
public class DeviceQuirks {
	public static final DeviceQuirks INSTANCE = new DeviceQuirks();
	public final List<Object> quirks = new ArrayList<>();

	/**
	 * The loaded quirk of that class, or null when the device does not have it.
	 */
	public Object get(Class cls) {
		for (Object quirk : quirks) {
			if (cls.isInstance(quirk)) {
				return quirk;
			}
		}
		return null;
	}
}
