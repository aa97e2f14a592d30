/*
 * Records which time source to read, fixed when the clock is constructed.
 */
package app.barcode.vision;

/**
 * Elapsed-time source: mode 0 reads nanoseconds, mode 1 the millisecond fallback.
 */
public final class ElapsedClock {
    public final int mode;

    public ElapsedClock(int mode) {
        this.mode = mode;
    }
}
