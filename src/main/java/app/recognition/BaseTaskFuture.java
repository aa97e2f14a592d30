/*
 * A base class with one public callback slot, which subclasses must null-check.
 */
package app.recognition;

import app.callback.ResultCallback;

/**
 * A future completed through its callback; the callback may be absent.
 */
public class BaseTaskFuture {
  public ResultCallback callback;
}
