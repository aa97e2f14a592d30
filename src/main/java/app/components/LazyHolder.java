/*
 * values is volatile, so a newly assigned set is seen by every thread; pending is backed by a
 * ConcurrentHashMap, so threads can add to it at the same time.
 */
package app.components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set filled from providers: until values exist, added providers wait in pending.
 */
public final class LazyHolder {
    public volatile Set values;
    public final Set pending = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
