/*
 * Turns a format bitmask into the list of single-bit values that a log event carries.
 */
package app.barcode.detector;

import java.util.ArrayList;
import java.util.List;

public final class DetectorFactory {
    private DetectorFactory() {
    }

    /**
     * The formats of a bitmask as the list a log event reports, lowest bit first.
     */
    public static List<Integer> toConfig(int formats) {
        List<Integer> config = new ArrayList<>();
        // Walks all 32 bits: after 1 << 31 the shift gives 0, which ends the loop. For example,
        // formats 5 gives [1, 4].
        for (int bit = 1; bit != 0; bit <<= 1) {
            if ((formats & bit) != 0) {
                config.add(bit);
            }
        }
        return config;
    }
}
