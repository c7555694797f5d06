/*
 * Consumes two values of possibly different types, returning nothing.
 */
package util.function;

public interface PairConsumer<T,U> {

    void accept(T value1, U value2);

}
