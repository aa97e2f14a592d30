package app.barcode.vision;

/**
 * Marks an encoder field with its protobuf tag.
 */
public interface FieldTag {
}
