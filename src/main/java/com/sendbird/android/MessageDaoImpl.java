/*
 * Stores chat messages in one SQLite table. Each message's full state sits in a serialized blob,
 * and a few of its fields are copied into columns used for filtering. Reads fetch only the blob
 * and rebuild messages with BaseMessage.deserialize, skipping rows that give null. insert is the
 * central write: inside a transaction it first removes unsucceeded rows sharing the request id of
 * a succeeded message. It then inserts, falling back to a guarded update on a key conflict, and
 * rewrites any child messages. countByUrl, countById, countByKeys and countByKeyAndId delete rows
 * and return how many were deleted. removeAll inserts its messages. The bulk methods wrap their
 * loops in one transaction on the writable handle.
 */
package com.sendbird.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.dao.MessageDao;
import java.util.ArrayList;
import java.util.List;
import logging.LogCategory;
import logging.Logger;

/**
 * BaseDao supplies the writable and readable handles and the row helpers used throughout, such as
 * query, insert, updateRows and deleteRows.
 */
final class MessageDaoImpl extends BaseDao<BaseMessage> implements MessageDao {

    static final String TABLE_NAME = "sendbird_message_table";
    private static final String COLUMN_CHANNEL_URL = "channel_url";
    private static final String COLUMN_MESSAGE_ID = "message_id";
    private static final String COLUMN_REQUEST_ID = "request_id";
    private static final String COLUMN_CREATED_AT = "created_at";
    private static final String COLUMN_UPDATED_AT = "updated_at";
    private static final String COLUMN_SENDING_STATUS = "sending_status";
    private static final String COLUMN_CUSTOM_TYPE = "custom_type";
    private static final String COLUMN_SENDER_ID = "sender_user_id";
    private static final String COLUMN_MESSAGE_TYPE = "message_type";
    private static final String COLUMN_PARENT_MESSAGE_ID = "parent_message_id";
    private static final String COLUMN_IS_REPLY_TO_CHANNEL = "is_reply_to_channel";

    /**
     * Holds a flag rather than a count: toContentValues stores isAutoResendRegistered() here.
     */
    private static final String COLUMN_AUTO_RESEND_COUNT = "auto_resend_registered";
    private static final String COLUMN_POLL_ID = "poll_id";

    private static final String COLUMN_SERIALIZED_DATA = "serialized_data";

    /**
     * Used only by countByChannel, where just the number of rows matters.
     */
    private static final String[] columns = new String[]{
            COLUMN_CHANNEL_URL,
            COLUMN_MESSAGE_ID,
            COLUMN_REQUEST_ID,
            COLUMN_CREATED_AT,
            COLUMN_UPDATED_AT,
            COLUMN_SENDING_STATUS,
            COLUMN_CUSTOM_TYPE,
            COLUMN_SENDER_ID,
            COLUMN_MESSAGE_TYPE,
            COLUMN_PARENT_MESSAGE_ID,
            COLUMN_IS_REPLY_TO_CHANNEL,
            COLUMN_AUTO_RESEND_COUNT,
            COLUMN_POLL_ID,
            COLUMN_SERIALIZED_DATA
    };
    /**
     * The primary key is the pair (message_id, request_id), so rows with the same message id but
     * different request ids coexist. A repeated pair conflicts, and insert handles a
     * SQLiteConstraintException by updating instead. created_at is NOT NULL, so every row must
     * carry a creation time.
     */
    public static String createTableQuery = "CREATE TABLE IF NOT EXISTS " + MessageDaoImpl.TABLE_NAME + " ("
            + MessageDaoImpl.COLUMN_CHANNEL_URL + " TEXT, "
            + MessageDaoImpl.COLUMN_MESSAGE_ID + " INTEGER, "
            + MessageDaoImpl.COLUMN_REQUEST_ID + " INTEGER, "
            + MessageDaoImpl.COLUMN_CREATED_AT + " INTEGER NOT NULL, "
            + MessageDaoImpl.COLUMN_UPDATED_AT + " INTEGER DEFAULT 0, "
            + MessageDaoImpl.COLUMN_SENDING_STATUS + " TEXT DEFAULT 'none', "
            + MessageDaoImpl.COLUMN_CUSTOM_TYPE + " TEXT, "
            + MessageDaoImpl.COLUMN_SENDER_ID + " TEXT, "
            + MessageDaoImpl.COLUMN_MESSAGE_TYPE + " TEXT, "
            + MessageDaoImpl.COLUMN_PARENT_MESSAGE_ID + " INTEGER DEFAULT 0, "
            + MessageDaoImpl.COLUMN_IS_REPLY_TO_CHANNEL + " INTEGER DEFAULT 0, "
            + MessageDaoImpl.COLUMN_POLL_ID + " INTEGER DEFAULT 0, "
            + MessageDaoImpl.COLUMN_SERIALIZED_DATA + " BLOB, "
            + MessageDaoImpl.COLUMN_AUTO_RESEND_COUNT + " INTEGER DEFAULT 0, "
            + "PRIMARY KEY (" + MessageDaoImpl.COLUMN_MESSAGE_ID + ", " + MessageDaoImpl.COLUMN_REQUEST_ID + ")"
            + ")";
    /**
     * Run by DatabaseManager when an upgrade recreates the tables.
     */
    public static String dropTableQuery = "DROP TABLE IF EXISTS " + MessageDaoImpl.TABLE_NAME + ";";

