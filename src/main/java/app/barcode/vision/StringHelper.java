/*
 * Collects values in a linked chain and prints them, comma-separated, in the order they were
 * added.
 */
package app.barcode.vision;

import app.ocr.ui.PluginHandler;

/**
 * Builds "Name{value, value}": values are PluginHandler nodes chained through secondary, each
 * holding its value in primary. tail is the last node, so a new one is linked after it.
 */
public final class StringHelper {
    private final String className;
    /**
     * A sentinel that holds no value, so toString() begins at the node after it.
     */
    private final PluginHandler head = new PluginHandler(18, false);
    public Object tail = head;

    public StringHelper(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(className).append('{');
        String separator = "";
        // Two nodes holding a and b print as Name{a, b}, and with no nodes the result is Name{}.
        for (PluginHandler node = (PluginHandler) head.secondary; node != null; node = (PluginHandler) node.secondary) {
            out.append(separator).append(node.primary);
            separator = ", ";
        }
        return out.append('}').toString();
    }
}
