// Stand-in for Flutter's EventChannel.StreamHandler: a = onListen, b = onCancel.
package j3;

public interface h_2 {
	void a(EventSink sink);

	void b();
}
