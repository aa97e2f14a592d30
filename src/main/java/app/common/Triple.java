/*
 * An immutable holder of three untyped values; each consumer casts the slot it reads, so the order
 * set at construction must match what the later step expects.
 */
package app.common;

/**
 * Three values handed together to a later step: for a crop the camera view, the output file and
 * the callback; for an OCR reply the listener sits in second.
 */
public final class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
