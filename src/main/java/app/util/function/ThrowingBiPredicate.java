/*
 * Two-argument boolean test that may throw any checked Exception.
 */
package app.util.function;

public interface ThrowingBiPredicate<T1, T2> {
    boolean test(T1 t1, T2 t2) throws Exception;
}
