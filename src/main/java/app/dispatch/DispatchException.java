/*
 * An unchecked exception whose message names the dispatcher and the context through their toString
 * values.
 */
package app.dispatch;

/**
 * A dispatcher failed to take or check work; the cause is what it threw.
 */
public class DispatchException extends RuntimeException {
    public DispatchException(Throwable cause, Dispatcher dispatcher, Object context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
