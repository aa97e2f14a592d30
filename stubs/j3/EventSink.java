// Stand-in for Flutter's EventChannel.EventSink.
package j3;

/**
 * Lacks Flutter's error and endOfStream.
 */
public interface EventSink {
	void success(Object event);
}
