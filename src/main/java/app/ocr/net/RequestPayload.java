/*
 * Matches ClientRequest field for field but holds a PayloadBody; every field starts null or zero
 * until set.
 */
package app.ocr.net;

import java.net.URL;
import java.util.Map;

import app.ocr.body.PayloadBody;

/**
 * A verify request as DispatchTask type 6 sends it; an error set while building it stops it before
 * the network.
 */
public final class RequestPayload {
    public Exception error;
    public URL url;
    public PayloadBody body;
    public Map<String, String> headers;
    public int connectTimeout;
    public int readTimeout;
}
