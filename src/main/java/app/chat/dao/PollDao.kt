package app.chat.dao

import android.content.ContentValues
import android.database.Cursor
import com.sendbird.android.Poll

/**
 * The stored polls of the chat's local cache: one row per poll, kept up to date by upsert.
 */
interface PollDao {
    fun get(pollId: Long): Poll?

    /** Stores the poll, merged with the stored one; returns the poll as stored. */
    fun upsert(poll: Poll): Poll

    /** Removes every poll; returns the number removed. */
    fun clear(): Int

    fun toContentValues(poll: Poll): ContentValues

    fun pollFromCursor(cursor: Cursor): Poll?
}
