/*
 * Static helpers that build a message string, an exception for values no encoder handles, and
 * single-entry property maps for field descriptors.
 */
package app.common;

import java.util.Collections;

/**
 * Small shared helpers for messages and encoder field descriptors.
 */
public final class EncoderHelpers {
    private EncoderHelpers() {
    }

    // The prefix comes second so callers can pass the number first; the text reads prefix then number.
    public static String join(int number, String prefix) {
        // For example join(3, "id") gives "id3".
        return prefix + number;
    }

    public static RuntimeException unsupported(Object value) {
        // Returns the exception instead of throwing it, so callers write throw unsupported(value).
        return new UnsupportedOperationException("Cannot encode " + value);
    }

    // One field property: the annotation type and its value.
    public static Object property(Class type, Object value) {
        return Collections.singletonMap(type, value);
    }

    // Encoders describe their fields only at class load; nothing reads the descriptors back.
    public static void register(Object descriptor) {
    }
}
