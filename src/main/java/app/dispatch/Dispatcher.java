/*
 * Subclasses supply dispatch and may override isDispatchNeeded, which by default always asks for
 * the work to be dispatched.
 */
package app.dispatch;

/**
 * Runs blocks of work somewhere; the context is what the work runs in.
 */
public abstract class Dispatcher {
    // Work is handed on unless a dispatcher can run it in place.
    public boolean isDispatchNeeded(Object context) {
        return true;
    }

    public abstract void dispatch(Object context, Runnable block);
}
