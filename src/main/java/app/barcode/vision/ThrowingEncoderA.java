/*
 * Encoder whose encode throws, for every value, whatever EncoderHelpers.unsupported returns,
 * shared through one static instance; loading the class passes three FieldTag properties, numbered
 * 1 to 3 with default int encoding, to EncoderHelpers.register.
 */
package app.barcode.vision;

import app.common.EncoderHelpers;
import app.encoding.Encoder;

public final class ThrowingEncoderA implements Encoder {
    public static final ThrowingEncoderA instance = new ThrowingEncoderA();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderHelpers.unsupported(value);
    }

    static {
        EncoderHelpers.register(EncoderHelpers.property(FieldTag.class, new FieldTagImpl(1, IntEncoding.DEFAULT)));
        EncoderHelpers.register(EncoderHelpers.property(FieldTag.class, new FieldTagImpl(2, IntEncoding.DEFAULT)));
        EncoderHelpers.register(EncoderHelpers.property(FieldTag.class, new FieldTagImpl(3, IntEncoding.DEFAULT)));
    }
}
