/*
 * Encoder that throws for every value through EncoderHelpers.unsupported; loading the class passes
 * one FieldTag property, number 1 with default int encoding, to EncoderHelpers.register.
 */
package app.barcode.vision;

import app.common.EncoderHelpers;
import app.encoding.Encoder;

public final class ThrowingEncoderC implements Encoder {
    public static final ThrowingEncoderC instance = new ThrowingEncoderC();

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderHelpers.unsupported(value);
    }

    static {
        EncoderHelpers.register(EncoderHelpers.property(FieldTag.class, new FieldTagImpl(1, IntEncoding.DEFAULT)));
    }
}
