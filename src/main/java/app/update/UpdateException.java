package app.update;

/** Update failure carrying an error code and a message. */
public final class UpdateException extends Exception {
    /**
     * Reported as the error code next to the message.
     */
    public final String code;

    public UpdateException(String code, String message) {
        super(message);
        this.code = code;
    }
}
