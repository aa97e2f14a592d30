/*
 * Outcomes of verifyApk; each non-ACCEPTED value becomes an UpdateException.
 */
package app.update;

public enum UpdateCheckResult {
    ACCEPTED,
    PACKAGE_MISMATCH,
    VERSION_MISMATCH,
    SIGNATURE_MISMATCH,
}
