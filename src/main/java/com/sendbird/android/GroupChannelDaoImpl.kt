/*
 * Stores group channels in one SQLite table and reads them back. On write, each channel becomes a
 * row holding its serialized form plus a few columns that can be filtered and sorted. On read, a
 * row becomes a channel again by deserializing that blob and restoring the synced range from its
 * own columns. Bulk reads and writes wrap their per-row calls in one transaction, so a batch
 * commits or rolls back as a whole.
 */
package com.sendbird.android

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.chat.dao.ChannelDao
import logging.LogCategory
import logging.Logger

class GroupChannelDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : BaseDao<GroupChannel>(writer, reader), ChannelDao {
    override fun getAll(): List<GroupChannel> {
        Logger.debug(LogCategory.DB, ">> GroupChannelDaoImpl::fetchAll()")
        val channels = mutableListOf<GroupChannel>()
        try {
            readableDb.beginTransaction()
            val cursor = query("sendbird_channel_table", GroupChannelTable.columns(), null, null, null)
            // A null or empty cursor returns an empty list at once. The finally block still ends
            // the transaction.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                return emptyList()
            }
            cursor?.use {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    // A row whose blob does not deserialize to a GroupChannel is skipped, so the
                    // list can be shorter than the row count.
                    cursorToChannel(it)?.let { channel -> channels.add(channel) }
                    it.moveToNext()
                }
            }
            readableDb.setTransactionSuccessful()
        } finally {
            readableDb.endTransaction()
        }

        return channels
    }

    override fun findByQuery(order: ChannelListQuery.ChannelSortOrder): GroupChannel? {
        Logger.debug(LogCategory.DB, ">> GroupChannelDaoImpl::getLatestChannel(). order: $order")
        // The limit of "1" combined with the order clause returns only the first channel in that
        // sort order. A null cursor or a table with no rows gives null.
        val cursor = queryWithLimit(
            "sendbird_channel_table",
            GroupChannelTable.columns(),
            null,
            null,
            GroupChannelTable.orderBy(order),
            "1"
        ) ?: return null
        return cursor.use {
            if (it.count == 0) {
                return null
            }
            it.moveToFirst()
            cursorToChannel(it)
        }
    }

    override fun insert(channel: GroupChannel): Long {
        Logger.debug(LogCategory.DB, ">> GroupChannelDaoImpl::upsert() [${channel.url}]")
        // Goes through upsert, so writing an existing channel_url is not treated as a fresh
        // insert.
        return super.upsert("sendbird_channel_table", toContentValues(channel))
    }

    override fun countByUrls(channelUrls: List<String>): Int {
        Logger.debug(LogCategory.DB, ">> GroupChannelDaoImpl::deleteAll(), size=${channelUrls.size}")
        // An empty list returns 0 without opening a transaction.
        if (channelUrls.isEmpty()) {
            return 0
        }

        var deletedCount = 0
        with(writableDb) {
            try {
                beginTransaction()
                // Each delete runs inside the same writer transaction, and the per-URL row counts
                // are added up. For example, with ["a","b"] where only "a" is stored, the result
                // is 1.
                channelUrls.forEach { channelUrl ->
                    deletedCount += this@GroupChannelDaoImpl.delete(channelUrl)
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }

        return deletedCount
    }

    override fun delete(channelUrl: String): Int {
        Logger.debug(LogCategory.DB, ">> GroupChannelDaoImpl::delete(), channelUrl=$channelUrl")
        return deleteRows("sendbird_channel_table", "channel_url = ?", arrayOf(channelUrl))
    }

    override fun clear() {
        Logger.debug(LogCategory.DB, ">> clear")
        // A null where clause removes every row in the table.
        deleteRows("sendbird_channel_table", null, null)
    }

    override fun saveAll(channels: Collection<GroupChannel>): Boolean {
        Logger.debug(LogCategory.DB, ">> GroupChannelDaoImpl::upsertAll(). channels: ${channels.size}")
        // An empty collection returns false and writes nothing.
        if (channels.isEmpty()) {
            return false
        }

        writableDb.beginTransaction()
        try {
            // If any insert throws, endTransaction runs without setTransactionSuccessful, so the
            // whole batch is rolled back.
            channels.toList().forEach { insert(it) }
            writableDb.setTransactionSuccessful()
        } finally {
            writableDb.endTransaction()
        }
        return true
    }

    protected fun cursorToChannel(cursor: Cursor): GroupChannel? {
        val blobData = cursor.getBlob(cursor.getColumnIndex("serialized_data"))
        val groupChannel = BaseChannel.fromSerializedData(blobData) as? GroupChannel

        val syncedRangeOldest = cursor.getLong(cursor.getColumnIndex("synced_range_oldest"))
        // toContentValues writes 0 when there is no synced range, so 0 reads back as null. A
        // stored oldest value of 0 cannot be told apart from "no range".
        if (syncedRangeOldest > 0) {
            val syncedRangeLatest = cursor.getLong(cursor.getColumnIndex("synced_range_latest"))
            val syncedRangePrevDone = cursor.getInt(cursor.getColumnIndex("synced_range_prev_done")) == 1
            groupChannel?.syncedRange = MessageChunk(syncedRangeOldest, syncedRangeLatest, syncedRangePrevDone)
        }

        // Marks the channel as having been loaded from the cache rather than from elsewhere.
        groupChannel?.setFromCache(true)
        return groupChannel
    }

    protected fun toContentValues(channel: GroupChannel) = ContentValues().apply {
        put("channel_url", channel.url)
        put("created_at", channel.createdAt)
        put("has_last_message", if (channel.lastMessage != null) 1 else 0)
        put("is_frozen", if (channel.isFrozen) 1 else 0)
        put("is_super", if (channel.isSuper) 1 else 0)
        put("is_broadcast", if (channel.isBroadcast) 1 else 0)
        put("is_public", if (channel.isPublic) 1 else 0)
        put("custom_type", channel.customType)
        put("member_count", channel.memberCount)
        put("member_state", channel.myMemberState.value)
        put("channel_name", channel.name)
        // Falls back to the creation time when there is no last message, so every row has a value
        // to sort on.
        put("last_message_ts", channel.lastMessage?.createdAt ?: channel.createdAt)
        put("serialized_data", channel.serialize())
        put("synced_range_oldest", channel.syncedRange?.start ?: 0L)
        put("synced_range_latest", channel.syncedRange?.end ?: 0L)
        // Comparing with == true maps a null range to 0.
        put("synced_range_prev_done", if (channel.syncedRange?.prevSyncDone == true) 1 else 0)
    }

    companion object
}
