// Stand-in for Kotlin's ArraysKt.joinToString(ByteArray, separator = "", transform): each byte,
// boxed as a Byte, goes through the formatter, and the results are joined with nothing between.
package s3;

import java.util.function.Function;

public class g_2 {
	public static String f(byte[] bytes, Function<Byte, CharSequence> formatter) {
		StringBuilder out = new StringBuilder();
		for (byte value : bytes) out.append(formatter.apply(value));
		return out.toString();
	}
}
