/*
 * Provides one shared instance that callers use instead of making their own.
 */
package app.availability;

/**
 * Play services availability; only the shared default instance is used.
 */
public class Availability {
    public static final Availability DEFAULT = new Availability();
}
