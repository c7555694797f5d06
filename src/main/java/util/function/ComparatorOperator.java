/*
 * Two-argument operators that pick one of two values using a comparator; the comparator is checked
 * for null when the operator is built.
 */
package util.function;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public interface ComparatorOperator<T> extends PairFunction<T,T,T> {

    class BinaryOperators{

        public static <T> ComparatorOperator<T> maxOf(Comparator<? super T> comparator) {
            com.annimon.stream.Objects.requireNonNull(comparator);
            return new ComparatorOperator<T>() {
                @Override
                public T apply(T t, T u) {
                    // Ties return t. Comparing strings by length, maxOf("ab", "cd") gives "ab".
                    return (comparator.compare(t, u) < 0) ? u : t;
                }
            };
        }

        public static <T> ComparatorOperator<T> minOf(@NotNull Comparator<? super T> comparator) {
            com.annimon.stream.Objects.requireNonNull(comparator);
            return new ComparatorOperator<T>() {
                @Override
                public T apply(T t, T u) {
                    // Ties also return t, the first argument.
                    return comparator.compare(t, u) > 0 ? u : t;
                }
            };
        }

    }

}
