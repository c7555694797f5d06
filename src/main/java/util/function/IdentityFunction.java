/*
 * A function whose input and output types match. identity() returns a new function on each call,
 * and that function gives back its argument unchanged.
 */
package util.function;

public interface IdentityFunction<T> extends UnaryFunction<T,T> {

    class UnaryOperators{

        public static <T> IdentityFunction<T> identity() {
            return new IdentityFunction<T>() {
                @Override
                public T apply(T value) {
                    return value;
                }
            };
        }
    }
}
