/*
 * Carries everything one log call needs so the call can run on another thread. run() hands the
 * holder, the event type and the session id to the session's log.
 */
package app.barcode.vision;

import app.barcode.callback.DetectorCallbackHolder;

/**
 * Sends one log event through its session, off the caller's thread.
 */
public final class DetectorRunnable implements Runnable {
    private final DetectorSession session;
    private final DetectorCallbackHolder holder;
    private final EventType eventType;
    private final String sessionId;

    public DetectorRunnable(DetectorSession session, DetectorCallbackHolder holder, EventType eventType, String sessionId, int flags) {
        this.session = session;
        this.holder = holder;
        this.eventType = eventType;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // It is the session id passed in that gets logged, which need not match the session's own
        // getId().
        session.log(holder, eventType, sessionId);
    }
}
