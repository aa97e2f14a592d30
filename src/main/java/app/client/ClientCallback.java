/*
 * Callback pair that IdCardCallback implements, posting both outcomes to the main thread.
 */
package app.client;

/**
 * Hears a request's reply text or its failure.
 */
public interface ClientCallback {
    void onResponse(String response);

    void onError(Throwable error);
}
