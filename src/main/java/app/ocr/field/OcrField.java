/*
 * Immutable wrapper around the recognised text, which may be empty.
 */
package app.ocr.field;

/**
 * One recognised field of a card.
 */
public final class OcrField {
    public final String value;

    public OcrField(String value) {
        this.value = value;
    }
}
