/*
 * Computes a result of type R from one argument of type T.
 */
package util.function;

public interface UnaryFunction<T, R> {

    R apply(T value);

}
