package gg;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/** Process-wide store of named counters and timestamps that the SDK tasks write. */
public final class MetricsStore {

    private static final ConcurrentHashMap<String, Integer> ints = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> longs = new ConcurrentHashMap<>();

    private MetricsStore() {
    }

    public static void setInt(String key, int value) {
        ints.put(key, value);
    }

    @Nullable
    public static Integer getInt(String key) {
        return ints.get(key);
    }

    /** Removes the key only while it still holds the given value. */
    public static void clearInt(String key, int value) {
        ints.remove(key, value);
    }

    public static void setLong(String key, long value) {
        longs.put(key, value);
    }

    @Nullable
    public static Long getLong(String key) {
        return longs.get(key);
    }
}
