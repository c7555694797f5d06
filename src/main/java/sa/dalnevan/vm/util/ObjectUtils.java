package sa.dalnevan.vm.util;

/**
 * Checks of one value against a set of candidates, compared with equals.
 */
public class ObjectUtils {

    @SafeVarargs
    public static <T> boolean isAnyOf(T value, T... candidates) {
        if (candidates == null) {
            return false;
        }
        for (T candidate : candidates) {
            if (value == null ? candidate == null : value.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public static <T> boolean isNoneOf(T value, T... candidates) {
        return !isAnyOf(value, candidates);
    }
}
