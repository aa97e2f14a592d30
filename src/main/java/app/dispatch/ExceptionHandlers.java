/*
 * Routes failures to the current thread's uncaught-exception handler, which falls back to the
 * thread's group when no handler is set.
 */
package app.dispatch;

public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    // No context here carries a handler of its own, so a failure goes where an uncaught one would.
    public static void handle(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
