/*
 * Comparison, hashing and maximum helpers for long values.
 */
package app.util.primitives;

import com.google.common.base.Preconditions;

public final class Longs {
    public static int compare(long a, long b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static int hashCode(long value) {
        // XORs the high 32 bits into the low 32 and then truncates, the same mix that
        // Long.hashCode uses.
        return (int)(value ^ value >>> 32);
    }

    public static long max(long... array) {
        // An empty array fails with IllegalArgumentException.
        Preconditions.checkArgument(array.length > 0);
        long max = array[0];

        for(int i = 1; i < array.length; ++i) {
            if (array[i] > max) {
                max = array[i];
            }
        }

        return max;
    }
}
