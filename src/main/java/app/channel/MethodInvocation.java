/*
 * Immutable pair of a method name and raw arguments; arguments is left untyped, so handlers cast
 * it.
 */
package app.channel;

/**
 * One method call from Dart: the method name and its arguments as sent.
 */
public final class MethodInvocation {
	public final String method;
	public final Object arguments;

	public MethodInvocation(String method, Object arguments) {
		this.method = method;
		this.arguments = arguments;
	}
}
