package sa.dalnevan.vm.util;

import java.util.Date;

/**
 * Three-way comparisons returning -1, 0 or 1. Nulls sort before non-null values.
 */
public class CompareUtils {
    public static int compareDoubles(double d1, double d2) {
        // NaN on either side yields 1, so NaN is never equal to itself.
        return (d1 < d2 ? -1 : (d1 == d2 ? 0 : 1));
    }

    public static int compareFloats(float f1, float f2) {
        return (f1 < f2 ? -1 : (f1 == f2 ? 0 : 1));
    }

    public static int compareInts(int n1, int n2) {
        return (n1 < n2 ? -1 : (n1 == n2 ? 0 : 1));
    }

    public static int compareStrings(String s1, String s2) {
        if (s1 == null ^ s2 == null) { // only one is null, the null one is placed first
            return (s1 == null) ? -1 : 1;
        }

        // Case is ignored: "abc" and "ABC" compare as 0.
        return (s1 == null) ? 0 : s1.compareToIgnoreCase(s2);
    }

    public static int compareDates(Date d1, Date d2) {
        if (d1 == null ^ d2 == null) { // only one is null, the null one is placed first
            return (d1 == null) ? -1 : 1;
        }

        return (d1 == null) ? 0 : d1.compareTo(d2);
    }
}
