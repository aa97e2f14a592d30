// Stand-in for the Flutter engine's binary messenger: it keeps the channels registered by name, and a
// caller (a test, the README example) sends them method calls as Dart would and listens to event channels.
package f1;

import java.util.LinkedHashMap;
import java.util.Map;

import P2.MethodResult;
import j3.EventSink;
import j3.MethodCall;

public class BinaryMessenger {
	public final Map<String, i3.PlatformChannel> channels = new LinkedHashMap<>();

	/** Sends a method call to the channel registered under that name; the reply may come later. */
	public Reply send(String channel, String method, Map<String, Object> arguments) {
		Reply reply = new Reply();
		i3.PlatformChannel target = channels.get(channel);
		if (target == null || target.handler == null) {
			reply.notImplemented();
		} else {
			target.handler.onMethodCall(new MethodCall(method, arguments), reply);
		}
		return reply;
	}

	/** Starts listening to an event channel, as Dart's receiveBroadcastStream().listen does. */
	public void listen(String channel, EventSink sink) {
		// An unregistered name throws NullPointerException here, where Flutter reports a
		// missing-plugin error on the Dart side.
		channels.get(channel).streamHandler.onListen(sink);
	}

	/** What the Dart side receives for one call. */
	public static class Reply implements MethodResult {
		public boolean answered;
		public boolean implemented = true;
		public Object value;
		public String errorCode;
		public String errorMessage;

		@Override
		public void success(Object result) {
			value = result;
			answered = true;
		}

		@Override
		public void error(String code, String message, Object details) {
			errorCode = code;
			errorMessage = message;
			answered = true;
		}

		@Override
		public void notImplemented() {
			implemented = false;
			answered = true;
		}

		@Override
		public String toString() {
			if (!answered) return "pending";
			if (!implemented) return "not implemented";
			return errorCode != null ? "error " + errorCode + ": " + errorMessage : "success " + value;
		}
	}
}
