package sync;

import java.util.List;

import org.json.JSONObject;

import storage.FeatureRequestStorage;

/**
 * Syncs the stored feature requests (votes) with the feature-request service. That service
 * belongs to the bug-report SDK, which this build does not include, so the requests stay stored.
 */
public final class FeatureRequestManager {

    private static final FeatureRequestManager INSTANCE = new FeatureRequestManager();

    private volatile int pendingCount;

    private FeatureRequestManager() {
    }

    public static FeatureRequestManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        List<JSONObject> pending = FeatureRequestStorage.getAllJson();
        pendingCount = pending.size();
    }

    /** How many stored requests were waiting at the last sync. */
    public int getPendingCount() {
        return pendingCount;
    }
}
