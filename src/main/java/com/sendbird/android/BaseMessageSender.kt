/*
 * Reports the outcome of sending a message of type T back to the subclass through onSendResult,
 * and every such call in this class is posted to the main thread. Before reporting, failed,
 * canceled, pending and finished messages may be written to the message cache or registered with
 * AutoResender. That work runs on one background thread shared by every sender, so cache writes
 * from all senders run one at a time in the order they were submitted. The public methods may be
 * called from any thread.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger

internal abstract class BaseMessageSender<T : BaseMessage>(private val channelType: BaseChannel.ChannelType) {
    /**
     * Called on the main thread. The error is null for success and for upsertMessage, and the
     * message is null when the caller passed none.
     */
    abstract fun onSendResult(userMessage: T?, e: SendBirdException?)

    private fun notifyOnMainThread(message: T?, e: SendBirdException?) {
        CoreUtils.runOnMainThread(Runnable { onSendResult(message, e) })
    }

    @AnyThread
    fun handleFailedMessage(pendingMessage: T?, failedMessage: T?, e: SendBirdException) {
        Logger.debug("pendingMessage: " + pendingMessage?.requestId + ", failedMessage: " + failedMessage?.requestId)
        // With no failed message there is nothing to store, so the error is reported at once
        // without using the executor.
        if (failedMessage == null) {
            notifyOnMainThread(failedMessage, e);
        } else {
            Logger.debug("failedMessage status: " + failedMessage.sendStatus)
            executor.submit(Runnable {
                // The status is read inside the task, so it is the value at the time the task
                // runs, not at the time of submission.
                val state = failedMessage.sendStatus
                if (state != null) {
                    when (state) {
                        BaseMessage.SendStatus.FAILED -> {
                            Logger.debug("useCaching: " + CoreUtils.isUseCaching() + ", channelType: " + channelType + ", isAutoResendable: " + failedMessage.isAutoResendable)
                            // Auto-resend path: it needs caching on, a GROUP channel and an
                            // auto-resendable message. The pending copy is registered unless the
                            // failed one is already registered. The failed message itself is not
                            // written to the cache on this path.
                            if (CoreUtils.isUseCaching() && channelType == BaseChannel.ChannelType.GROUP && failedMessage.isAutoResendable) {
                                if (!failedMessage.isRegisteredForResend && pendingMessage != null) {
                                    val registered =
                                        AutoResender.registerMessage(pendingMessage)
                                    Logger.debug("autoResendRegistered: $registered")
                                }
                                notifyOnMainThread(failedMessage, e);
                                return@Runnable
                            }
                            // On the non-resend path the message is marked not auto-resendable
                            // before it is stored. Only group channels are stored; other channel
                            // types are only reported.
                            failedMessage.setAutoResendable(false)
                            if (channelType == BaseChannel.ChannelType.GROUP) {
                                MessageDataSource.getInstance().upsert3(failedMessage)
                            }
                            notifyOnMainThread(failedMessage, e);
                            return@Runnable
                        }
                        BaseMessage.SendStatus.CANCELED -> {
                            MessageDataSource.getInstance().cancelMessage2(failedMessage, true)
                            notifyOnMainThread(failedMessage, e);
                            return@Runnable
                        }
                        else -> {}
                    }
                }

                // Reached for a null status or for any status other than FAILED or CANCELED. The
                // message is reported without touching the cache.
                notifyOnMainThread(failedMessage, e);
            })
        }
    }

    fun enqueuePendingMessage(pendingMessage: BaseMessage) {
        // Only PENDING messages not yet registered for resend are stored, and no callback follows.
        // Any other message is ignored.
        if (pendingMessage.sendStatus == BaseMessage.SendStatus.PENDING && !pendingMessage.isRegisteredForResend) {
            executor.submit {
                MessageDataSource.getInstance().upsert3(pendingMessage)
            }
        }
    }

    @AnyThread
    fun notifySendSuccess(message: T?) {
            notifyOnMainThread(message, null)
    }

    @AnyThread
    fun upsertMessage(message: T?) {
        executor.submit {
            if (message != null) {
                MessageDataSource.getInstance().upsert3(message)
            }
                // Reported after the write and even for a null message, so this callback arrives
                // in executor order, after earlier queued cache work.
                notifyOnMainThread(message, null)
        }
    }



    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