    public MessageDaoImpl(@NonNull SQLiteDatabase writableDB, @NonNull SQLiteDatabase readableDB) {
        super(writableDB, readableDB);
    }

    /**
     * Acts only for a SUCCEEDED message. It deletes rows with the same request id whose
     * sending_status is anything other than succeeded, and returns true when at least one row
     * went. Because the key also includes message_id, a pending row and its succeeded counterpart
     * can have different keys, and without this both would stay. Example: a pending row for
     * request r is removed once the succeeded message for r arrives.
     */
    private boolean isSucceededInDb(@NonNull BaseMessage message) {
        BaseMessage.SendStatus sendStatus;
        if (message.getSendingStatus() == BaseMessage.SendStatus.SUCCEEDED) {
            sendStatus = BaseMessage.SendStatus.SUCCEEDED;
            return sendStatus == BaseMessage.SendStatus.SUCCEEDED && super.deleteRows(MessageDaoImpl.TABLE_NAME,
                    MessageDaoImpl.COLUMN_REQUEST_ID + "=? AND NOT " + MessageDaoImpl.COLUMN_SENDING_STATUS + "=?",
                    new String[]{message.getRequestId(), sendStatus.getValue()}) >= 1;
        }
        return false;
    }

    /**
     * UserMessage maps to USER, FileMessage to FILE, and everything else to ADMIN. getByParentId
     * selects on USER, so poll rows are found only while this mapping holds.
     */
    private String getMessageTypeString(@NonNull BaseMessage message) {
        if (message instanceof UserMessage) {
            return BaseChannel.MessageTypeFilter.USER.value();
        }
        if (message instanceof FileMessage) {
            return BaseChannel.MessageTypeFilter.FILE.value();
        }
        return BaseChannel.MessageTypeFilter.ADMIN.value();
    }

    /**
     * A negative limit adds no LIMIT clause. Rows whose blob deserializes to null are skipped, so
     * the list can be shorter than the cursor.
     */
    @NonNull
    private List<BaseMessage> loadMessages(
            @NonNull SQLiteQueryBuilder queryBuilder,
            @NonNull String order,
            int limit
    ) {
        Logger.debug(LogCategory.DB, "loadMessage(), query builder: %s, order: %s, limit: %s", queryBuilder.toString(), order, limit);

        final List<BaseMessage> fetchedMessages = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the blob column is selected; buildMessageFromCursor needs nothing else.
            cursor = queryBuilder.query(getReadableDb(), new String[]{COLUMN_SERIALIZED_DATA}, null, null, null, null, order, limit >= 0 ? String.valueOf(limit) : null);
            if (cursor == null || cursor.getCount() == 0) {
                return fetchedMessages;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BaseMessage message = buildMessageFromCursor(cursor);
                if (message != null) {
                    fetchedMessages.add(message);

                }
                cursor.moveToNext();
            }
            Logger.debug(LogCategory.DB, "++ total fetched message size=%s", fetchedMessages.size());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        Logger.debug(LogCategory.DB, "loadMessage(). size: %s", fetchedMessages.size());
        return fetchedMessages;
    }

