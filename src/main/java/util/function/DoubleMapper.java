/*
 * Maps a value of type T to a primitive double.
 */
package util.function;

public interface DoubleMapper<T> {

    double applyAsDouble(T value);

}
