package app.barcode.vision;

/**
 * Names the two detector builds that DetectorState's thick flag tells apart.
 */
public enum DetectorType {
    TYPE_THICK,
    TYPE_THIN
}
