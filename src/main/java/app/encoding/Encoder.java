/*
 * Both arguments are untyped, and each implementation casts them to what it writes.
 */
package app.encoding;

/**
 * Writes one value into an encoding context.
 */
public interface Encoder {
    void encode(Object value, Object context);
}
