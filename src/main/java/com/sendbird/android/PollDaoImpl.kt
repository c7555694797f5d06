/*
 * Stores polls in one SQLite table, keyed by poll id, as a serialized blob alongside id, title and
 * timestamp columns. upsert first tries a plain insert and, if that throws SQLException, falls
 * back to update. update reads the stored row, including deleted ones, merges it with the incoming
 * poll inside a transaction and only overwrites rows that are not newer. Reads go through getPoll,
 * which hides deleted rows unless asked, and decode the blob with pollFromCursor.
 */
package com.sendbird.android

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.chat.dao.PollDao
import logging.LogCategory
import logging.Logger

internal class PollDaoImpl
(writer: SQLiteDatabase, reader: SQLiteDatabase) : BaseDao<Poll>(writer, reader), PollDao {
    override fun get(pollId: Long): Poll? {
        return getPoll(pollId = pollId, includeDeleted = false)
    }

    // Any SQLException from insert is treated as a reason to merge instead. The caller gets the
    // input poll after an insert, or the merged poll after an update.
    override fun upsert(poll: Poll): Poll {
        Logger.debug(LogCategory.DB, ">> PollDaoImpl::upsert(): $poll")

        return try {
            insert(
                "sendbird_poll_table",
                toContentValues(poll)
            )
            poll
        } catch (e: SQLException) {
            update(poll = poll)
        }
    }

    override fun clear(): Int {
        Logger.debug(LogCategory.DB, ">> PollDaoImpl::clear()")

        // A null where clause matches every row, so the whole table is emptied and the deleted
        // count is returned.
        return deleteRows("sendbird_poll_table", null, null)
    }

    private fun update(poll: Poll): Poll {
        Logger.debug(LogCategory.DB, ">> PollDaoImpl::update(): $poll")

        try {
            writableDb.beginTransaction()

            // Get latest "updated_at"
            var lastUpdatedAt = -1L
            val pollDetails = poll.details
            // The newest timestamp comes from the poll and its options. For example, a poll
            // updatedAt of 100 with options at 150 and 120 gives 150. With no options it gives
            // max(100, -1) = 100. Without details it stays -1. toContentValues computes the same
            // value.
            if (pollDetails != null) {
                // Poll itself and its options
                lastUpdatedAt = Math.max(
                    pollDetails.updatedAt,
                    pollDetails.options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
                )
            }
            // Merge poll with stored poll
            val storedPoll = getPoll(pollId = poll.id, includeDeleted = true) ?: return poll

            // This is reached only when a row exists. Otherwise the incoming poll was returned
            // with no write, and the transaction ended without being marked successful.
            val mergedPoll = Poll.merge(poll, storedPoll)

            // Only overwrite the stored row if it is not newer than the incoming poll.
            val values = toContentValues(poll = mergedPoll)
            // If the incoming time is 150 and the stored updated_at is 200, no row matches. The
            // merged poll is still returned.
            if (lastUpdatedAt > 0L) {
                updateRows(
                    "sendbird_poll_table", values,
                    "poll_id = ? AND updated_at <= ?",
                    arrayOf(poll.id.toString(), lastUpdatedAt.toString())
                )
            } else {
                // There is no positive timestamp to compare, so the stored row is overwritten
                // unconditionally.
                updateRows(
                    "sendbird_poll_table", values,
                    "poll_id = ?",
                    arrayOf(poll.id.toString())
                )
            }

            // This must run before endTransaction in the finally block, or the update is rolled
            // back.
            writableDb.setTransactionSuccessful()
            Logger.debug(LogCategory.DB, "mergedPoll: $mergedPoll")
            return mergedPoll
        } finally {
            writableDb.endTransaction()
        }
    }

    private fun getPoll(pollId: Long, includeDeleted: Boolean): Poll? {
        Logger.debug(LogCategory.DB, ">> PollDaoImpl::get(). pollId: $pollId, includeDeleted: $includeDeleted")

        val where: String
        val whereArgs: Array<String>
        // Deleted rows are matched only when includeDeleted is set. update needs them to merge.
        if (includeDeleted) {
            where = "poll_id = ?"
            whereArgs = arrayOf(pollId.toString())
        } else {
            where = "poll_id = ? AND deleted = ?"
            whereArgs = arrayOf(pollId.toString(), "0")
        }

        var cursor: Cursor? = null
        try {
            cursor = query(
                "sendbird_poll_table", SUMMARY_COLUMNS,
                where, whereArgs, null
            )

            // No match yields null. Only the first row is decoded.
            if (cursor == null || cursor.count == 0) {
                return null
            }

            cursor.moveToFirst()
            return pollFromCursor(cursor)
        } finally {
            // The cursor is closed on every path, including the early null return.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    override fun toContentValues(poll: Poll): ContentValues {
        val contentValues = ContentValues()

        contentValues.put("poll_id", poll.id)
        contentValues.put("title", poll.title)

        val pollDetails = poll.details
        // Without details, only id and title are put. The blob and timestamp columns are left out.
        if (pollDetails != null) {
            val pb = poll.toBytes()
            contentValues.put("serialized_data", pb)
            contentValues.put("created_at", pollDetails.createdAt)

            // Get latest "updated_at" of the poll itself and its options
            val lastUpdatedAt = Math.max(
                pollDetails.updatedAt,
                pollDetails.options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
            )
            contentValues.put("updated_at", lastUpdatedAt)
        }

        return contentValues
    }

    override fun pollFromCursor(cursor: Cursor): Poll? {
        // This requires serialized_data in the query's projection, which SUMMARY_COLUMNS provides.
        val pb = cursor.getBlob(cursor.getColumnIndex("serialized_data"))
        return Poll.fromBytes(pb)
    }

    companion object {
        private val ALL_COLUMNS = arrayOf(
            "poll_id",
            "title",
            "created_at",
            "updated_at",
            "deleted",
            "serialized_data"
        )

        /**
         * This is the projection getPoll reads. It must keep serialized_data for pollFromCursor.
         */
        private val SUMMARY_COLUMNS = arrayOf(
            "poll_id",
            "title",
            "serialized_data"
        )
    }
}
