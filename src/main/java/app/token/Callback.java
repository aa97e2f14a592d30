/*
 * Contract for receiving an authentication failure or an obtained token.
 */
package app.token;

import app.errors.AuthException;

public interface Callback {
    public void onError(AuthException exception);
    public void onResult(Object token);
}
