// Stand-in for Kotlin's MapsKt.mapOf / mutableMapOf: entries in the order given.
package s3;

import java.util.LinkedHashMap;
import java.util.Map;

import r3.KeyValuePair;

public class MapUtil {
	public static Map mapOf(KeyValuePair... pairs) {
		return mutableMapOf(pairs);
	}

	public static Map mutableMapOf(KeyValuePair... pairs) {
		LinkedHashMap map = new LinkedHashMap();
		for (KeyValuePair pair : pairs) map.put(pair.first, pair.second);
		return map;
	}
}