    /**
     * Finds every row whose parent_message_id equals this message's id. It applies the parent to
     * each child and writes the child back through updateMessage, which matches on the child's own
     * message id. insert calls it inside its open transaction, so parent and children commit
     * together.
     */
    private void refreshChildMessages(@NonNull BaseMessage parentMessage) {
        Logger.debug(LogCategory.DB, "updateParentMessageInChildMessage, parent messageId: %s", parentMessage.getMessageId());

        String tableName = TABLE_NAME;
        String[] columns = new String[]{COLUMN_SERIALIZED_DATA};
        String selection = COLUMN_PARENT_MESSAGE_ID + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(parentMessage.getMessageId())};

        Cursor cursor = null;
        try {
            cursor = super.query(tableName, columns, selection, selectionArgs, null);

            if (cursor == null || cursor.getCount() == 0) {
                return;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BaseMessage childMessage = buildMessageFromCursor(cursor);
                if (childMessage != null) {
                    childMessage.applyParentMessage(parentMessage);
                    this.updateMessage(childMessage);
                }
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds WHERE sending_status = status, plus AND channel_url = url when a channel is given.
     * appendWhereEscapeString quotes both values. A null channel matches every channel.
     */
    private SQLiteQueryBuilder buildStatusQuery(
            @Nullable BaseChannel filter,
            @NonNull BaseMessage.SendStatus status
    ) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(TABLE_NAME);
        queryBuilder.appendWhere(COLUMN_SENDING_STATUS + " = ");
        queryBuilder.appendWhereEscapeString(status.getValue());

        if (filter != null) {
            queryBuilder.appendWhere(" AND ");
            queryBuilder.appendWhere(COLUMN_CHANNEL_URL + " = ");
            queryBuilder.appendWhereEscapeString(filter.getUrl());
        }

        return queryBuilder;
    }


    @NonNull
    public List<BaseMessage> loadAllPendingMessages() {
        Logger.debug(LogCategory.DB, "loadAllPendingMessages");

        String order = COLUMN_CREATED_AT + " ASC";
        return loadMessages(buildStatusQuery(null, BaseMessage.SendStatus.PENDING), order, -1);
    }

    /**
     * Builds the row for a message. A message with no sender gets an empty sender id. poll_id is
     * the poll's id for a UserMessage that has a poll, and 0 otherwise, so 0 means no poll.
     */
    protected ContentValues toContentValues(@NonNull BaseMessage message) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CHANNEL_URL, message.getChannelUrl());
        contentValues.put(COLUMN_MESSAGE_ID, message.getMessageId());
        contentValues.put(COLUMN_REQUEST_ID, message.getRequestId());
        contentValues.put(COLUMN_CREATED_AT, message.getCreatedAt());
        contentValues.put(COLUMN_UPDATED_AT, message.getUpdatedAt());
        contentValues.put(COLUMN_SENDING_STATUS, message.sendingStatus.getValue());
        contentValues.put(COLUMN_CUSTOM_TYPE, message.getCustomType());
        contentValues.put(COLUMN_SENDER_ID, message.getSender() != null ? message.getSender().getUserId() : "");
        contentValues.put(COLUMN_MESSAGE_TYPE, getMessageTypeString(message));
        contentValues.put(COLUMN_PARENT_MESSAGE_ID, message.getParentMessageId());
        contentValues.put(COLUMN_IS_REPLY_TO_CHANNEL, message.isReplyToChannel());

