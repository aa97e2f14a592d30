/*
 * Plain mutable holder of a URL, a body, headers and two timeouts; every field starts null or zero
 * until set.
 */
package app.client;

import java.net.URL;
import java.util.Map;

/**
 * A request as DispatchTask type 13 sends it; an error set while building it goes straight to the
 * callback.
 */
public final class ClientRequest {
    public Exception error;
    public URL url;
    public ClientBody body;
    public Map<String, String> headers;
    public int connectTimeout;
    public int readTimeout;
}
