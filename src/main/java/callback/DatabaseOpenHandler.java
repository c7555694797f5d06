package callback;

import android.database.sqlite.SQLiteDatabase;

/**
 * Follows the opening of the chat's local database (DatabaseManager.open2): started, then the
 * schema steps the open runs (create, upgrade, open), then completed.
 */
public interface DatabaseOpenHandler {
    void onStarted();

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void onOpen(SQLiteDatabase db);

    void onCompleted();
}