        if (message instanceof UserMessage) {
            UserMessage pollMessage = (UserMessage) message;
            contentValues.put(COLUMN_POLL_ID, UserMessagePolls.getPoll(pollMessage) != null ? UserMessagePolls.getPoll(pollMessage).getId() : 0L);
        } else {
            contentValues.put(COLUMN_POLL_ID, 0);
        }
        contentValues.put(COLUMN_SERIALIZED_DATA, message.serialize());
        contentValues.put(COLUMN_AUTO_RESEND_COUNT, message.isAutoResendRegistered());
        return contentValues;
    }

    /**
     * Changes every row with this message id, whatever its request id, but only where the stored
     * updated_at is not later than the message's. It returns the number of rows changed. Example:
     * stored updated_at 200 and message updated_at 150 gives 0, and the stored row is kept.
     */
    public long updateMessage(@NonNull BaseMessage message) {
        return super.updateRows(TABLE_NAME,
                this.toContentValues(message),
                COLUMN_UPDATED_AT + " <= ?"
                        + " AND " + COLUMN_MESSAGE_ID + " = ?",
                new String[]{String.valueOf(message.getUpdatedAt()), String.valueOf(message.getMessageId())});
    }

    @Override
    public int countByKeys(@NonNull List<String> keys) {
        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=%s", keys.size());

        int totalAffected = 0;
        try {
            getWritableDb().beginTransaction();
            for (String channelUrl : keys) {
                totalAffected += this.countByUrl(channelUrl);
            }
            getWritableDb().setTransactionSuccessful();
        } finally {
            getWritableDb().endTransaction();
        }

        return totalAffected;
    }

    @Override
    public int countById(long id) {
        Logger.debug(LogCategory.DB, "delete messageId: %s", id);

        final String whereClause = COLUMN_MESSAGE_ID + " = ?";
        final String[] whereArgs = new String[]{String.valueOf(id)};

        return deleteRows(TABLE_NAME, whereClause, whereArgs);
    }

    @NonNull
    @Override
    public List<Boolean> upsertAll2(@NonNull List<BaseMessage> messages) {
        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::deleteLocalMessages()");

        List<Boolean> insertResults;
        getWritableDb().beginTransaction();
        try {
            insertResults = new ArrayList<>();
            for (BaseMessage message : messages) {
                final boolean success = isSucceededInDb(message);
                insertResults.add(success);
            }
            getWritableDb().setTransactionSuccessful();
        } finally {
            getWritableDb().endTransaction();
        }
        return insertResults;
    }

    @Override
    public void clear() {
        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::clear()");
        deleteRows(TABLE_NAME, null, null);
    }

    @Override
    public int countByUrl(@NonNull String channelUrl) {
        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl=%s", channelUrl);

        final int affectedRows = deleteRows(TABLE_NAME, COLUMN_CHANNEL_URL + " = ?", new String[]{channelUrl});
        return affectedRows;
    }

    @NonNull
    @Override
    public List<BaseMessage> getAllSorted() {
        Logger.debug(LogCategory.DB, "loadAllFailedMessages");

        SQLiteQueryBuilder queryBuilder = buildStatusQuery(null, BaseMessage.SendStatus.FAILED);
        String order = COLUMN_CREATED_AT + " ASC";
        return loadMessages(queryBuilder, order, -1);
    }

    @NonNull
    @Override
    public List<BaseMessage> getAllCached() {
        Logger.debug(LogCategory.DB, "deleteInvalidAndLoadAllPendingMessages");

        List<BaseMessage> pendingMessages;
        getWritableDb().beginTransaction();
        try {
            final List<BaseMessage> tempMessages = this.loadAllPendingMessages();

            final long now = System.currentTimeMillis();
            // pending messages created more than three days ago are marked as failed
            long muteExpiredTimeAt = now - 259200000L;
            for (BaseMessage message : tempMessages) {
                if (!message.isAutoResendRegistered()) {
                    BaseMessage cloned = BaseMessage.copy(message);
                    cloned.setSendingStatus(BaseMessage.SendStatus.FAILED);
                    cloned.setErrorCode(800180);
                    // The changed copy is written back through insert, so it goes through the same
                    // conflict handling as any other write.
                    this.insert(cloned);
                } else {
                    long ts = message.getCreatedAt();
                    if (ts < muteExpiredTimeAt) {
                        BaseMessage cloned = BaseMessage.copy(message);
                        cloned.setSendingStatus(BaseMessage.SendStatus.FAILED);
                        cloned.setAutoResendRegistered(false);
                        this.insert(cloned);
                    }
                }
            }

            // Reloads after the rewrites, so only registered messages created after the cutoff
            // remain.
            pendingMessages = this.loadAllPendingMessages();
            getWritableDb().setTransactionSuccessful();
        } finally {
            getWritableDb().endTransaction();
        }
        return pendingMessages;
    }

    @Override
    public boolean removeAll(@NonNull List<? extends BaseMessage> messages) {
        if (messages.isEmpty()) {
            return false;
        }

        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::upsertAll()");

        getWritableDb().beginTransaction();
        try {
            for (BaseMessage message : messages) {
                this.insert(message);
            }
            getWritableDb().setTransactionSuccessful();
        } finally {
            getWritableDb().endTransaction();
        }
        return true;
    }

    @Nullable
    @Override
    public BaseMessage get(long messageId) {
        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::getMessage()");

        final String[] columns = new String[]{COLUMN_SERIALIZED_DATA};
        final String selection = COLUMN_MESSAGE_ID + " = ?";
        final String[] selectionArgs = new String[]{String.valueOf(messageId)};

        Cursor cursor = null;
        try {
            cursor = super.query(TABLE_NAME, columns, selection, selectionArgs, null);

            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();
            final BaseMessage message = this.buildMessageFromCursor(cursor);
            return message;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @NonNull
    @Override
    public List<UserMessage> getByParentId(long pollId) {
        Logger.debug(LogCategory.DB, "loadMessagesWithPoll pollId: %s", pollId);

        List<UserMessage> pollOptions = new ArrayList<>();

        String tableName = TABLE_NAME;
        String[] columns = new String[]{COLUMN_SERIALIZED_DATA};
        String selection = COLUMN_POLL_ID + " = ? AND " + COLUMN_MESSAGE_TYPE + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(pollId), BaseChannel.MessageTypeFilter.USER.value()};

        Cursor cursor = null;
        try {
            cursor = super.query(tableName, columns, selection, selectionArgs, null);

            if (cursor == null || cursor.getCount() == 0) {
                return pollOptions;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BaseMessage pollMessage = buildMessageFromCursor(cursor);
                if (pollMessage instanceof UserMessage) {
                    pollOptions.add((UserMessage) pollMessage);
                }
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return pollOptions;
    }

    @Override
    public int countByChannel(@NonNull GroupChannel params) {
        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::getChunkMessageCount(%s). chunk=%s", params.getUrl(), GroupChannelSync.getSyncedRange(params));

        final MessageChunk messageChunk = GroupChannelSync.getSyncedRange(params);
        if (messageChunk == null) {
            return 0;
        }

        final String selection =
                COLUMN_CHANNEL_URL + " = ? AND "
                        + COLUMN_CREATED_AT + " >= ? AND "
                        + COLUMN_CREATED_AT + " <= ?";
        final String[] selectionArgs = new String[]{
                params.getUrl(),
                String.valueOf(messageChunk.getStart()),
                String.valueOf(messageChunk.getEnd())};

        Cursor cursor = null;
        int messageCount;
        try {
            cursor = super.queryWithLimit(TABLE_NAME, columns, selection, selectionArgs, null, null);

            if (cursor == null) {
                return 0;
            }

            messageCount = cursor.getCount();
            Logger.debug(LogCategory.DB, ">> MessageDaoImpl::getChunkMessageCount(). count: %s", messageCount);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return messageCount;
    }

    @Override
    public long insert(@NonNull BaseMessage message) {
        Logger.debug(LogCategory.DB, ">> MessageDaoImpl::upsert() messageId:[%s], requestId: [%s]", message.getMessageId(), message.getRequestId());

        long affectedRows;
        final ContentValues contentValues = toContentValues(message);

        getWritableDb().beginTransaction();
        try {
            // removes not yet succeeded rows of the same request when this message has succeeded
            isSucceededInDb(message);
            try {
                affectedRows = super.insert(TABLE_NAME, contentValues);
            } catch (SQLiteConstraintException exception) {
                affectedRows = super.updateRows(TABLE_NAME, contentValues,
                        COLUMN_UPDATED_AT + " <= ?"
                                + " AND " + COLUMN_MESSAGE_ID + " = ?"
                                + " AND " + COLUMN_REQUEST_ID + " = ?",
                        new String[]{String.valueOf(message.getUpdatedAt()), String.valueOf(message.getMessageId()), message.getRequestId()});
            }

            // Children are refreshed only when the write did not return -1 and the message reports
            // child messages.
            if (affectedRows != -1 && message.hasChildMessages()) {
                this.refreshChildMessages(message);
            }
            getWritableDb().setTransactionSuccessful();
        } finally {
            getWritableDb().endTransaction();
        }

        return affectedRows;
    }

    @Override
    public int countByKeyAndId(String channelUrl, long afterMessageId) {
        Logger.debug(LogCategory.DB, "deleteAllBefore() in channel: %s, ts: %s",
                channelUrl, afterMessageId);
        int affectedRows = deleteRows(TABLE_NAME,
                COLUMN_CHANNEL_URL + " =? AND " + COLUMN_CREATED_AT + " <= ?", new String[]{
                        channelUrl,
                        String.valueOf(afterMessageId)});
        Logger.debug(LogCategory.DB, "deleteAllBefore(). affectedRows: %s", affectedRows);
        return affectedRows;
    }

    @Nullable
    protected BaseMessage buildMessageFromCursor(@NonNull Cursor cursor) {
        return BaseMessage.deserialize(cursor.getBlob(cursor.getColumnIndex(COLUMN_SERIALIZED_DATA)));
    }

}
