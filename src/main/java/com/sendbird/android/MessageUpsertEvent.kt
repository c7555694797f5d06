/*
 * Describes a message's state transition as the previous message, the resulting message and the
 * transition kind, with value equality over all three and a log-friendly summary.
 */
package com.sendbird.android

class MessageUpsertEvent(
    private val previousMessage: BaseMessage?,
    private val upsertedMessage: BaseMessage,
    val type: UpsertType
) {
    enum class UpsertType {
        PENDING_CREATED,
        PENDING_TO_FAILED,
        PENDING_TO_SUCCEEDED,
        FAILED_TO_SUCCEEDED,
        FAILED_TO_PENDING,
        NOTHING;
    }

    override fun equals(other: Any?): Boolean {
        return (this === other
            || (other is MessageUpsertEvent
            && previousMessage == other.previousMessage
            && upsertedMessage == other.upsertedMessage
            && type == other.type))
    }

    override fun hashCode(): Int {
        // A null previousMessage contributes 0, since Kotlin's hashCode on a null receiver returns
        // 0.
        return (previousMessage.hashCode() * 31 + upsertedMessage.hashCode()) * 31 + type.hashCode()
    }

    override fun toString(): String {
        return "[$type] ${previousMessage?.summary}[${previousMessage?.messageId}] -> ${upsertedMessage.summary}[${upsertedMessage.messageId}]"
    }
}
