/*
 * A static no-op, so calling it any number of times has no effect.
 */
package app.init;

/**
 * The start-up step the kind 23 role runs before use. Nothing in this app has to be set up
 * first, so it returns at once.
 */
public final class Startup {
	private Startup() {
	}

	public static void ensureReady() {
	}
}
