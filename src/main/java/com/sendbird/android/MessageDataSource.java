/*
 * Keeps in-memory lists of pending and failed messages for each channel, alongside database calls
 * made through a MessageDao, and turns stored messages into upsert events for registered
 * listeners. Write paths first call the DAO through execute or executeWrite. updateMemoryCache
 * then removes any earlier entry with the same request id from the pending or failed list, caches
 * the new message by its status, and derives a transition type. notifyUpsertResults posts every
 * event whose type is not NOTHING to each handler. loadAllLocalMessages2 fills the two maps from
 * the database, and the clear methods empty them. Callers reach the single instance through
 * getInstance.
 */
package com.sendbird.android;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.chat.dao.MessageDao;
import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pending and failed messages are held per channel URL, and each list keeps insertion order. Both
 * maps are plain HashMaps, so every read or write goes through the lock below.
 * loadAllLocalMessages2 takes it as well.
 */
class MessageDataSource extends BaseDataSource<MessageDao> {
    // This data sources is kept in memory until
    //      messages are cancelled / sent successfully
    private final Map<String, List<BaseMessage>> pendingMessages = new HashMap<>();
    /**
     * Keyed by channel URL like pendingMessages. cacheMessage puts only FAILED messages here and
     * PENDING ones there; a message with any other status is kept in neither map.
     */
    private final Map<String, List<BaseMessage>> failedMessages = new HashMap<>();

    /**
     * Not guarded by the lock. A ConcurrentHashMap lets the posted loops iterate the values while
     * entries change, without a ConcurrentModificationException.
     */
    private final Map<String, DataSourceListener> handlers = new ConcurrentHashMap<String, DataSourceListener>();

    /**
     * Guards both maps. cacheMessage, findPendingMessage, findFailedMessage and toUpsertResult
     * take no lock of their own, so callers must hold this one.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and JVM class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final MessageDataSource INSTANCE = new MessageDataSource();
    }

    public static MessageDataSource getInstance() {
        return MessageDataSource.InstanceHolder.INSTANCE;
    }

    private MessageDataSource() {
    }

    /**
     * Each message returned by getByParentId is cast to UserMessage, so any other type throws
     * ClassCastException. The same list, now carrying the new poll, is handed to the DAO and then
     * returned.
     */
    @WorkerThread

    List<UserMessage> updatePoll2(@NonNull final Poll poll) {
        Logger.debug(">> MessageDataSource::updatePoll(). poll: %s", poll);
        return execute(new DbTask<MessageDao, List<UserMessage>>() {
            @WorkerThread
            @Override
            public List<UserMessage> run(MessageDao messageDao) {
                // get all poll options and change their poll reference
                List options = messageDao.getByParentId(poll.getId());
                for (Object o : options) {
                    UserMessage option = (UserMessage) o;
                    UserMessagePolls.setPoll(option, poll);
                }

                messageDao.removeAll(options);

                return options;
            }
        }, Collections.<UserMessage>emptyList());
    }

    /**
     * Returns null when the message is not stored or applyReactionUpdate reports no change. Only a
     * changed message is written back and returned.
     */
    @WorkerThread

    @Nullable
    BaseMessage updateReaction2(@NonNull final ReactionUpdate reaction) {
        Logger.debug(">> MessageDataSource::updateReaction()");
        return execute(new DbTask<MessageDao, BaseMessage>() {
            @WorkerThread
            @Nullable
            @Override
            public BaseMessage run(MessageDao messageDao) {
                BaseMessage message = messageDao.get(reaction.getMessageId());
                if (message != null && message.applyReactionUpdate(reaction)) {
                    messageDao.insert(message);
                    return message;
                }
                return null;
            }
        }, null);
    }

    /**
     * Same flow as updateReaction2: look up the target message, apply the update, and write it
     * back only when applyThreadInfoUpdate returns true.
     */
    @WorkerThread

    @Nullable
    BaseMessage updateThreadInfo2(@NonNull final ThreadInfoUpdate update) {
        Logger.debug(">> MessageDataSource::updateThreadInfo()");
        return execute(new DbTask<MessageDao, BaseMessage>() {
            @WorkerThread
            @Nullable
            @Override
            public BaseMessage run(MessageDao messageDao) {
                BaseMessage message = messageDao.get(update.getTargetMessageId());
                if (message != null && message.applyThreadInfoUpdate(update)) {
                    messageDao.insert(message);
                    return message;
                }
                return null;
            }
        }, null);
    }

    /**
     * Returns null, with no DAO call and no event, when the database is disabled.
     */
    @Nullable
    @WorkerThread

