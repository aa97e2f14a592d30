/*
 * A constant holder; the private constructor keeps it from being instantiated.
 */
package app.provider;

import app.components.provider.PendingRef;

public final class EmptyProviders {
    // Stands in until a deferred provider is given its value.
    public static final PendingRef EMPTY = () -> null;

    private EmptyProviders() {
    }
}
