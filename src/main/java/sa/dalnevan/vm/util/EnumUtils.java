/*
 * Checks whether an enum constant is among a varargs list using identity (==), which is enough
 * because each enum constant is a single instance.
 */
package sa.dalnevan.vm.util;

import org.apache.commons.lang3.ArrayUtils;

public class EnumUtils {

    /**
     * Check if the {@code value} passed is equal to any of the {@code values}
     */
    public static boolean containsEnum(Enum value, Enum... values) {
        if (value == null) {
            return false;
        }
        if (ArrayUtils.isNotEmpty(values)) {
            for (Enum e : values) {
                if (value == e) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Not simply the negation of containsEnum: for a null value it returns false when the list
     * holds a null element. A null or empty list gives true.
     */
    public static boolean notContainsEnum(Enum value, Enum... values) {
        if (ArrayUtils.isNotEmpty(values)) {
            for (Enum e : values) {
                if (value == e) {
                    return false;
                }
            }
        }
        return true;
    }
}
