/*
 * Cancels a chained future: the first cancel sets the flag and cancels any output future still
 * held, and later calls return false.
 */
package app.recognition;

import app.future.ResultFuture;

/**
 * A chained future: it waits on the output future in source and reports it through its callback
 * (type 4 of DispatchTask).
 */
public final class TaskFuture extends BaseTaskFuture {
  // Cleared once the output future has reported.
  public ResultFuture source;
  public boolean cancelled;

  /**
   * Cancelling the chain also cancels the output future it still waits on.
   */
  public boolean cancel(boolean mayInterruptIfRunning) {
    if (cancelled) {
      return false;
    }
    cancelled = true;
    // Read into a local so the null check and the cancel call see the same future, even if source
    // is cleared in between.
    ResultFuture output = source;
    if (output != null) {
      output.cancel(mayInterruptIfRunning);
    }
    return true;
  }
}
