/*
 * Checks small helpers: three encoders that refuse every value, a three-part exception
 * description, a hash smear, a prefix null check and the clock source chosen when loaded.
 */
package app.barcode.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.encoding.Encoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisionHelpersTest {
    @Test
    public void encodersThrowForAnyValue() {
        for (Encoder encoder : new Encoder[] {ThrowingEncoderA.instance, ThrowingEncoderB.instance, ThrowingEncoderC.instance}) {
            // null, a boxed number and a string all throw, so no kind of value is accepted.
            for (Object value : new Object[] {null, 1, "text"}) {
                assertThrows(UnsupportedOperationException.class, () -> encoder.encode(value, new Object()));
            }
        }
    }

    @Test
    public void helpersGiveTheirDocumentedResults() {
        // The description lists toString, then the simple class name, then the cause and the stack
        // trace joined in one string.
        List<?> info = ExceptionInfo.describeException(new IllegalStateException("boom", new RuntimeException("root")));
        assertEquals("java.lang.IllegalStateException: boom", info.get(0));
        assertEquals("IllegalStateException", info.get(1));
        assertTrue((String) info.get(2), ((String) info.get(2)).startsWith(
                "Cause: java.lang.RuntimeException: root, Stacktrace: java.lang.IllegalStateException: boom\n\tat "));
        assertTrue(((String) ExceptionInfo.describeException(new Error()).get(2)).startsWith("Cause: null, "));

        assertEquals(0, HashSmear.smear(null));
        assertEquals(-1017931171, HashSmear.smear(1));
        assertEquals(1347135957, HashSmear.smear("a"));

        // Only the first n elements are checked: with n of 2 the trailing null passes, with 3 it
        // fails and the message names its index.
        NullChecks.checkNotNullElements(new Object[] {"a", "b", null}, 2);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> NullChecks.checkNotNullElements(new Object[] {"a", "b", null}, 3));
        assertEquals("at index 2", e.getMessage());

        // elapsedRealtimeNanos is available, so the nanosecond source is chosen.
        assertEquals(0, ClockSource.clock.mode);
    }
}
