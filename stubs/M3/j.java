// Stand-in for Kotlin's StringsKt.isBlank (f): empty or whitespace only.
package M3;

public class j {
	public static boolean f(CharSequence text) {
		return StringCodec.trim(text).length() == 0;
	}
}
