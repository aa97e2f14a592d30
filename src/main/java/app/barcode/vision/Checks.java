package app.barcode.vision;

/**
 * Throws NullPointerException for a null value and otherwise returns it. require throws
 * IllegalArgumentException with the given message when the condition is false.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
