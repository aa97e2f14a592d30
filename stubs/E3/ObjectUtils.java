// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics (areEqual, checkNotNullParameter).
package E3;

public class ObjectUtils {
	public static boolean areEqual(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}

	public static void checkNotNullParameter(Object value, String name) {
		if (value == null) {
			throw new NullPointerException("Parameter specified as non-null is null: " + name);
		}
	}
}
