/*
 * Checks that a PluginHandler made with a registry and a listener takes exactly that listener out
 * of the registry's shared set and leaves the others.
 */
package app.ocr.ui;

import static org.junit.Assert.assertEquals;

import app.dispatch.ListenerRegistry;
import app.tasks.TaskListener;

import java.util.Set;

import org.junit.Test;

public class PluginHandlerListenerTest {
    @Test
    public void removeListenerTakesItsListenerOutOfTheRegistry() {
        ListenerRegistry registry = new ListenerRegistry();
        TaskListener kept = new TaskListener() {};
        TaskListener removed = new TaskListener() {};
        registry.listeners.add(kept);
        registry.listeners.add(removed);
        // The null argument shows that the handler removes the listener it was built with, not one
        // passed in.
        new PluginHandler(0, registry, removed).removeListener(null);
        assertEquals(Set.of(kept), registry.listeners);
    }
}
