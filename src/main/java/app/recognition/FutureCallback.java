package app.recognition;

import app.callback.ResultCallback;

/**
 * The callback a done future is delivered to (type 0 of DispatchTask).
 */
public interface FutureCallback extends ResultCallback {
}
