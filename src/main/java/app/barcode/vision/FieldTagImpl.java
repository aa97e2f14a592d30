package app.barcode.vision;

/**
 * Pairs a protobuf field tag number with the encoding used for its int value.
 */
public final class FieldTagImpl implements FieldTag {
    public final int tag;
    public final IntEncoding encoding;

    public FieldTagImpl(int tag, IntEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
