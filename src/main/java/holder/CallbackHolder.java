/*
 * Pairs the registered listener with at most one undelivered result in a single shared instance;
 * ListenerDispatcher reads both and clears the result.
 */
package holder;

import result.LivenessResult;

/** The app's liveness listener (a listener.LivenessListener) and the result waiting for it. */
public class CallbackHolder {

    public static final CallbackHolder instance = new CallbackHolder();

    public Object listener;
    /** Set by a screen before ListenerDispatcher.dispatch() hands it over. */
    public LivenessResult pending;
}
