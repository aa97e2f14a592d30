package app.barcode.vision;

import app.barcode.config.ConfigBuilder;

/**
 * Wraps the barcode ConfigBuilder that supplies an event's detector options.
 */
public final class DetectorOptions {
    public final ConfigBuilder builder;

    public DetectorOptions(ConfigBuilder builder) {
        this.builder = builder;
    }
}
