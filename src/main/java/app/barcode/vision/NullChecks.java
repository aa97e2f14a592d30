/*
 * Checks the first count elements of an array for null and throws NullPointerException naming the
 * first null index found.
 */
package app.barcode.vision;

import app.common.EncoderHelpers;

public abstract class NullChecks {
    public static void checkNotNullElements(Object[] values, int count) {
        for (int index = 0; index < count; ++index) {
            if (values[index] == null) {
                throw new NullPointerException(EncoderHelpers.join(index, "at index "));
            }
        }
    }
}
