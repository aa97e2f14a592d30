/*
 * A handler gets each call together with the result object it answers through.
 */
package app.channel;

import app.securestorage.ChannelResult;

/**
 * Answers the share channel's method calls.
 */
public interface CallHandler {
	void handleShareCall(MethodInvocation call, ChannelResult result);
}
