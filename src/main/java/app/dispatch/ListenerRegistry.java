/*
 * A plain HashSet, so an added duplicate collapses into one entry and order is not kept.
 */
package app.dispatch;

import java.util.HashSet;
import java.util.Set;

/**
 * Listeners added to a source; each stays until it is removed.
 */
public class ListenerRegistry {
    public final Set listeners = new HashSet();
}
