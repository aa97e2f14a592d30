/*
 * Builds a table, once at class load, that maps UpdateCheckResult ordinals to small switch labels.
 */
package app.update;

public abstract class UpdateStatusMapping {

    /**
     * Maps each UpdateCheckResult ordinal to 1 through 4. Ordinals not listed stay 0.
     */
    public static final int[] STATUS_SWITCH_MAP;

    static {
        int[] statuses = new int[UpdateCheckResult.values().length];
        // Each entry has its own try block. A constant missing at runtime raises NoSuchFieldError,
        // which skips only that entry and leaves it 0.
        try {
            statuses[UpdateCheckResult.ACCEPTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statuses[UpdateCheckResult.PACKAGE_MISMATCH.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statuses[UpdateCheckResult.VERSION_MISMATCH.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            statuses[UpdateCheckResult.SIGNATURE_MISMATCH.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        STATUS_SWITCH_MAP = statuses;
    }
}
