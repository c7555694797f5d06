/*
 * Keeps up to 32 CacheableItem objects in memory for the whole process, keyed by
 * getFullIdentification. A single instance is shared, and every method synchronizes on it.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks2.CacheableItem;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
        private static final int INITIAL_CAPACITY = 32;
        private static final float LOAD_FACTOR = 0.75f;
        private static volatile MemoryCache instance;
        /**
         * The third argument false selects insertion order. After each put, removeEldestEntry
         * drops the first-inserted entry once size exceeds 32, so the 33rd distinct key evicts the
         * oldest. Re-putting an existing key replaces its value but keeps its original position.
         */
        private volatile LinkedHashMap<String, CacheableItem> entries = new LinkedHashMap<String, CacheableItem>(INITIAL_CAPACITY, LOAD_FACTOR, false) {
            @Override
            protected boolean removeEldestEntry(Map.Entry entry) {
                return size() > INITIAL_CAPACITY;
            }
        };

        protected MemoryCache() {
        }

        public static synchronized MemoryCache getInstance() {
            if (instance == null) {
                instance = new MemoryCache();
            }
            return instance;
        }

        public synchronized void clear() {
            if (entries != null) {
                entries.clear();
            }
        }

        public synchronized <T extends CacheableItem> boolean remove(@NonNull T item) {
            return entries.remove(item.getFullIdentification()) != null;
        }

        @Nullable
        public synchronized <T extends CacheableItem> T get(@NonNull T item) {
            // The argument serves only as a lookup key. The returned object is whatever was stored
            // under that identification, cast to T.
            return (T) entries.get(item.getFullIdentification());
        }

        public synchronized <T extends CacheableItem> boolean put(@NonNull T item) {
                entries.put(item.getFullIdentification(), item);
            // put always reports success, including when it replaces an earlier item with the same
            // identification.
            return true;
        }
    }
