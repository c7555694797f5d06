/*
 * Value supplier whose get may throw any Throwable, checked or not.
 */
package app.rx.functions;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}
