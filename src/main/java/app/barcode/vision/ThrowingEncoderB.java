/*
 * Encoder that throws for every value through EncoderHelpers.unsupported and keeps one shared
 * instance; its static block passes two FieldTag properties, numbered 1 and 2 with default int
 * encoding, to EncoderHelpers.register.
 */
package app.barcode.vision;

import app.common.EncoderHelpers;
import app.encoding.Encoder;

public final class ThrowingEncoderB implements Encoder {
    public static final ThrowingEncoderB instance = new ThrowingEncoderB();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderHelpers.unsupported(value);
    }

    static {
        EncoderHelpers.register(EncoderHelpers.property(FieldTag.class, new FieldTagImpl(1, IntEncoding.DEFAULT)));
        EncoderHelpers.register(EncoderHelpers.property(FieldTag.class, new FieldTagImpl(2, IntEncoding.DEFAULT)));
    }
}
