/*
 * Holds the detector kind and, once it is set, the format list reported with an event.
 */
package app.barcode.config;

import java.util.List;

/**
 * The detector options part of a log event.
 */
public final class ConfigBuilder {
    public final int kind;
    /**
     * Null until assigned, for example from DetectorFactory.toConfig.
     */
    public List<Integer> config;

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
