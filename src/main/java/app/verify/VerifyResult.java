/*
 * An immutable value, so a result once built cannot change on its way to the listener.
 */
package app.verify;

/**
 * How a collect-verify screen ended: the code and message handed to the OCR listener.
 */
public final class VerifyResult {
    public final int code;
    public final String message;

    public VerifyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
