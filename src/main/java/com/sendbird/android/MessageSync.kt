/*
 * Syncs one group channel's cached messages with the server in two directions. It fetches pages
 * forward from the end of the channel's synced range and backward from its start, each direction
 * on its own single-thread executor. Every page is upserted into MessageDataSource and merged into
 * the channel through updateMessageChunk, and the channel is then saved in ChannelCacheManager.
 * run2 decides which directions to load and blocks on their futures. dispose stops both executors
 * for good. Instances sort by priority and then creation time, but compare equal by channel URL.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import logging.LogCategory
import logging.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * maxLoopCount.first caps the number of backward pages and second caps forward pages, with -1
 * meaning no cap; fetchCount is the page size for either direction.
 */
class MessageSync(
    val channel: GroupChannel,
    private val maxLoopCount: Pair<Int, Int>,
    @param:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private val fetchCount: Int,
) : Comparable<MessageSync> {
    /**
     * Each direction has its own single thread, so loads in one direction run one after another.
     * After dispose the executors are never recreated; copy builds a new instance instead.
     */
    private val prevWorker: ExecutorService = Executors.newSingleThreadExecutor()
    private val nextWorker: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Primary sort key in compareTo, with createdAt breaking ties; copy carries both values over.
     */
    private val priority: AtomicInteger = AtomicInteger(0)
    private val createdAt: AtomicLong = AtomicLong(System.currentTimeMillis())
    /**
     * Set false only by dispose; both start methods then throw SendBirdException 800100 instead of
     * submitting work.
     */
    var isLive: Boolean = true
        private set

    @AnyThread
    @Throws(SendBirdException::class)
    private fun startNextWorker(start: Long): Future<*> {
        if (!isLive) {
            throw SendBirdException("MessageSync is already disposed: ${channel.url}", 800100)
        }

        return nextWorker.submit {
            val shouldLoadNext = needsNextLoad()
            Logger.debug(LogCategory.MESSAGE_SYNC, "loading next with ${channel.syncedRange?.toRangeString()}, from: $start, shouldLoadNext: $shouldLoadNext")
            if (!shouldLoadNext) return@submit

            var loadFrom = start
            val maxNextLoopCount = maxLoopCount.second
            var loopCount = 0
            // Asks for zero older and fetchCount newer messages, so each page extends the range
            // forward from loadFrom.
            val paramsForNext = MessageListParams.of(0, fetchCount)
            do {
                Logger.debug(LogCategory.MESSAGE_SYNC, "loading from: $loadFrom")
                val messages = fetchMessages(channel, loadFrom, paramsForNext) ?: break
                Logger.debug(LogCategory.MESSAGE_SYNC, "messages : ${messages.size}")
                val messageCount = (paramsForNext.countInRange(messages, loadFrom))
                // A full page means more may follow: with fetchCount 100, 100 messages in range
                // continue the loop, while 60 end it.
                val hasNext = messageCount >= paramsForNext.nextResultSize
                if (!channel.updateMessageChunk(MessageChunk.FACTORY.create(messages))) {
                    Logger.debug(LogCategory.MESSAGE_SYNC, "updateMessageChunk failed. stopping worker")
                    break
                }
                ChannelCacheManager.getInstance().updateChannel(channel)
                // The next page starts at the merged range's new end; a missing range stops the
                // loop.
                loadFrom = channel.syncedRange?.end ?: break
                Logger.debug(LogCategory.MESSAGE_SYNC, "hasNext: $hasNext, chunk: ${channel.syncedRange}, nextStartTs: $loadFrom")
                // With maxNextLoopCount 2, this stops after the second fetch.
                if (maxNextLoopCount != -1 && ++loopCount >= maxNextLoopCount) break
                pause()
            } while (hasNext && nextWorker.canContinueLoop())
            Logger.debug(LogCategory.MESSAGE_SYNC, "loopCount: $loopCount, isEnabled: ${nextWorker.isEnabled()}")
        }
    }

    @AnyThread
    @Throws(SendBirdException::class)
    private fun startPrevWorker(start: Long): Future<*> {
        if (!isLive) {
            throw SendBirdException("MessageSync is already disposed: ${channel.url}", 800100)
        }

        return prevWorker.submit {
            val chunk = channel.syncedRange
            Logger.debug(LogCategory.MESSAGE_SYNC, "loading prev with chunk: ${chunk?.toRangeString()}, from: $start, prevSyncDone: ${chunk?.isPrevSyncDone}")
            if (chunk?.isPrevSyncDone == true) return@submit

            // With no chunk, both budgets go to backward loading: (3, 2) gives 5 pages. If either
            // value is -1, only first is used, so (3, -1) gives 3 and (-1, 2) gives no cap.
            val maxPrevLoopCount = if (chunk != null) {
                maxLoopCount.first
            } else {
                // without any chunk, the next loop budget is spent on prev loading as well
                if (maxLoopCount.first != -1 && maxLoopCount.second != -1) {
                    maxLoopCount.first + maxLoopCount.second
                } else {
                    maxLoopCount.first
                }
            }
            Logger.debug(LogCategory.MESSAGE_SYNC, "prevLoopCount: $maxPrevLoopCount")

            if (chunk != null) {
                val cachedCount = MessageDataSource.getInstance().getCount2(channel)
                // Skips fetching when the cache already holds a full budget: fetchCount 100 and a
                // cap of 3 mean 300 or more cached messages end the task.
                if (maxPrevLoopCount != -1 && cachedCount >= fetchCount * maxPrevLoopCount) {
                    Logger.debug(
                        LogCategory.MESSAGE_SYNC,
                        "prev already loaded. maxPrevLoopCount: $maxPrevLoopCount, fetchCount: $fetchCount, cachedCount: $cachedCount"
                    )
                    return@submit
                }
            }

            var loadFrom = start
            var loopCount = 0
            val paramsForPrev = MessageListParams.of(fetchCount, 0)
            do {
                Logger.debug(LogCategory.MESSAGE_SYNC, "loading from: $loadFrom")
                val messages = fetchMessages(channel, loadFrom, paramsForPrev) ?: break
                Logger.debug(LogCategory.MESSAGE_SYNC, "messages : ${messages.size}")
                val messageCount = paramsForPrev.countInRange(messages, loadFrom)
                val hasPrev = messageCount >= paramsForPrev.prevResultSize
                // hasPrev goes into the new chunk, but the loop decides whether to continue from
                // isPrevSyncDone on the merged range, read before the channel is saved.
                if (!channel.updateMessageChunk(MessageChunk.FACTORY.create(messages, hasPrev))) {
                    Logger.debug(LogCategory.MESSAGE_SYNC, "updateMessageChunk failed. stopping worker")
                    break
                }
                val prevRemaining = channel.syncedRange?.isPrevSyncDone != true
                ChannelCacheManager.getInstance().updateChannel(channel)
                // Without a range, the next page restarts from Long.MAX_VALUE, the newest
                // messages.
                loadFrom = channel.syncedRange?.start ?: Long.MAX_VALUE
                Logger.debug(
                    LogCategory.MESSAGE_SYNC, "hasPrev: $prevRemaining, " +
                            "chunk: ${channel.syncedRange}, nextStartTs: $loadFrom"
                )
                if (maxPrevLoopCount != -1 && ++loopCount >= maxPrevLoopCount) break
                pause()
            } while (prevRemaining && prevWorker.canContinueLoop())
            Logger.debug(LogCategory.MESSAGE_SYNC, "loopCount: $loopCount, enabled: ${prevWorker.isEnabled()}")
        }
    }

    /**
     * Checked after every page so that dispose, a global sync switch or disabling the channel
     * cache stops a running loop.
     */
    private fun ExecutorService.canContinueLoop() = isEnabled() && CoreUtils.isMessageSyncEnabled() && channel.isCacheEnabled

    /**
     * gets latest message ts and compares with current chunk end.
     * if those are same, then no need to load next
     */
    private fun needsNextLoad(): Boolean {
        // A channel without a last message, or without a synced range, always counts as needing a
        // forward load.
        val latestMessageCreatedAt = channel.lastMessage?.createdAt
        return latestMessageCreatedAt == null || latestMessageCreatedAt != channel.syncedRange?.end
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSync) return false

        // Equality and hashCode depend only on the channel URL, so collections keep one sync per
        // channel regardless of priority or age.
        return channel.url == other.channel.url
    }

    override fun hashCode(): Int {
        return HashUtils.hash(channel.url)
    }

    /**
     * Lower priority values sort first; for equal priorities the older createdAt sorts first.
     */
    override fun compareTo(other: MessageSync): Int {
        val priorityComparison = priority.get().compareTo(other.priority.get())
        if (priorityComparison == 0) {
            val a = createdAt.get()
            val b = other.createdAt.get()
            return if (a < b) -1 else if (a == b) 0 else 1
        } else {
            return priorityComparison
        }
    }

    @AnyThread
    fun dispose() {
        Logger.debug(LogCategory.MESSAGE_SYNC, "dispose : $this")
        // Repeated calls return early, so shutdown happens once.
        if (!isLive) return
        isLive = false

        if (prevWorker.isEnabled()) {
            // shutdownNow interrupts a running loop, typically inside pause's Thread.sleep, and a
            // caller blocked in run2 then gets the failure from Future.get.
            prevWorker.shutdownNow()
        }
        if (nextWorker.isEnabled()) {
            nextWorker.shutdownNow()
        }
    }

    @WorkerThread
    @Synchronized
    @Throws(Exception::class)
    fun run2(apiCallCount: Int) {
        Logger.debug(LogCategory.MESSAGE_SYNC, "run : ${channel.url}. apiCallCount: $apiCallCount")
        // Pending messages are loaded before syncedRange is read, so the branch below sees the
        // current range.
        channel.loadPending()
        val chunk = channel.syncedRange
        when {
            chunk == null -> {
                Logger.debug(
                    LogCategory.MESSAGE_SYNC,
                    "no chunk. loading only prev from ${Long.MAX_VALUE}"
                )
                // With no range yet, only backward loading runs, starting from the newest
                // messages; get blocks until it finishes and rethrows any failure.
                startPrevWorker(start = Long.MAX_VALUE)?.get()
            }

            else -> {
                Logger.debug(LogCategory.MESSAGE_SYNC, "starting chunk : ${chunk.toRangeString()}")

                // A count of 1 runs forward and then backward loading one after the other, so only
                // one request is in flight. Larger counts start both workers and wait for each.
                if (apiCallCount == 1) {
                    val shouldLoadNext = needsNextLoad()
                    Logger.debug(
                        LogCategory.MESSAGE_SYNC,
                        "loading both one by one. shouldLoadNext: $shouldLoadNext, prevSyncDone: ${chunk.isPrevSyncDone}"
                    )
                    if (shouldLoadNext) {
                        // Forward loading starts at the range end and backward loading at its
                        // start, so neither refetches the range already synced.
                        startNextWorker(start = chunk.end)?.get()
                    }
                    if (!chunk.isPrevSyncDone) {
                        startPrevWorker(start = chunk.start)?.get()
                    }
                } else {
                    val shouldLoadNext = needsNextLoad()
                    Logger.debug(LogCategory.MESSAGE_SYNC, "loading both simultaneously. shouldLoadNext: $shouldLoadNext")
                    val nextWorkerJob = if (shouldLoadNext) startNextWorker(start = chunk.end) else null
                    Logger.debug(LogCategory.MESSAGE_SYNC, "prevSyncDone : ${chunk.isPrevSyncDone}")
                    val prevWorkerJob = if (!chunk.isPrevSyncDone) startPrevWorker(start = chunk.start) else null
                    nextWorkerJob?.get()
                    prevWorkerJob?.get()
                }
            }
        }
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, isLive=$isLive, priority=$priority, createdAt=$createdAt)"
    }

    companion object {
        /**
         * Sleeps the configured delay between pages; the thread blocks for that long.
         */
        private fun pause() = Thread.sleep(SyncConfigHolder.pauseMillis())

        @WorkerThread
        @Throws(SendBirdException::class)
        private fun fetchMessages(channel: GroupChannel, loadFrom: Long, params: MessageListParams): List<BaseMessage>? {
            Logger.debug(
                LogCategory.MESSAGE_SYNC,
                "loadFrom $loadFrom, limit=(${params.prevResultSize},${params.nextResultSize})"
            )
            val messages = try {
                val apiClient = APIClient.getInstance()
                // The ALL message type is sent as no filter; other filters pass their value.
                // Messages that fromJson cannot build are dropped, and any exception is wrapped in
                // SendBirdException.
                val result = apiClient.loadMessages(
                    false,
                    channel.url,
                    0L,
                    null,
                    loadFrom,
                    params.prevResultSize,
                    params.nextResultSize,
                    params.reverse,
                    params.includeMetaArray,
                    params.messageType?.takeIf { it != BaseChannel.MessageTypeFilter.ALL }?.value(),
                    params.customType,
                    params.userIds?.toMutableSet(),
                    params.includeReplies,
                    params.includeParentMessageInfo,
                    params.includeThreadInfo,
                    false
                ).asJsonObject ?: return null

                result["messages"].asJsonArray.mapNotNull { BaseMessage.fromJson(it, channel.url, BaseChannel.ChannelType.GROUP) }
            } catch (e: Exception) {
                throw SendBirdException(e)
            }
            // Only non-empty pages of cache-enabled channels are written to MessageDataSource; the
            // list is returned either way.
            if (channel.isCacheEnabled && messages.isNotEmpty()) {
                MessageDataSource.getInstance().upsertAll4(messages)
            }
            return messages
        }

        /**
         * The copy gets fresh executors and isLive true but keeps priority and createdAt, so it
         * sorts exactly where the original did.
         */
        fun copy(messageSync: MessageSync): MessageSync {
            val new = MessageSync(
                channel = messageSync.channel,
                maxLoopCount = messageSync.maxLoopCount,
                fetchCount = messageSync.fetchCount
            )
            new.priority.set(messageSync.priority.get())
            new.createdAt.set(messageSync.createdAt.get())
            return new
        }
    }
}
