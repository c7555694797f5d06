package core;

import androidx.annotation.Nullable;

import app.sync.SyncListener;

/**
 * Keeps the SDK's settings in step: a settings change asks for a refresh, which the next sync
 * picks up; a sync failure goes to the registered listener.
 */
public final class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    @Nullable
    private static volatile SyncListener syncListener;

    private volatile boolean refreshPending;

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public static SyncListener getSyncListener() {
        return syncListener;
    }

    public static void setSyncListener(@Nullable SyncListener listener) {
        syncListener = listener;
    }

    /** Marks the settings as changed so the next sync sends them. */
    public synchronized void refresh() {
        refreshPending = true;
    }

    /** Whether a refresh was asked for since the last sync; reading it clears the request. */
    public synchronized boolean consumeRefresh() {
        boolean pending = refreshPending;
        refreshPending = false;
        return pending;
    }
}
