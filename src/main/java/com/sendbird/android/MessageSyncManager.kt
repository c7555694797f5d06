/*
 * Runs per-channel message syncs under a cap on concurrent API calls. MessageSync items wait in a
 * priority queue; one consumer thread takes them, skips channels that already have a live sync,
 * reserves one or two permits from a semaphore sized to the cap, and hands each item to a cached
 * worker pool. Each worker runs the sync, then disposes it, unregisters it, returns its permits
 * and notifies listeners on the main thread. startSynchronizer rebuilds the executors and
 * semaphore whenever the cap changes, requeuing copies of running syncs; disposeSynchronizer stops
 * everything and empties the queue.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import logging.LogCategory
import logging.Logger
import java.util.Collections
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

internal object MessageSyncManager {
    /**
     * Current API-call cap; 0 means stopped, and startSynchronizer compares against it to skip
     * rebuilding when the cap is unchanged.
     */
    private val maxApiCalls = AtomicInteger(0)
    /**
     * Reverse natural order, so take() returns the greatest MessageSync first; the queue is
     * unbounded and 11 is only its initial capacity.
     */
    private val pendingQueue: BlockingQueue<MessageSync> = PriorityBlockingQueue<MessageSync>(11, Collections.reverseOrder())
    private var consumerExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val consumerThread = AtomicReference<Thread>()
    private var workerExecutor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Starts with zero permits, so nothing can run until startSynchronizer installs a semaphore
     * sized to the cap.
     */
    private var apiCallPermits = Semaphore(0)

    private val running = AtomicBoolean()
    /**
     * Channel URL to its running sync; lets the consumer skip duplicates and lets cancel or
     * dispose calls reach a sync mid-run.
     */
    private val activeSyncs = ConcurrentHashMap<String, MessageSync>()
    private val listeners = mutableMapOf<String, SyncListener>()

    private var syncDisabled = false

    /**
     * Returns 1 when there is no synced range, previous-direction sync is done, or the range
     * already ends at the last message; otherwise 2. Example: range end 1000, last message created
     * at 1500 gives 2.
     */
    private fun requiredApiCallCount(channel: GroupChannel): Int {
        Logger.debug(LogCategory.MESSAGE_SYNC, "getting required apicall for ${channel.url}")
        val chunk = channel.syncedRange ?: return 1
        if (chunk.isPrevSyncDone) return 1

        return if (chunk.end == channel.lastMessage?.createdAt) {
            1
        } else {
            2
        }
    }

    @Synchronized
    private fun restartWorkers() {
        Logger.debug(LogCategory.MESSAGE_SYNC, "active: ${running.get()}, enabled: ${consumerExecutor.isEnabled()}")
        if (!running.get() || consumerExecutor.isEnabled()) return
        startSynchronizer(maxApiCalls.get())
    }

    @AnyThread
    private fun startConsumer(consumerExecutor: ExecutorService) {
        if (!CoreUtils.isMessageSyncEnabled()) return
        Logger.debug(LogCategory.MESSAGE_SYNC, "createConsumer. max permit : ${apiCallPermits.availablePermits()}")
        running.set(true)
        consumerExecutor.submit {
            consumerThread.set(Thread.currentThread())
            // shutdownNow interrupts a blocked take() or acquire(), so the exception below ends
            // this iteration and the loop condition then ends the loop.
            while (consumerExecutor.isEnabled()) {
                var messageSync: MessageSync? = null
                try {
                    messageSync = pendingQueue.take()
                    Logger.debug(LogCategory.MESSAGE_SYNC, "consumer take $messageSync, queueSize: ${pendingQueue.size}")
                    val active = activeSyncs[messageSync.channel.url]
                    // The duplicate is dropped here, not requeued.
                    if (active?.isLive == true) {
                        Logger.debug(LogCategory.MESSAGE_SYNC, "already running : $messageSync")
                        continue
                    }

                    // Example: required 2 with cap 1 gives 1.
                    var apiCallCount = min(requiredApiCallCount(messageSync.channel), maxApiCalls.get())
                    Logger.debug(LogCategory.MESSAGE_SYNC, "requiredApiCall: $apiCallCount")
                    if (apiCallCount == 1) {
                        apiCallPermits.acquire(apiCallCount)
                    } else {
                        // tryAcquire(2) is all-or-nothing and does not wait; if only one permit is
                        // free, the sync falls back to blocking for one and runs with a single
                        // call.
                        if (!apiCallPermits.tryAcquire(apiCallCount)) {
                            apiCallCount = 1
                            apiCallPermits.acquire(apiCallCount)
                        }
                    }
                    Logger.debug(LogCategory.MESSAGE_SYNC, "api call count acquired : $apiCallCount")
                    startWorker(messageSync, apiCallCount)
                } catch (e: Exception) {
                    // A copy of the taken item goes back in the queue so an interrupted or failed
                    // hand-off does not lose the channel.
                    messageSync?.let { pendingQueue.offer(MessageSync.copy(it)) }
                    Logger.debug(LogCategory.MESSAGE_SYNC, "consumer interrupted. messageSync: $messageSync")
                }
            }
            Logger.debug(LogCategory.MESSAGE_SYNC, "consumer enabled: ${consumerExecutor.isEnabled()}")
            // Clears the slot only if it still holds this thread, so a newer consumer's
            // registration is kept.
            consumerThread.compareAndSet(Thread.currentThread(), null)
            restartWorkers()
        }
    }

    @AnyThread
    private fun startWorker(messageSync: MessageSync, apiCallCount: Int) {
        Logger.debug(LogCategory.MESSAGE_SYNC, "apiCallCount: $apiCallCount")
        activeSyncs[messageSync.channel.url] = messageSync
        // Captured locally so permits go back to the semaphore they came from, even if
        // startSynchronizer has since installed a new one.
        val permits = apiCallPermits
        workerExecutor.submit {
            Logger.debug(LogCategory.MESSAGE_SYNC, "starting worker $messageSync")
            CoreUtils.runOnMainThread { listeners.forEach { (_, listener) -> listener.onStarted(messageSync.channel) } }
            var ex: Exception? = null
            try {
                Logger.debug(LogCategory.MESSAGE_SYNC, "start for $messageSync")
                messageSync.run2(apiCallCount)
                Logger.debug(LogCategory.MESSAGE_SYNC, "run done for $messageSync")
            } catch (e: Exception) {
                ex = e
                Logger.debug(LogCategory.MESSAGE_SYNC, "interrupted $messageSync")
            } finally {
                messageSync.dispose()
                // Two-argument remove deletes only this exact instance, leaving a newer sync for
                // the same channel registered.
                activeSyncs.remove(messageSync.channel.url, messageSync)
                permits.release(apiCallCount)
            }
            // The exception is null when run2 finished normally.
            CoreUtils.runOnMainThread { listeners.forEach { (_, listener) -> listener.onFinished(messageSync.channel, ex) } }
        }
    }

    @AnyThread
    fun cancelChannelSync(channelUrl: String) {
        Logger.debug(LogCategory.MESSAGE_SYNC, "delete $channelUrl")
        pendingQueue.removeAll { it.channel.url == channelUrl }
        // The worker's finally block unregisters the disposed sync and releases its permits.
        activeSyncs[channelUrl]?.dispose()
    }

    @AnyThread
    fun disposeChannel(channel: GroupChannel) {
        Logger.debug(LogCategory.MESSAGE_SYNC, "disposing ${channel.url}. messageSync: ${activeSyncs[channel.url]}")
        activeSyncs[channel.url]?.dispose()
        // Queue entries match by channel equality here, unlike cancelChannelSync, which matches by
        // URL.
        pendingQueue.removeAll { channel == it.channel }
    }

    @AnyThread
    fun disposeChannels(channels: List<GroupChannel>) {
        Logger.debug(LogCategory.MESSAGE_SYNC, "dispose ${channels.size} channels.")
        channels.forEach { disposeChannel(it) }
    }

    @AnyThread
    fun startSync() {
        if (!CoreUtils.isMessageSyncEnabled() || syncDisabled) {
            disposeSynchronizer()
        } else {
            // The configured cap is limited to at most 4.
            startSynchronizer(min(SyncConfigHolder.config.maxApiCalls, 4))
        }
    }

    @AnyThread
    @Synchronized
    fun startSynchronizer(maxApiCalls: Int) {
        if (!CoreUtils.isMessageSyncEnabled()) {
            disposeSynchronizer()
            return
        }
        Logger.debug(LogCategory.MESSAGE_SYNC, "start synchronizer. maxApiCall: $maxApiCalls")
        // REMARK: current number of workers.
        if (this.maxApiCalls.getAndSet(maxApiCalls) == maxApiCalls) {
            Logger.debug(LogCategory.MESSAGE_SYNC, "same number of workers")
            return
        }
        // Running syncs are requeued as copies first because shutdownNow interrupts their workers,
        // whose finally blocks dispose them.
        activeSyncs.forEach { (_, sync) -> pendingQueue.offer(MessageSync.copy(sync)) }
        consumerExecutor.shutdownNow()
        workerExecutor.shutdownNow()
        activeSyncs.clear()

        val workerCount = this.maxApiCalls.get()
        // A zero or negative cap tears everything down instead of starting workers.
        if (workerCount <= 0) {
            disposeSynchronizer()
            return
        }
        apiCallPermits = Semaphore(workerCount)
        consumerExecutor = Executors.newSingleThreadExecutor()
        workerExecutor = Executors.newCachedThreadPool()
        startConsumer(consumerExecutor)
    }

    @AnyThread
    fun disposeSynchronizer() {
        Logger.debug(LogCategory.MESSAGE_SYNC, "disposing message syncmanager")
        running.compareAndSet(true, false)
        // Resetting to 0 ensures the next positive startSynchronizer call does not take the
        // unchanged-cap shortcut.
        maxApiCalls.set(0)
        consumerExecutor.shutdownNow()
        workerExecutor.shutdownNow()
        activeSyncs.clear()
        // Unlike a cap change, disposal also discards all queued syncs.
        pendingQueue.clear()
    }

    /**
     * Both callbacks are delivered on the main thread, once when a worker starts a channel and
     * once when it ends.
     */
    interface SyncListener {
        fun onStarted(channel: GroupChannel)

        fun onFinished(channel: GroupChannel, exception: Exception?)
    }
}
