/*
 * A callback that receives the newly filled reference of a deferred provider.
 */
package app.provider;

import app.components.provider.PendingRef;

/**
 * Told once when a deferred provider gets its value.
 */
public interface ProviderHandler {
    void handle(PendingRef ref);
}
