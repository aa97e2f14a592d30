package app.update;

public abstract class UpdateStatusMapping {

    /**
     * Maps each ApkVerificationResult ordinal to 1 through 4. Ordinals not listed stay 0.
     */
    public static final int[] STATUS_SWITCH_MAP;

    static {
        int[] iArr = new int[ApkVerificationResult.values().length];
        // NoSuchFieldError is ignored so the table still loads if a constant is absent at run
        // time.
        try {
            iArr[ApkVerificationResult.ACCEPTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ApkVerificationResult.PACKAGE_MISMATCH.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ApkVerificationResult.VERSION_MISMATCH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ApkVerificationResult.SIGNATURE_MISMATCH.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        STATUS_SWITCH_MAP = iArr;
    }
}
