// Stand-in for Kotlin's StringsKt.trim(CharSequence): drops leading and trailing whitespace.
package M3;

public class StringCodec {
	public static CharSequence trim(CharSequence text) {
		int start = 0;
		int end = text.length();
		while (start < end && Character.isWhitespace(text.charAt(start))) start++;
		while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
		return text.subSequence(start, end);
	}
}
