// Stand-in for Kotlin's Pair.
package r3;

public class KeyValuePair {
	public final Object first;
	public final Object second;

	public KeyValuePair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
