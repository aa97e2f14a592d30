/*
 * Validates an update before its bytes are used. The download URL must be https on the expected
 * host, and the published SHA-256 must be 64 lowercase hex characters. Digests are compared with
 * MessageDigest.isEqual, and certificate fingerprints are filtered down to that same form. All
 * methods but normalizeDigests are static, and INSTANCE serves that one.
 */
package app.update;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The checks an update has to pass before its bytes are trusted: where it comes from, the form of
 * the published digest, and the signing-certificate fingerprints compared in verifyApk.
 */
public final class UpdateSecurity {
    public static final UpdateSecurity INSTANCE = new UpdateSecurity();

    private UpdateSecurity() {
    }

    /**
     * Only https, and only the host the release names. Called for the first URL and for every
     * redirect target, so a redirect cannot move the download elsewhere.
     */
    public static boolean isTrustedDownloadUrl(String url, String host) {
        // A null URL, or a null or empty host, fails at once, and a URL that URI cannot parse
        // fails through the catch; a URI with no host also fails. The URL's host is lowercased,
        // but the host argument is compared as given, so it matches only when passed in lowercase.
        if (url == null || host == null || host.isEmpty()) return false;
        try {
            URI uri = new URI(url);
            return "https".equalsIgnoreCase(uri.getScheme())
                && uri.getHost() != null
                && uri.getHost().toLowerCase(Locale.ROOT).equals(host);
        } catch (Exception exception) {
            return false;
        }
    }

    /** Exactly 64 lowercase hex characters, the form the digest formatting produces. */
    public static boolean isValidSha256(String value) {
        // Uppercase is rejected here, so callers lowercase first, as normalizeDigests does.
        return value != null && value.matches("[0-9a-f]{64}");
    }

    /** MessageDigest.isEqual takes the same time wherever the strings first differ. */
    public static boolean hashesMatch(String expected, String actual) {
        // Nulls never match, and strings of different lengths give false.
        if (expected == null || actual == null) return false;
        return MessageDigest.isEqual(
            expected.getBytes(StandardCharsets.US_ASCII),
            actual.getBytes(StandardCharsets.US_ASCII)
        );
    }

    /**
     * Keeps only well-formed fingerprints, lowercased and in order. Anything else is dropped, so a
     * malformed entry can never be the shared certificate.
     */
    public Set<String> normalizeDigests(Set<String> digests) {
        LinkedHashSet<String> result = new LinkedHashSet<>();
        // A null set throws. Null entries are skipped, and two entries differing only in case
        // collapse into one because both lowercase to the same string.
        for (String digest : digests) {
            if (digest == null) continue;
            String lower = digest.toLowerCase(Locale.ROOT);
            if (isValidSha256(lower)) result.add(lower);
        }
        return result;
    }
}
