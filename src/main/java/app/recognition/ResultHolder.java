package app.recognition;

import app.token.Callback;

/**
 * A recognition listener has the token callback's shape: one result or one error per request.
 */
public interface ResultHolder extends Callback {
}
