// Stand-in for the Flutter engine's method and event channel (one class for both): it registers its
// handlers with the messenger stand-in under the channel name.
package i3;

import j3.MethodCallHandler;
import j3.h_2;

public class a_2 {
	public final f1.a_2 messenger;
	public final String name;
	public MethodCallHandler handler;
	public h_2 streamHandler;

	public a_2(f1.a_2 messenger, String name, int kind) {
		this.messenger = messenger;
		this.name = name;
	}

	/** setMethodCallHandler */
	public void z(MethodCallHandler handler) {
		this.handler = handler;
		messenger.channels.put(name, this);
	}

	/** setStreamHandler */
	public void A(h_2 streamHandler) {
		this.streamHandler = streamHandler;
		messenger.channels.put(name, this);
	}
}
