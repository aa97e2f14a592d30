package app.barcode.vision;

import app.common.ListenerDispatcher;
import app.encoding.Encoder;

/**
 * Every encode call throws. Loading the class registers field tag 1 as a side effect.
 */
public final class ThrowingEncoderC implements Encoder {
    public static final ThrowingEncoderC instance = new ThrowingEncoderC();

    @Override
    public final void encode(Object value, Object context) {
        throw ListenerDispatcher.unsupported(value);
    }

    static {
        ListenerDispatcher.register(ListenerDispatcher.property(FieldTag.class, new FieldTagImpl(1, IntEncoding.DEFAULT)));
    }
}
