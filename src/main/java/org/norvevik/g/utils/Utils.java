package org.norvevik.g.utils;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the adapter layer. */
public final class Utils {
    private Utils() {
    }

    /**
     * Wraps each element of a vendor list with the mapper, in order; a null list gives null.
     */
    public static <T, R> List<R> mapCollection(List<T> list, Function<T, R> mapper) {
        if (list == null) {
            return null;
        }
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.apply(item));
        }
        return result;
    }
}
