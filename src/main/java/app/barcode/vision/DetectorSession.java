/*
 * Logs detector events to the device log under the tag MLKitLogger. Each instance gets a random
 * UUID as its id.
 */
package app.barcode.vision;

import android.util.Log;

import app.barcode.callback.DetectorCallbackHolder;

import androidx.appcompat.widget.E1;

import java.util.UUID;

/**
 * The detector's event logger; every event it sends carries the id of its session.
 */
public class DetectorSession {
    /**
     * Fixed for the life of the instance. Every new instance gets a different id.
     */
    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }

    /**
     * Events are written to the device log; there is no upload from here.
     */
    public void log(DetectorCallbackHolder holder, EventType eventType, String sessionId) {
        E1 event = holder.event;
        // The session shown is the caller's sessionId argument, not this instance's id.
        Log.i("MLKitLogger", eventType + " session=" + sessionId + " detector=" + event.c
                + " formats=" + event.d.builder.config);
    }
}
