/*
 * One-method supplier interface whose get returns an untyped value.
 */
package app.components.provider;

/**
 * Gives a value when asked; it may not exist yet.
 */
public interface PendingRef {
    Object get();
}
