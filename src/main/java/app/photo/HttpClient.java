package app.photo;

/**
 * The OCR camera screen's auto-capture callback (DispatchRunnable kind 14 saves its picture); not
 * an HTTP client, and not http.HttpClient.
 */
public final class HttpClient {
    public final Object activity;

    public HttpClient(Object activity) {
        this.activity = activity;
    }
}
