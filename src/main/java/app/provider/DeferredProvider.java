/*
 * Starts with the shared empty reference as its delegate, so reads made before the value arrives
 * give null instead of failing.
 */
package app.provider;

import app.components.provider.PendingRef;

/**
 * A provider that gets its value later, once (DispatchRunnable's default kind); the handler is told
 * when it does.
 */
public final class DeferredProvider {
    public PendingRef delegate = EmptyProviders.EMPTY;
    public ProviderHandler handler;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
    }
}
