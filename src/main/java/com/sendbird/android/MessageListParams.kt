package com.sendbird.android

/**
 * What a message sync asks the API for around a timestamp: up to prevResultSize messages at or
 * before it and up to nextResultSize at or after it, oldest first, of every type.
 */
internal class MessageListParams(val prevResultSize: Int, val nextResultSize: Int) {
    val reverse: Boolean = false
    val includeMetaArray: Boolean = false
    val messageType: BaseChannel.MessageTypeFilter? = BaseChannel.MessageTypeFilter.ALL
    val customType: String? = null
    val userIds: Collection<String>? = null
    val includeReplies: Boolean = false
    val includeParentMessageInfo: Boolean = false
    val includeThreadInfo: Boolean = false

    /**
     * How many of the messages fall on the side of ts that these params ask for: at or before it
     * for previous messages, at or after it for next ones.
     */
    fun countInRange(messages: List<BaseMessage>, ts: Long): Int = messages.count {
        (prevResultSize > 0 && it.createdAt <= ts) || (nextResultSize > 0 && it.createdAt >= ts)
    }

    companion object {
        @JvmStatic
        fun of(prevResultSize: Int, nextResultSize: Int) = MessageListParams(prevResultSize, nextResultSize)
    }
}
