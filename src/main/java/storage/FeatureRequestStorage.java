package storage;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.FeatureRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Feature requests kept on the device (by id, in their JSON form), to be synced later. */
public final class FeatureRequestStorage {

    private static final Map<Long, JSONObject> stored = new ConcurrentHashMap<>();
    private static final Map<Long, FeatureRequest> requests = new ConcurrentHashMap<>();

    private FeatureRequestStorage() {
    }

    public static void save(FeatureRequest feature) throws JSONException {
        stored.put(feature.getId(), feature.toJson());
        requests.put(feature.getId(), feature);
    }

    @Nullable
    public static FeatureRequest get(long id) {
        return requests.get(id);
    }

    /** Every stored request, in no particular order. */
    public static List<FeatureRequest> getAll() {
        return new ArrayList<>(requests.values());
    }

    /** The stored form of every request, for sending. */
    public static List<JSONObject> getAllJson() {
        return new ArrayList<>(stored.values());
    }
}
