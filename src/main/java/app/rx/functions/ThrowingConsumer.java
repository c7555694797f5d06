/*
 * Single-method consumer whose accept may throw any Throwable, checked ones included.
 */
package app.rx.functions;

@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T t) throws Throwable;
}
