package com.sendbird.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the local cache's DAOs: the database's writable and readable handles and the row
 * operations the DAOs share (insert-or-replace, update, delete), each returning what SQLite reports.
 */
public abstract class BaseDao<T> {
    private final SQLiteDatabase writableDb;
    private final SQLiteDatabase readableDb;

    protected BaseDao(SQLiteDatabase writableDb, SQLiteDatabase readableDb) {
        this.writableDb = writableDb;
        this.readableDb = readableDb;
    }

    protected SQLiteDatabase getWritableDb() {
        return writableDb;
    }

    protected SQLiteDatabase getReadableDb() {
        return readableDb;
    }

    /** The rows of the table that match, in the given order (null: all, unordered). */
    protected Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return readableDb.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    /** As query, at most limit rows. */
    protected Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        return readableDb.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    /** Inserts the row; throws SQLException when a row with the same key exists. */
    protected long insert(String table, ContentValues values) {
        return writableDb.insertOrThrow(table, null, values);
    }

    /** Inserts the row, replacing one with the same key; returns its row id, or -1. */
    protected long upsert(String table, ContentValues values) {
        return writableDb.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Returns the number of rows updated. */
    protected int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return writableDb.update(table, values, whereClause, whereArgs);
    }

    /** Returns the number of rows deleted (all of them with a null where clause). */
    protected int deleteRows(String table, String whereClause, String[] whereArgs) {
        return writableDb.delete(table, whereClause, whereArgs);
    }
}
