/*
 * One-method callback that takes an untyped value and returns nothing.
 */
package app.function;

public interface ValueConsumer {
    void accept(Object value);
}
