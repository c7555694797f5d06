/*
 * A single-argument predicate. negate() wraps a non-null predicate and returns the opposite of
 * each of its results; a null target is rejected when wrapping.
 */
package util.function;

import org.jetbrains.annotations.NotNull;

public interface NegatablePredicate<T>  {

    boolean test(T value);

    class Predicates{

        public static <T> NegatablePredicate<T> negate(final @NotNull NegatablePredicate<? super T> target) {
            com.annimon.stream.Objects.requireNonNull(target);
            return new NegatablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    return !target.test(t);
                }
            };
        }
    }
}
