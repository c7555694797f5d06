/*
 * Consumes a value together with its integer index, returning nothing.
 */
package util.function;

public interface IndexedConsumer<T> {

    void acceptIndexed(int index, T value);

}
