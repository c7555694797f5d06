/*
 * Two-argument function whose apply may throw any checked Exception.
 */
package app.util.function;

public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 args1, T2 arg2) throws Exception;
}
