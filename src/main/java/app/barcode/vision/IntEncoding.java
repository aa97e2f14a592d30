/*
 * Names how an encoder field's integer value is written.
 */
package app.barcode.vision;

/**
 * How an int field is encoded; only the default form is used.
 */
public enum IntEncoding {
    DEFAULT
}
