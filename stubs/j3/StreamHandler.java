// Stand-in for Flutter's EventChannel.StreamHandler.
package j3;

public interface StreamHandler {
	/**
	 * Flutter's also takes arguments.
	 */
	void onListen(EventSink sink);

	void onCancel();
}
