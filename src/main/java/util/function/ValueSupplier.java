/*
 * Supplies a value of type T on each call, taking no arguments.
 */
package util.function;

public interface ValueSupplier<T> {

    T get();

}
