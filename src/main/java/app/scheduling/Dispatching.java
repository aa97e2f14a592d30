/*
 * Wraps one dispatch call so that any Throwable, Errors included, is rethrown as a
 * DispatchException carrying the dispatcher and the context.
 */
package app.scheduling;

import app.dispatch.DispatchException;
import app.dispatch.Dispatcher;

public final class Dispatching {
    private Dispatching() {
    }

    // Whatever the dispatcher throws comes back as a DispatchException naming it.
    public static void safeDispatch(Dispatcher dispatcher, Object context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable e) {
            throw new DispatchException(e, dispatcher, context);
        }
    }
}
