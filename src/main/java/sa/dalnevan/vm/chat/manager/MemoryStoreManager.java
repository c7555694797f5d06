/*
 * Keeps up to sixteen data models in a process-wide in-memory map keyed by each model's full
 * identification, with every access synchronized on the single shared instance.
 */
package sa.dalnevan.vm.chat.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import sa.dalnevan.vm.chat.protocol.DataModel;

public class MemoryStoreManager {

    private static final int MAX_CACHED_OBJECTS = 16;
    private static volatile MemoryStoreManager instance;
    /**
     * Access order is false, so entries stay in insertion order and a read does not refresh them;
     * saving an existing key replaces its value without moving it, and the seventeenth distinct
     * key evicts the first one inserted.
     */
    private volatile LinkedHashMap<String, DataModel> store = new LinkedHashMap<String, DataModel>(MAX_CACHED_OBJECTS, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > MAX_CACHED_OBJECTS;
        }
    };

    protected MemoryStoreManager() {

    }

    public static synchronized MemoryStoreManager getInstance() {
        if (instance == null)
            instance = new MemoryStoreManager();
        return instance;
    }

    public synchronized <T extends DataModel> boolean delete(@NonNull T object) {
        return (store.remove(object.getFullIdentification()) != null);
    }

    @Nullable
    public synchronized <T extends DataModel> T read(@NonNull T object) {
        return (T) store.get(object.getFullIdentification());
    }

    public synchronized <T extends DataModel>  boolean save(@NonNull T object) {
        store.put(object.getFullIdentification(), object);
        return true;
    }
}
