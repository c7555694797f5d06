/*
 * Queues pending messages and resends them one at a time on a single worker thread, but only while
 * the online flag is set. registerMessage stores a pending message and enqueues it, and
 * onConnected sets the flag and submits a ResendTask. Each task peeks at the head of the queue,
 * sends it, and blocks until the send callback fires. Depending on the outcome, the task removes
 * the head and submits the next run, or it leaves the head queued. pendingQueue, activeTasks and
 * online are shared between callers and the worker, and onDisconnected and clearAll cancel the
 * tracked futures.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.sendbird.android.AutoResender.ResendOutcome.AutoResendableFailed
import com.sendbird.android.AutoResender.ResendOutcome.ChannelDeleted
import com.sendbird.android.AutoResender.ResendOutcome.NonAutoResendableFailed
import com.sendbird.android.AutoResender.ResendOutcome.Succeeded
import logging.LogCategory
import logging.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

internal object AutoResender {
    /**
     * Keeps pending messages in a queue and resends them one by one while the connection is online.
     */

    interface ResendTarget

    /**
     * Registered messages are upserted here, and clearAll marks still-queued messages as failed
     * here.
     */
    private val messageDataSource: MessageDataSource = MessageDataSource.getInstance()

    /**
     * Pending messages waiting to be resent.
     */
    private val pendingQueue: BlockingQueue<BaseMessage> = LinkedBlockingQueue()
    /**
     * Futures stay here until done, or until clearAll or onDisconnected cancels and clears them.
     */
    private val activeTasks: MutableList<Future<*>> = mutableListOf()
    /**
     * With one thread, submitted runs execute one after another in order, so only one message is
     * being sent at a time and queue order is kept.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * This flag is set only by onConnected and onDisconnected, and it is read from the worker
     * thread by ResendTask and from callers by registerMessage.
     */
    private val online: AtomicReference<Boolean> = AtomicReference(false /* initial */)

    /**
     * Returns the live queue, not a copy, so changes made through it affect what ResendTask sends.
     */
    fun getPendingQueue() = pendingQueue

    val listener: ResendTarget?
        get() = null

    /**
     * The outcome of one resend attempt, and ResendTask chooses what to do with the queue head
     * from its subtype.
     */
    sealed class ResendOutcome {
        class Succeeded(private val message: BaseMessage) : ResendOutcome() {
            override fun toString(): String {
                return "Succeeded(message=${message.summary})"
            }
        }

        /**
         * message is null when the send callback returned no message.
         */
        class NonAutoResendableFailed(private val message: BaseMessage?, private val e: SendBirdException) : ResendOutcome() {
            override fun toString(): String {
                return "NonAutoResendableFailed(message=${message?.summary}, e=$e)"
            }
        }

        class AutoResendableFailed(private val message: BaseMessage, private val e: SendBirdException) : ResendOutcome() {
            override fun toString(): String {
                return "AutoResendableFailed(message=${message.summary}, e=$e)"
            }
        }

        /**
         * failOnGetChannel is true when the channel lookup failed, and false when the send failed
         * with an error code in NonRetryableErrorCodes.
         */
        data class ChannelDeleted(private val failOnGetChannel: Boolean) : ResendOutcome()
    }

    /**
     * Checks run in order: no returned message, then no error, then a non-retryable error code,
     * then the isAutoResendable flag. For example, a message that returns with errorCode 900020
     * and an exception gives ChannelDeleted(false), even if it is auto-resendable.
     */
    private fun tryResend(message: BaseMessage): ResendOutcome {
        val filter = getChannel(message) ?: return ChannelDeleted(true)
        val (resent, e) = sendAndAwait(filter, message)
        Logger.debug(LogCategory.AUTO_RESENDER, "resend result status:${resent?.sendStatus}, e:$e")
        val result = if (resent == null) {
            NonAutoResendableFailed(null, e!!)
        } else if (e == null) {
            Succeeded(resent)
        } else if (NonRetryableErrorCodes.codes.contains(resent.errorCode)) {
            ChannelDeleted(false)
        } else if (resent.isAutoResendable) {
            AutoResendableFailed(resent, e)
        } else {
            NonAutoResendableFailed(resent, e)
        }
        return result
    }

    /**
     * Any exception from forChannel becomes null, which tryResend reports as ChannelDeleted(true).
     */
    private fun getChannel(message: BaseMessage): BaseChannel? {
        return try {
            BaseChannel.forChannel(message.channelUrl, message.requestId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Blocks the worker thread until the UserMessage or FileMessage callback delivers its result,
     * which turns the callback-based send into a plain return value.
     */
    private fun sendAndAwait(filter: BaseChannel, message: BaseMessage): Pair<BaseMessage?, SendBirdException?> {
        var result: Pair<BaseMessage?, SendBirdException?>? = null
        val latch: CountDownLatch = CountDownLatch(1)
        when (message) {
            is UserMessage -> {
                filter.sendUserMessage(message, object : BaseChannel.UserMessageCallback {
                    override fun onResult(sent: UserMessage?, e: SendBirdException?) {
                        result = Pair(sent, e)
                        latch.countDown()
                    }
                })
            }
            is FileMessage -> {
                filter.sendFileMessage(message, object : BaseChannel.FileMessageCallback {
                    override fun onResult(sent: FileMessage?, e: SendBirdException?) {
                        result = Pair(sent, e)
                        latch.countDown()
                    }
                })
            }
        }
        // The wait has no timeout, and cancel(true) from onDisconnected or clearAll interrupts it
        // with InterruptedException.
        latch.await()
        return result!!
    }

    @WorkerThread
    @Synchronized
    fun clearAll() {
        Logger.debug(LogCategory.AUTO_RESENDER, "clearAll")
        // Running tasks are cancelled before the queue is marked failed and emptied, so no task
        // keeps sending from it.
        activeTasks.forEach { it.cancel(true) }
        activeTasks.clear()
        messageDataSource.markFailed(pendingQueue.toList())
        pendingQueue.clear()
    }

    /**
     * Appends stored pending messages without a duplicate check and without starting a send, so
     * sending begins at the next resendHead call.
     */
    @WorkerThread
    fun loadPendingMessages() {
        val messages: List<BaseMessage> = messageDataSource.loadAllPendingMessages2()
        pendingQueue.addAll(messages)
    }

    @AnyThread
    @Synchronized
    fun onConnected() {
        Logger.debug(LogCategory.AUTO_RESENDER, "onConnected")
        // The flag is set before the task is submitted, so that task passes its online check.
        online.set(true)
        resendHead()
    }

    @AnyThread
    @Synchronized
    fun onDisconnected() {
        Logger.debug(LogCategory.AUTO_RESENDER, "onDisconnected")
        online.set(false)
        // Only tasks are cancelled here, and the queue is kept so its messages wait for the next
        // onConnected.
        activeTasks.apply {
            forEach { it.cancel(true) }
            clear()
        }
    }

    /**
     * A stateless singleton that can be submitted many times. Each run handles at most the head
     * message, and it chains the next run itself after a success or a permanent failure.
     */
    object ResendTask : Runnable {
        override fun run() {
            val resender = AutoResender
            // peek, not poll, keeps the message queued while it is sent, so registerMessage still
            // sees it and an auto-resendable failure leaves it in place.
            val message = pendingQueue.peek() ?: return
            if (!online.get()) {
                return
            }
            val result = tryResend(message)
            Logger.debug(LogCategory.AUTO_RESENDER, "auto resend result : $result")
            // After AutoResendableFailed, nothing is removed and no new run is submitted, so
            // sending pauses until onConnected, or registerMessage while online, calls resendHead.
            when (result) {
                is ChannelDeleted -> {
                    ChannelCacheManager.getInstance().onChannelDeleted(message.channelUrl)
                    // Removes every queued message that shares the head's requestId, not only the
                    // head itself.
                    pendingQueue.removeAll { it.requestId == message.requestId }
                    resendHead()
                }
                is Succeeded, is NonAutoResendableFailed -> {
                    // Drops the head whether the send succeeded or failed for good, then moves on
                    // to the next message.
                    pendingQueue.poll()
                    resendHead()
                }
                is AutoResendableFailed -> {
                    // nop
                }
            }
            resender.listener?.apply {
            }
        }
    }

    @WorkerThread
    fun registerMessage(message: BaseMessage): Boolean {
        // Non-pending messages are rejected with false, and an already-queued messageId returns
        // true without enqueueing again.
        if (message.sendStatus != BaseMessage.SendStatus.PENDING) {
            return false
        }
        if (pendingQueue.any { it.messageId == message.messageId }) {
            // enqueued
            return true
        }
        message.isAutoResendable = true
        message.sendStatus = BaseMessage.SendStatus.PENDING
        // The message is persisted before it is queued.
        messageDataSource.upsert3(message)
        Logger.debug(LogCategory.AUTO_RESENDER, "register new message")
        pendingQueue.add(message)
        // While offline, the message only waits in the queue until onConnected.
        if (online.get()) {
            resendHead()
        }
        return true
    }

    /**
     * Submits a task that resends the head of the pending queue.
     */
    @VisibleForTesting
    @Synchronized
    internal fun resendHead() {
        Logger.debug(LogCategory.AUTO_RESENDER, "resendHeadAndRepeat called [queue : ${pendingQueue.size}]")
        // Every call submits a new run, even if one is already waiting. Extra runs simply process
        // whatever the head is then, or return when the queue is empty.
        val future: Future<*> = executor.submit(ResendTask)
        // Pruning finished futures keeps activeTasks down to the runs that can still be cancelled.
        activeTasks.removeAll { it.isDone }
        activeTasks.add(future)
    }
}
