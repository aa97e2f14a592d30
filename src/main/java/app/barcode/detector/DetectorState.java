/*
 * Tracks one shared barcode detector: how many users hold it, whether it is active, its engine and
 * session, and the formats it serves.
 */
package app.barcode.detector;

import app.barcode.vision.DetectorSession;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared barcode detector: each user holds one count, and the release that takes the count to
 * zero closes the engine (type 3 of DispatchTask).
 */
public final class DetectorState {
    // Set once any detector engine has been closed.
    public static boolean closed;

    /**
     * Shared across threads, so change it only through its atomic operations.
     */
    public final AtomicInteger refCount = new AtomicInteger();
    public final AtomicBoolean active = new AtomicBoolean();
    public BarcodeEngine engine;
    // The thick detector ships its model in the app; the thin one loads it from Play services.
    public boolean thick;
    public DetectorSession session;
    // Bitmask of the barcode formats the detector was built for.
    public int options;
}