    MessageUpsertEvent upsert3(@NonNull final BaseMessage message) {
        Logger.debug(">> MessageDataSource::upsert() messageId:[%s], requestId: [%s]", new Object[]{message.getMessageId(), message.getRequestId()});
        if (isDbDisabled()) return null;
        // Skips a message that has neither a server id nor a sender.
        if (message.getMessageId() == 0L && message.getSender() == null) return null;

        execute(new DbTask<MessageDao, Long>() {
            @WorkerThread
            @Override
            public Long run(MessageDao messageDao) {
                return messageDao.insert(message);
            }
        }, null);

        // The list has one element, so get(0) is this message's event. Example: a stored PENDING
        // entry with the same request id, upserted as SUCCEEDED, yields PENDING_TO_SUCCEEDED.
        return upsertMemoryCacheAndNotify(Collections.singletonList(message)).get(0);
    }

    /**
     * Same as upsertAll3 with listeners always notified.
     */
    @NonNull
    @WorkerThread

    List<MessageUpsertEvent> upsertAll4(@NonNull List<BaseMessage> messages) {
        Logger.debug(">> MessageDataSource:: messages size: %s", new Object[]{messages.size()});
        return upsertAll3(messages, true);
    }

    /**
     * With the database disabled, it returns an empty list and leaves memory and listeners
     * untouched. With notify false, the memory maps still change and the events are returned, but
     * no listener hears of them.
     */
    @NonNull
    @WorkerThread

    List<MessageUpsertEvent> upsertAll3(@NonNull final List<BaseMessage> messages, boolean notify) {
        Logger.debug(">> MessageDataSource::upsertAll(), messages size: %s, notify: %s", new Object[]{messages.size(), Boolean.valueOf(notify)});
        if (isDbDisabled()) return Collections.emptyList();

        execute(new DbTask<MessageDao, Boolean>() {
            @WorkerThread
            @Override
            public Boolean run(MessageDao messageDao) {
                return messageDao.removeAll(messages);
            }
        }, Boolean.valueOf(true));

        List<MessageUpsertEvent> results = updateMemoryCache(messages);
        if (notify) notifyUpsertResults(results);

        return results;
    }

    /**
     * Works on copies, so the caller's messages keep their status and auto-resend flag. Example: a
     * copy of a message pending under request id r has status FAILED, so updateMemoryCache reports
     * PENDING_TO_FAILED and moves it to the failed list.
     */
    @WorkerThread
    void markFailed(@NonNull List<BaseMessage> messages) {
        Logger.debug(">> messages size: %s", new Object[]{messages.size()});

        final List<BaseMessage> copies = new ArrayList<>();
        for (BaseMessage m : messages) {
            BaseMessage copy = BaseMessage.copy(m);
            copy.sendingStatus = BaseMessage.SendStatus.FAILED;
            copy.setAutoResendable(false);
            copies.add(copy);
        }

        executeWrite(new DbTask<MessageDao, Boolean>() {
            @WorkerThread
            @Override
            public Boolean run(MessageDao messageDao) {
                return messageDao.removeAll(copies);
            }
        }, Boolean.valueOf(true), false);

        // Always notifies; unlike upsertAll3 there is no flag to suppress it.
        List<MessageUpsertEvent> results = updateMemoryCache(copies);
        notifyUpsertResults(results);
    }

    /**
     * Clears the channel cache before the DAO call. The pending and failed maps are not touched
     * here; clearMemoryCache2 empties them.
     */
    @WorkerThread

    boolean clearDb2() {
        ChannelCacheManager.getInstance().clearAll();

        Logger.debug(">> MessageDataSource::clearDb()");

        return executeWrite(new DbTask<MessageDao, Boolean>() {
            @WorkerThread
            @Override
            public Boolean run(MessageDao messageDao) {
                messageDao.clear();
                return true;
            }
        }, true, true).booleanValue();
    }

