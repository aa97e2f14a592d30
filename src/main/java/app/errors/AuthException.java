/*
 * A checked exception; code is fixed at construction and travels with the message and the cause.
 */
package app.errors;

/**
 * An OCR failure with the service's or the SDK's error code; the one error type of the token,
 * recognition and verify steps.
 */
public class AuthException extends Exception {
    public final int code;

    public AuthException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
