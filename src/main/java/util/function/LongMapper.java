/*
 * Maps a value of type T to a primitive long.
 */
package util.function;

public interface LongMapper<T> {

    long applyAsLong(T value);

}
