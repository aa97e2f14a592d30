package app.barcode.vision;

import app.common.ListenerDispatcher;
import app.encoding.Encoder;

/**
 * Every encode call throws. Loading the class registers field tags 1 to 3 as a side effect.
 */
public final class ThrowingEncoderA implements Encoder {
    public static final ThrowingEncoderA instance = new ThrowingEncoderA();

    @Override
    public final void encode(Object value, Object context) {
        // Encoding through this instance is never supported.
        throw ListenerDispatcher.unsupported(value);
    }

    static {
        ListenerDispatcher.register(ListenerDispatcher.property(FieldTag.class, new FieldTagImpl(1, IntEncoding.DEFAULT)));
        ListenerDispatcher.register(ListenerDispatcher.property(FieldTag.class, new FieldTagImpl(2, IntEncoding.DEFAULT)));
        ListenerDispatcher.register(ListenerDispatcher.property(FieldTag.class, new FieldTagImpl(3, IntEncoding.DEFAULT)));
    }
}
