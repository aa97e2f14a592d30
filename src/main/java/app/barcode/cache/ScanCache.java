/*
 * Holds one process-wide concurrent map. The private constructor means it is reached only through
 * the static field.
 */
package app.barcode.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scan state kept while a detector is in use; emptied on every release.
 */
public final class ScanCache {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();

    private ScanCache() {
    }
}
