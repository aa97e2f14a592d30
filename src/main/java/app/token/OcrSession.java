/*
 * Holds one OCR session's state in public fields: the cached access token, the way a new token is
 * obtained, and the screen that asked for it.
 */
package app.token;

import android.content.Context;

import model.AccessToken;

/**
 * The OCR session: the cached access token, how a new one is obtained (1 licence, 2 AK/SK) and the
 * screen that asked for it.
 */
public final class OcrSession {
    public AccessToken accessToken;
    public int authType;
    // the recognition screen; TokenHandler casts it back to that activity
    public Object context;

    /**
     * The context is stored as given, with no copy or null check.
     */
    public void attachContext(Context context) {
        this.context = context;
    }

    // Locks the session, as TokenHandler does for its expiry check, so a token is never read half set.
    public synchronized void setAccessToken(AccessToken token) {
        this.accessToken = token;
    }
}
