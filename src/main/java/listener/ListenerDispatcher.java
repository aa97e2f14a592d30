/*
 * Delivers the pending result in CallbackHolder to the registered listener, as code, message and
 * map, and clears it so it goes out once.
 */
package listener;

import holder.CallbackHolder;
import result.LivenessResult;

/** Hands a screen's pending result to the app's listener. */
public class ListenerDispatcher {

    /** Does nothing while no result is pending; the listener stays for the screens' later checks. */
    public static void dispatch() {
        CallbackHolder holder = CallbackHolder.instance;
        LivenessResult result = holder.pending;
        // The stored listener is cast here, so it must implement LivenessListener.
        LivenessListener listener = (LivenessListener) holder.listener;
        if (result == null || listener == null) {
            return;
        }
        // Cleared before the listener runs, so a dispatch started from inside the callback finds
        // nothing pending and cannot deliver the same result twice.
        holder.pending = null;
        listener.onLivenessResult(result.code, result.message, result.toMap());
    }
}
