package app.barcode.vision;

import android.os.SystemClock;

public abstract class ClockSource {
    public static final ElapsedClock clock;

    static {
        // Falls back to the millisecond clock when elapsedRealtimeNanos is unavailable.
        ElapsedClock source;
        try {
            // Called only to see whether it throws; the value is discarded.
            SystemClock.elapsedRealtimeNanos();
            // 0 marks the nanosecond source, 1 the millisecond fallback.
            source = new ElapsedClock(0);
        } catch (Throwable e) {
            SystemClock.elapsedRealtime();
            source = new ElapsedClock(1);
        }

        clock = source;
    }
}
