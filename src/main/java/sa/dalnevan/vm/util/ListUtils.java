/*
 * Emptiness checks for Collection, Map and reference arrays, where null counts as empty. Every
 * alias forwards to one of the three isEmpty overloads or negates it. reversed turns an annimon
 * Stream into a reversed one so that findFirst picks the last match.
 */
package sa.dalnevan.vm.util;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness checks for lists, maps and arrays. A null value counts as empty.
 */
public class ListUtils {

    /**
     * The null test comes first, so isEmpty is never called on null.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Only reference arrays fit Object[], so primitive arrays such as int[] cannot be passed to
     * this overload.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static boolean isNotNullOrEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasItems(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return isEmpty(array);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isEmptyArray(Object[] array) {
        return isEmpty(array);
    }

    public static boolean isArrayEmpty(Object[] array) {
        return isEmpty(array);
    }

    public static boolean hasEntries(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    /**
     * True when the flow status flags came with at least one entry.
     */
    public static boolean checkFlags(Map<?, ?> flags) {
        // Both a null map and an empty map give false.
        return !isEmpty(flags);
    }

    /**
     * The same items in the opposite order, so that findFirst picks the last match.
     */
    public static <T> Stream<T> reversed(Stream<T> stream) {
        // Every item is collected before any is returned, so a stream without an end never
        // completes, and the input stream is consumed.
        List<T> items = new ArrayList<>(stream.toList());
        // Reversing happens in the new ArrayList, so the list returned by toList is left
        // untouched. Items 1, 2, 3 come out as 3, 2, 1, and filtering for even numbers from 2, 4
        // with findFirst then yields 4.
        Collections.reverse(items);
        return Stream.of(items);
    }
}
