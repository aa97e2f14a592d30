/*
 * A singleton marker with no state; compare against INSTANCE by identity.
 */
package app.context;

/**
 * The context of work that carries no handler or other element of its own.
 */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
