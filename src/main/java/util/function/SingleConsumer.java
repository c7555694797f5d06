/*
 * Consumes one value of type T and returns nothing.
 */
package util.function;

public interface SingleConsumer<T> {

    void accept(T value);

}
