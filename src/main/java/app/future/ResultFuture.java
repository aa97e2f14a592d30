package app.future;

import java.util.concurrent.Future;

/**
 * A future whose outcome is read once it is done.
 */
public interface ResultFuture<V> extends Future<V> {
}
