/*
 * The handler is fixed at construction, so posts run on the thread of its looper.
 */
package app.ocr.net;

import android.os.Handler;

/**
 * The verify request's side of its plugin: replies and failures are posted to this handler.
 */
public final class RequestHolder {
    public final Handler handler;

    public RequestHolder(Handler handler) {
        this.handler = handler;
    }
}
