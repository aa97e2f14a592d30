/*
 * A subclass of AuthException with the same constructor, so callers can catch either type and read
 * code.
 */
package app.errors;

/**
 * A failure found on this side rather than reported by the service: 283504 the request failed,
 * 283505 the reply held no token, 283506 the native library did not load.
 */
public class AuthError extends AuthException {
    public AuthError(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
