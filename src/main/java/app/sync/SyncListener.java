/*
 * Callbacks for a sync run: start, finish, each synced item on a worker thread, and failure with
 * its error.
 */
package app.sync;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import xe.SyncError;
import ze.CacheEntry;

public interface SyncListener {
    void onSyncStarted();

    void onSyncFinished();

    @WorkerThread
    void onItemSynced(@NonNull CacheEntry entry);

    void onSyncFailed(@NonNull SyncError error);
}
