// Stand-in for the Flutter engine's method and event channel (one class for both): it registers its
// handlers with the messenger stand-in under the channel name.
package i3;

import j3.MethodCallHandler;
import j3.StreamHandler;

public class PlatformChannel {
	public final f1.BinaryMessenger messenger;
	public final String name;
	public MethodCallHandler handler;
	public StreamHandler streamHandler;

	public PlatformChannel(f1.BinaryMessenger messenger, String name, int kind) {
		this.messenger = messenger;
		this.name = name;
	}

	public void setMethodCallHandler(MethodCallHandler handler) {
		this.handler = handler;
		messenger.channels.put(name, this);
	}

	public void setStreamHandler(StreamHandler streamHandler) {
		this.streamHandler = streamHandler;
		messenger.channels.put(name, this);
	}
}
