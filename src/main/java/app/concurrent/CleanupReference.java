/*
 * A phantom reference that carries the registry it joins and the handler to run, and the
 * constructor adds it to that registry. The set keeps the reference object itself reachable; a
 * reference object that was collected would never be enqueued.
 */
package app.concurrent;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Tracks an object for cleanup: once the object is unreachable the reference is enqueued, and the
 * cleaner (type 2 of DispatchTask) takes it out of its registry, clears it and runs the handler.
 */
public final class CleanupReference extends PhantomReference<Object> {
    public final Set registry;
    public final Runnable handler;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Set registry, Runnable handler) {
        super(referent, queue);
        this.registry = registry;
        this.handler = handler;
        // Registered at once, so the cleaner keeps running while this reference is pending.
        registry.add(this);
    }
}
