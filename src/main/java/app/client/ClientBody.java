/*
 * Holds the body as one mutable, untyped field, which is null until set.
 */
package app.client;

/**
 * A request body; its text form is what is sent.
 */
public final class ClientBody {
    public Object content;
}
