package sa.dalnevan.vm.util;

/**
 * Null-safe lookups in String arrays. A null array contains nothing.
 */
public class StringArrayUtils {

    private StringArrayUtils() {
    }

    /**
     * True when the array holds an element equal to value.
     */
    public static boolean containsString(String value, String[] array) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item != null && item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
