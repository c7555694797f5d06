/*
 * Tracks a non-fatals migration flag in private shared preferences under one key. A reset writes
 * false and, when a sync listener exists, hands it a callback that later writes true. The report
 * method reports a non-fatal and then resets, but only when the flag is false and a listener is
 * present.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException;

import settings.FeatureFlags;
import core.SyncManager;

public class NonFatalsMigrationState {
    private static final String MIGRATION_NAME = "non-fatals";
    private final static String PREFS_NAME = "instabug_migration_state";

    public synchronized static void reportInterruptedMigration() {
        if (com.instabug.library.c_2.i() == null)
            return;
        SharedPreferences pref = com.instabug.library.c_2.i().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key defaults to true and counts as migrated. So only an explicitly stored
        // false, written by a reset, is treated as an interrupted migration.
        if (pref.getBoolean(MIGRATION_NAME, true))
            return;
        // Without a listener, nothing could mark the migration done afterwards, so no report is
        // made.
        if (SyncManager.getSyncListener() == null)
            return;
        FeatureFlags.reportNonFatal(new MigrationInterruptedException(), "Non fatals Encryption migration was interrupted");
        resetMigrationState();
    }
    private static void markNonFatalsMigrated(SharedPreferences.Editor editor) {
        if (editor != null)
            editor.putBoolean(MIGRATION_NAME, true).apply();
    }
    public synchronized static void resetMigrationState() {
        Context context = com.instabug.library.c_2.i();
        if (context == null)
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Writing false first means the migration stays marked as interrupted until the listener
        // invokes the callback.
        if (editor != null)
            editor.putBoolean(MIGRATION_NAME, false).apply();
        SyncListener listener = SyncManager.getSyncListener();
        if (listener != null) {
            // The callback reuses this editor to flip the flag to true when the listener calls it.
            listener.onSyncFailed(() -> markNonFatalsMigrated(editor));
        }
    }
}
