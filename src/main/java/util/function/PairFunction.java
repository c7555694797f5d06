/*
 * Computes a result of type R from two arguments.
 */
package util.function;

public interface PairFunction<T, U, R> {

    R apply(T t, U u);

}
