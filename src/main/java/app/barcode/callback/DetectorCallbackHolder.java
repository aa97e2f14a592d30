/*
 * Pairs an event with its flags so that a DetectorRunnable can send it later, on another thread.
 */
package app.barcode.callback;

import androidx.appcompat.widget.E1;

/**
 * A built log event ready to send.
 */
public final class DetectorCallbackHolder {
    public final E1 event;
    public final int flags;

    public DetectorCallbackHolder(E1 event, int flags) {
        this.event = event;
        this.flags = flags;
    }
}
