/*
 * Keeps one shared SQLite database holding channel, message and poll tables, and hands out the
 * three DAOs built on it. open2 creates the helper and asks for writable and readable handles,
 * which makes SQLiteOpenHelper create or upgrade the schema. It then builds the DAOs and sets
 * isOpen. close2 closes the helper and clears the flag, and deleteDatabase closes first and then
 * removes the file. The listener passed to open2 hears when opening starts and completes, and the
 * helper forwards its create, open and upgrade callbacks to it. The DAO getters return whatever
 * the last successful open2 built.
 */
package com.sendbird.android;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import callback.DatabaseOpenHandler;
import app.chat.dao.ChannelDao;
import app.chat.dao.MessageDao;
import app.chat.dao.PollDao;
import java.io.File;
import logging.LogCategory;
import logging.Logger;

class DatabaseManager {
    /**
     * Replaced each time open2 runs while the database is closed; close2 closes whichever helper
     * was created last.
     */
    private SendBirdDataBaseHelper dbHelper;

    private ChannelDao channelDao;
    private MessageDao messageDao;
    private PollDao pollDao;

    /**
     * Written only inside the synchronized open2 and close2, but isOpen() reads it without taking
     * the lock.
     */
    private boolean isOpen;

    /**
     * The holder class is initialized on first use, so the single instance is created lazily, and
     * the JVM's class-initialization locking keeps it single across threads.
     */
    static DatabaseManager getInstance() {
        return InstanceHolder.instance;
    }

    @NonNull
    private static File getDatabaseFile(@NonNull Context context) {
        // Resolves the database file under the app's database directory; the File is returned
        // whether or not it exists yet.
        return context.getDatabasePath(SendBirdDataBaseHelper.DATABASE_NAME);
    }

    /** @noinspection UnusedReturnValue*/
    static boolean deleteDatabase(@NonNull Context context) {
        Logger.debug("deleteDatabase.");
        // Closes the helper before the file is removed and resets isOpen, so the next open2 builds
        // a new helper and recreates the schema.
        DatabaseManager.getInstance().close2();

        File dbFile = getDatabaseFile(context);
        // Returns true when there is no file to delete; false only when File.delete fails.
        if (dbFile.exists()) {
            Logger.warn("deleting db file.");
            return dbFile.delete();
        }
        return true;
    }

    /**
     * Works even if open2 was never called, because the helper null check skips closing. The DAO
     * fields are not cleared, so the getters keep returning DAOs bound to the closed handles.
     */
    synchronized void close2() {
        Logger.info(LogCategory.DB, ">> DB::close()");
        if (dbHelper != null) {
            dbHelper.close();
        }
        isOpen = false;
    }

    ChannelDao getChannelDao() {
        return channelDao;
    }

    MessageDao getMessageDao() {
        return messageDao;
    }

    PollDao getPollDao() {
        return pollDao;
    }

    boolean isOpen() {
        return isOpen;
    }

    synchronized DatabaseManager open2(@NonNull Context context, @NonNull DatabaseOpenHandler listener) throws SQLException {
        Logger.info(LogCategory.DB, ">> DB::open()");
        // onStarted is sent on every call, including when the database is already open; in that
        // case onCompleted follows at once and no new helper is made.
        listener.onStarted();
        if (isOpen()) {
            Logger.info(LogCategory.DB, "++ database is already opened");
            listener.onCompleted();
            return this;
        }

        // Passing the application context keeps the helper from holding a shorter-lived context.
        dbHelper = new SendBirdDataBaseHelper(context.getApplicationContext(), listener);

        // The first handle request runs onConfigure, then onCreate or onUpgrade, then onOpen. A
        // SQLException thrown here leaves open2 before isOpen is set and before onCompleted is
        // called.
        final SQLiteDatabase writableDB = dbHelper.getWritableDatabase();
        final SQLiteDatabase readableDB = dbHelper.getReadableDatabase();

        // All three DAOs share the same pair of handles, so their transactions run on one
        // connection.
        channelDao = new GroupChannelDaoImpl(writableDB, readableDB);
        messageDao = new MessageDaoImpl(writableDB, readableDB);
        pollDao = new PollDaoImpl(writableDB, readableDB);
        isOpen = true;

        listener.onCompleted();
        return this;
    }

    private DatabaseManager() {
    }

    private static class InstanceHolder {
        private static final DatabaseManager instance = new DatabaseManager();
    }

    /**
     * Schema owner for the database file; onCreate builds a fresh schema, and onUpgrade acts on
     * the version stored in the existing file.
     */
    private static class SendBirdDataBaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "sendbird_master.db";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version on the
         * next open.
         */
        private static final int DATABASE_VERSION = 5;

        final DatabaseOpenHandler listener;

        SendBirdDataBaseHelper(@NonNull Context context, @NonNull DatabaseOpenHandler listener) {
            super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
            this.listener = listener;
        }

