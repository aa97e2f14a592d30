/*
 * Three forms of reply to one call; implementations expect a single reply.
 */
package app.securestorage;

/**
 * The answer to one method call from Dart; exactly one of the three is called.
 */
public interface ChannelResult {
	void success(Object result);

	void error(String code, String message, Object details);

	void notImplemented();
}
