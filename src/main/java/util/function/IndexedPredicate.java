/*
 * Tests a value together with its integer index.
 */
package util.function;

public interface IndexedPredicate<T> {

  boolean testIndexed(final int index, T value);

}