        /**
         * Drops and recreates all three tables, which discards every cached row, then clears the
         * stored channel sync state so it does not outlive the rows it describes.
         */
        private void createTables(SQLiteDatabase db) {
            String createChanneTableQuery = "DROP TABLE IF EXISTS sendbird_channel_table";
            db.execSQL(createChanneTableQuery);
            // The channel schema is written out again in onCreate, so a column change has to be
            // made in both places.
            createChanneTableQuery = "CREATE TABLE IF NOT EXISTS sendbird_channel_table ("
                    + "channel_url TEXT PRIMARY KEY, "
                    + "created_at INTEGER, "
                    + "has_last_message INTEGER DEFAULT 0, "
                    + "is_frozen INTEGER DEFAULT 0, "
                    + "is_super INTEGER DEFAULT 0, "
                    + "is_broadcast INTEGER DEFAULT 0, "
                    + "is_public INTEGER DEFAULT 0, "
                    + "custom_type TEXT, "
                    + "member_count INTEGER, "
                    + "member_state TEXT, "
                    + "channel_name TEXT, "
                    + "last_message_ts INTEGER, "
                    + "synced_range_oldest INTEGER, "
                    + "synced_range_latest INTEGER, "
                    + "synced_range_prev_done INTEGER DEFAULT 0, "
                    + "serialized_data BLOB"
                    + ")";
            db.execSQL(createChanneTableQuery);

            // The message table SQL comes from MessageDaoImpl, so its schema is defined once.
            db.execSQL(MessageDaoImpl.dropTableQuery);
            db.execSQL(MessageDaoImpl.createTableQuery);

            String createPollTableQuery = "DROP TABLE IF EXISTS sendbird_poll_table;";
            db.execSQL(createPollTableQuery);
            createPollTableQuery = "CREATE TABLE IF NOT EXISTS sendbird_poll_table ("
                    + "poll_id INTEGER PRIMARY KEY, "
                    + "title TEXT, "
                    + "created_at INTEGER DEFAULT 0, "
                    + "updated_at INTEGER DEFAULT 0, "
                    + "deleted INTEGER DEFAULT 0, "
                    + "serialized_data BLOB" + ")";
            db.execSQL(createPollTableQuery);

            createSyncTokenKeys();
        }

        // Clears the stored channel sync tokens and sync states.
        private void createSyncTokenKeys() {
            LocalCachePrefs.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE");
            LocalCachePrefs.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL");
            LocalCachePrefs.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL");

            LocalCachePrefs.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE");
            LocalCachePrefs.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL");
            LocalCachePrefs.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL");

            LocalCachePrefs.remove("KEY_CHANNEL_SYNC_COMPLETE");
            LocalCachePrefs.remove("KEY_FASTEST_COMPLETED_ORDER");

            LocalCachePrefs.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN");
            LocalCachePrefs.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS");

            LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE");
            LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL");
            LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL");
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            Logger.info(LogCategory.DB, ">> SendBirdDataBaseHelper::onConfigure()");
            // onConfigure runs on every open before create, upgrade or open, so write-ahead
            // logging is turned off on each connection.
            db.disableWriteAheadLogging();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.info(LogCategory.DB, ">> SendBirdDataBaseHelper::onCreate()");
            // The listener is told before any table exists.
            listener.onCreate(db);

            // Only CREATE IF NOT EXISTS is used here, with no drops, since onCreate runs only for
            // a database that has no schema yet.
            String createChanneTableQuery = "CREATE TABLE IF NOT EXISTS sendbird_channel_table ("
                    + "channel_url TEXT PRIMARY KEY, "
                    + "created_at INTEGER, "
                    + "has_last_message INTEGER DEFAULT 0, "
                    + "is_frozen INTEGER DEFAULT 0, "
                    + "is_super INTEGER DEFAULT 0, "
                    + "is_broadcast INTEGER DEFAULT 0, "
                    + "is_public INTEGER DEFAULT 0, "
                    + "custom_type TEXT, "
                    + "member_count INTEGER, "
                    + "member_state TEXT, "
                    + "channel_name TEXT, "
                    + "last_message_ts INTEGER, "
                    + "synced_range_oldest INTEGER, "
                    + "synced_range_latest INTEGER, "
                    + "synced_range_prev_done INTEGER DEFAULT 0, "
                    + "serialized_data BLOB"
                    + ")";
            db.execSQL(createChanneTableQuery);

            db.execSQL(MessageDaoImpl.createTableQuery);

            String createPollTableQuery = "CREATE TABLE IF NOT EXISTS sendbird_poll_table ("
                    + "poll_id INTEGER PRIMARY KEY, "
                    + "title TEXT, "
                    + "created_at INTEGER DEFAULT 0, "
                    + "updated_at INTEGER DEFAULT 0, "
                    + "deleted INTEGER DEFAULT 0, "
                    + "serialized_data BLOB" + ")";
            db.execSQL(createPollTableQuery);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            Logger.info(LogCategory.DB, ">> SendBirdDataBaseHelper::onOpen()");
            listener.onOpen(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.info(LogCategory.DB, ">> SendBirdDataBaseHelper::onUpgrade oldVersion=%s, newVersion=%s", oldVersion, newVersion);
            // The listener hears the upgrade before any schema change.
            listener.onUpgrade(db, oldVersion, newVersion);

            // The cases have no break, so control falls through from the matched case into every
            // later one. From version 1, the tables are recreated and the sync keys are cleared
            // three times in all. From 2 the keys are cleared twice, from 3 once, and from 4
            // nothing runs.
            switch (oldVersion) {
                case 1: {
                    this.createTables(db);
                }
                case 2: {
                    this.createSyncTokenKeys();
                }
                case 3: {
                    this.createSyncTokenKeys();
                }
            }
        }
    }
}
