/*
 * Lists the detector events that the session logger can write.
 */
package app.barcode.vision;

/**
 * Detector events that are logged.
 */
public enum EventType {
    ON_DEVICE_BARCODE_CLOSE
}
