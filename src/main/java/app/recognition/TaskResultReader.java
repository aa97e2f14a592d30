/*
 * Static helpers that read a ResultFuture. getDone insists the future has finished, then reads it
 * through getUninterruptibly, which retries get until it returns or throws ExecutionException.
 */
package app.recognition;

import app.future.ResultFuture;

import java.util.concurrent.ExecutionException;

public final class TaskResultReader {
  private TaskResultReader() {
  }

  /**
   * Reads a future that must already be done; an unfinished one is a caller error.
   */
  public static Object getDone(ResultFuture future) throws ExecutionException {
    if (!future.isDone()) {
      throw new IllegalStateException("Future was expected to be done: " + future);
    }
    return getUninterruptibly(future);
  }

  /**
   * Waits through interrupts and restores the interrupt flag afterwards.
   */
  public static Object getUninterruptibly(ResultFuture future) throws ExecutionException {
    boolean interrupted = false;
    try {
      while (true) {
        try {
          return future.get();
        } catch (InterruptedException e) {
          // The interrupt is remembered rather than propagated, so the wait goes on.
          interrupted = true;
        }
      }
    } finally {
      // Restored in finally, so the interrupt survives even when get throws ExecutionException.
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
