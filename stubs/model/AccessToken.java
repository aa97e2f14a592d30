// Stand-in for the OCR SDK's access token model.
package model;

/**
 * A token and the moment it stops being valid.
 */
public class AccessToken {
    public final String accessToken;
    public final long expiresAt;

    // expiresIn is in seconds from now, as the token service states it.
    public AccessToken(String accessToken, long expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + expiresIn * 1000;
    }

    public boolean hasExpired() {
        return System.currentTimeMillis() > expiresAt;
    }
}