    /**
     * Takes the lock only for the two clears, so it can be called from any thread.
     */
    @AnyThread
    void clearMemoryCache2() {
        Logger.debug(">> MessageDataSource::clearMemoryCache()");
        lock.lock();
        try {
            failedMessages.clear();
            pendingMessages.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only the database is involved; a pending or failed entry for this message stays in the
     * memory maps.
     */
    @WorkerThread

    int delete2(final long messageId) {
        Logger.debug(">> MessageDataSource::delete(), messageId = %s", new Object[]{Long.valueOf(messageId)});
        return executeWrite(new DbTask<MessageDao, Integer>() {
            @WorkerThread
            @Override
            public Integer run(MessageDao messageDao) {
                return messageDao.countById(messageId);
            }
        }, 0, false).intValue();
    }

    /**
     * The channel cache and memory maps for this URL are cleared before the DAO call, whatever
     * that call later returns.
     */
    @WorkerThread

    int deleteAll3(@NonNull final String channelUrl) {
        Logger.debug(">> MessageDataSource::deleteAll(): %s", new Object[]{channelUrl});

        ChannelCacheManager.getInstance().clearChannels(Collections.singletonList(channelUrl));
        clearMemoryCacheForChannels(Collections.singletonList(channelUrl));

        return executeWrite(new DbTask<MessageDao, Integer>() {
            @WorkerThread
            @Override
            public Integer run(MessageDao messageDao) {
                return messageDao.countByUrl(channelUrl);
            }
        }, 0, false).intValue();
    }

    /**
     * Same order as deleteAll3, applied to every URL in the list.
     */
    @WorkerThread

    int deleteAll2(@NonNull final List<String> channelUrls) {
        Logger.debug(">> MessageDataSource::deleteAll(): %s", new Object[]{channelUrls.size()});

        ChannelCacheManager.getInstance().clearChannels(channelUrls);
        clearMemoryCacheForChannels(channelUrls);

        return executeWrite(new DbTask<MessageDao, Integer>() {
            @WorkerThread
            @Override
            public Integer run(MessageDao messageDao) {
                return messageDao.countByKeys(channelUrls);
            }
        }, 0, false).intValue();
    }

    /**
     * Memory maps and channel cache are left as they are; only the DAO is called.
     */
    @WorkerThread

    int deleteAllBefore2(final String channelUrl, final long messageOffset) {
        Logger.debug(">> MessageDataSource::deleteAllBefore(), messageOffset = %s", new Object[]{Long.valueOf(messageOffset)});
        return executeWrite(new DbTask<MessageDao, Integer>() {
            @WorkerThread
            @Override
            public Integer run(MessageDao messageDao) {
                return messageDao.countByKeyAndId(channelUrl, messageOffset);
            }
        }, 0, false).intValue();
    }

    /**
     * No event goes through toUpsertResult. When notify is true, each handler's onCancelled gets
     * the message passed in here, not the entry removed from memory.
     */
    @WorkerThread

    void cancelMessage2(@NonNull final BaseMessage message, final boolean notify) {
        Logger.debug(">> MessageDataSource::cancelMessage(), requestId = %s, notify: %s", new Object[]{message.getRequestId(), Boolean.valueOf(notify)});

        executeWrite(new DbTask<MessageDao, List<Boolean>>() {
            @WorkerThread
            @Override
            public List<Boolean> run(MessageDao messageDao) {
                return messageDao.upsertAll2(Collections.singletonList(message));
            }
        }, Collections.<Boolean>emptyList(), false);

        lock.lock();
        try {
            // The return value is dropped; the call is made for its removal of the first entry
            // with this request id, looked for in the channel's pending list first and then its
            // failed list.
            findPendingMessage(message);
        } finally {
            lock.unlock();
        }

        if (notify) {
            CoreUtils.post(new Runnable() {
                @Override
                public void run() {
                    Iterator iterator = handlers.values().iterator();

                    while (iterator.hasNext()) {
                        MessageDataSource.DataSourceListener handler = (MessageDataSource.DataSourceListener)iterator.next();
                        handler.onCancelled(message);
                    }

                }
            });
        }
    }

    @WorkerThread

    int getCount2(@NonNull final GroupChannel params) {
        Logger.debug(">> MessageDataSource::getCount(), channelUrl=%s, chunk=%s", new Object[]{params.getUrl(), GroupChannelSync.getSyncedRange(params)});
        return execute(new DbTask<MessageDao, Integer>() {
            @WorkerThread
            @Override
            public Integer run(MessageDao messageDao) {
                return messageDao.countByChannel(params);
            }
        }, 0);
    }

    @Override
    MessageDao getDatabase() {
        return DatabaseManager.getInstance().getMessageDao();
    }

    /**
     * Appends to whatever the maps already hold, with no request-id check, so a second call
     * without clearMemoryCache2 adds each message again.
     */
    @WorkerThread

    void loadAllLocalMessages2() {
        Logger.debug(">> MessageDataSource::loadAllLocalMessages()");
        execute(new DbTask<MessageDao, Void>() {
            @Override
            public Void run(MessageDao messageDao) {
                lock.lock();
                try {
                // Messages are placed by which query returned them, not by their own status as
                // cacheMessage does: getAllCached rows go to pending.
                Iterator iterator = messageDao.getAllCached().iterator();

                BaseMessage message;
                List list;
                while(iterator.hasNext()) {
                    message = (BaseMessage)iterator.next();
                    list = (List)pendingMessages.get(message.getChannelUrl());
                    if (list == null) {
                        List newList = new ArrayList();
                        newList.add(message);
                        pendingMessages.put(message.getChannelUrl(), newList);
                    } else {
                        list.add(message);
                    }
                }

                // Rows from getAllSorted go to the failed map, each channel's list keeping the
                // order the query returned.
                iterator = messageDao.getAllSorted().iterator();

                while(iterator.hasNext()) {
                    message = (BaseMessage)iterator.next();
                    list = (List)failedMessages.get(message.getChannelUrl());
                    if (list == null) {
                        List newList = new ArrayList();
                        newList.add(message);
                        failedMessages.put(message.getChannelUrl(), newList);
                    } else {
                        list.add(message);
                    }
                }

                Logger.debug("load all local messages finished()");
                } finally {
                    lock.unlock();
                }
                return null;
            }
        }, null);
    }

    /**
     * Returns a new flat list, so callers can iterate it after the lock is released. Order within
     * a channel is insertion order, while channel order follows the HashMap. Returns empty when
     * the database is disabled.
     */
    @AnyThread
    @NonNull
    List<BaseMessage> loadAllPendingMessages2() {
        Logger.debug(">> MessageDataSource::loadAllPendingMessages()");
        if (isDbDisabled()) return Collections.emptyList();

        lock.lock();
        try {
            List<BaseMessage> messages = new ArrayList<>();
            for (List<BaseMessage> pendingMessage : pendingMessages.values()) {
                messages.addAll(pendingMessage);
            }
            return messages;
        } finally {
            lock.unlock();
        }
    }

    /**
     * The whole loop runs inside a Runnable handed to CoreUtils.post, not on the caller's stack.
     */
    private void notifyUpsertResults(@NonNull final List<MessageUpsertEvent> batchUpsertResult) {
        Logger.debug(">> MessageDataSource::notifyUpsertResults results size: %s", new Object[]{Integer.valueOf(batchUpsertResult.size())});
        CoreUtils.post(new Runnable() {
            public void run() {
                Logger.debug("handlers: %s", new Object[]{Integer.valueOf(handlers.values().size())});
                for (int i = 0; i < batchUpsertResult.size(); ++i) {
                    MessageUpsertEvent result = batchUpsertResult.get(i);
                    // Events of type NOTHING, for example FAILED re-upserted as FAILED, reach no
                    // listener.
                    if (result.getType() != MessageUpsertEvent.UpsertType.NOTHING) {
                        Iterator iterator = handlers.values().iterator();

                        while(iterator.hasNext()) {
                            MessageDataSource.DataSourceListener handler = (MessageDataSource.DataSourceListener)iterator.next();
                            handler.onUpserted(result);
                        }
                    }
                }

            }
        });
    }

    /**
     * Creates a channel's list on its first message. Messages that are neither PENDING nor FAILED,
     * such as SUCCEEDED ones, are not kept.
     */
    private void cacheMessage(@NonNull BaseMessage message) {
        if (message.getSendingStatus() == BaseMessage.SendStatus.PENDING) {
            List<BaseMessage> messages = (List)pendingMessages.get(message.getChannelUrl());
            if (messages == null) {
                messages = new ArrayList<>();
                ((List)messages).add(message);
                pendingMessages.put(message.getChannelUrl(), (List) messages);
            } else {
                ((List)messages).add(message);
            }
        } else if (message.getSendingStatus() == BaseMessage.SendStatus.FAILED) {
            List<BaseMessage> messages = (List)failedMessages.get(message.getChannelUrl());
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                failedMessages.put(message.getChannelUrl(), (List)messages);
            } else {
                ((List)messages).add(message);
            }
        }

    }

    /**
     * Removes as well as returns: the first entry with this request id in the channel's pending
     * list, or failing that in its failed list; null if neither has it.
     */
    @Nullable
    private BaseMessage findPendingMessage(@NonNull BaseMessage message) {
        List<BaseMessage> messages = pendingMessages.get(message.getChannelUrl());
        if (messages != null) {
            BaseMessage ret = removeByRequestId(messages, message.getRequestId());
            if (ret != null) {
                return ret;
            }
        }

        return findFailedMessage(message);
    }

    /**
     * Same removal as the pending lookup, limited to the failed list.
     */
    @Nullable
    private BaseMessage findFailedMessage(@NonNull BaseMessage message) {
        List<BaseMessage> messages = (List)failedMessages.get(message.getChannelUrl());
        if (messages != null) {
            BaseMessage ret = removeByRequestId(messages, message.getRequestId());
            if (ret != null) {
                return ret;
            }
        }

        return null;
    }

    /**
     * The old entry must be removed before cacheMessage runs. Otherwise the lookup would find and
     * remove the message just cached, since it has the same request id. Examples: old FAILED to
     * new PENDING gives FAILED_TO_PENDING; old PENDING to new PENDING gives NOTHING.
     */
    @NonNull
    private MessageUpsertEvent toUpsertResult(BaseMessage updatedMessage) {
        BaseMessage oldMessage = findPendingMessage(updatedMessage);
        cacheMessage(updatedMessage);

        MessageUpsertEvent.UpsertType type = MessageUpsertEvent.UpsertType.NOTHING;
        if (oldMessage != null) {
            switch (oldMessage.getSendingStatus()) {
                case FAILED:
                    switch (updatedMessage.getSendingStatus()) {
                        case SUCCEEDED:
                            type = MessageUpsertEvent.UpsertType.FAILED_TO_SUCCEEDED;
                            break;
                        case PENDING:
                            type = MessageUpsertEvent.UpsertType.FAILED_TO_PENDING;
                            break;
                        default:
                            break;
                    }
                    break;
                case PENDING:
                    switch (updatedMessage.getSendingStatus()) {
                        case SUCCEEDED:
                            type = MessageUpsertEvent.UpsertType.PENDING_TO_SUCCEEDED;
                            break;
                        case FAILED:
                            type = MessageUpsertEvent.UpsertType.PENDING_TO_FAILED;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else if (updatedMessage.getSendingStatus() == BaseMessage.SendStatus.PENDING) {
            type = MessageUpsertEvent.UpsertType.PENDING_CREATED;
        }

        return new MessageUpsertEvent(oldMessage, updatedMessage, type);
    }

    /**
     * Holds the lock across the whole batch, so readers that also take it never see half of it
     * applied. Within a batch, later messages see earlier ones. Example: [PENDING r, SUCCEEDED r]
     * gives PENDING_CREATED, then PENDING_TO_SUCCEEDED.
     */
    @NonNull
    private List<MessageUpsertEvent> updateMemoryCache(@NonNull List<BaseMessage> messages) {
        Logger.debug(">> MessageDataSource::updateMemoryCache messages size: %s", new Object[]{messages.size()});
        lock.lock();
        try {
            List<MessageUpsertEvent> results = new ArrayList<>();
            for (BaseMessage message : messages) {
                results.add(toUpsertResult(message));
            }

            return results;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Update the cache, post the events, then return the same list to the caller.
     */
    @NonNull
    private List<MessageUpsertEvent> upsertMemoryCacheAndNotify(@NonNull List<BaseMessage> messages) {
        Logger.debug(">> MessageDataSource:: messages size: %s", new Object[]{messages.size()});
        List<MessageUpsertEvent> results = updateMemoryCache(messages);
        notifyUpsertResults(results);
        return results;
    }

    private boolean isDbDisabled() {
        return CoreUtils.isDatabaseDisabled();
    }

    /**
     * Both maps are cleared for each URL under one lock hold; unknown URLs are ignored.
     */
    private void clearMemoryCacheForChannels(@NonNull List<String> channelUrls) {
        Logger.debug(">> MessageDataSource::clearMemoryCache(), channels: %s", new Object[]{channelUrls.size()});

        lock.lock();
        try {
            for (String channelUrl : channelUrls) {
                pendingMessages.remove(channelUrl);
                failedMessages.remove(channelUrl);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removes only the first match, through the iterator so the list is not changed under the
     * loop. Each stored message's request id must be non-null, or equals is called on null.
     */
    @Nullable
    private BaseMessage removeByRequestId(@NonNull List<BaseMessage> messages, @NonNull String requestId) {
        Iterator iterator = messages.iterator();

        while (iterator.hasNext()) {
            BaseMessage m = (BaseMessage) iterator.next();
            if (m.getRequestId().equals(requestId)) {
                iterator.remove();
                return m;
            }
        }

        return null;
    }

    /**
     * onUpserted gets each event whose type is not NOTHING; onCancelled is called by
     * cancelMessage2 only when notify is true.
     */
    interface DataSourceListener {
        void onUpserted(@NonNull MessageUpsertEvent result);

        void onCancelled(@NonNull BaseMessage message);
    }
}
