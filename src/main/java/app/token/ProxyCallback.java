/*
 * Adapts a token request's outcome for an OCR listener. A result is cast to AccessToken, saved in
 * the shared session, then passed to the listener, while an error is passed on unchanged. Both
 * switch branches in each method act identically, whatever mode holds.
 */
package app.token;

import app.ocr.ui.OcrListener;

import app.errors.AuthException;
import model.AccessToken;

public final class ProxyCallback
        implements Callback {

    public final int mode;
    public final OcrSession session;
    public final OcrListener listener;

    public ProxyCallback(
            OcrSession session,
            OcrListener listener,
            int mode
    ) {
        this.mode = mode;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public final void onError(AuthException error) {
        switch (mode) {
            case 0:
                listener.onError(error);
                return;
            default:
                listener.onError(error);
                return;
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0:
                // A result that is not an AccessToken makes this cast throw, and the session is
                // updated before the listener is told.
                AccessToken token1 = (AccessToken) result;
                session.setAccessToken(token1);
                listener.onResult(token1);
                return;
            default:
                AccessToken token2 = (AccessToken) result;
                session.setAccessToken(token2);
                listener.onResult(token2);
                return;
        }
    }

}
