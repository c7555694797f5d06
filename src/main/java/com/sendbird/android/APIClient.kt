package com.sendbird.android

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets

/**
 * The chat API the SDK code calls. The channels and messages live in the chat SDK (kept in memory
 * here), so a request is answered from there in the API's JSON shape.
 */
internal class APIClient private constructor() {

    /** the session of the connected user; null before a connection is made */
    fun getSessionKey(): String? = CoreUtils.getCurrentUser()?.userId

    /**
     * GET the messages of a channel around ts: up to prevLimit created at or before it and up to
     * nextLimit after it, oldest first (newest first when reverse), answered as
     * {"messages": [...]}.
     */
    @Throws(SendBirdException::class)
    fun loadMessages(
        isOpenChannel: Boolean,
        channelUrl: String,
        messageId: Long,
        token: String?,
        ts: Long,
        prevLimit: Int,
        nextLimit: Int,
        reverse: Boolean,
        includeMetaArray: Boolean,
        messageType: String?,
        customType: String?,
        senderUserIds: MutableSet<String>?,
        includeReplies: Boolean,
        includeParentMessageInfo: Boolean,
        includeThreadInfo: Boolean,
        showSubchannelMessagesOnly: Boolean
    ): JsonElement {
        if (getSessionKey() == null) throw SendBirdException("Connection must be made first.", 800101)
        val all = GroupChannel.getOrCreate(channelUrl).getMessages().filter { m ->
            (messageType == null || messageType == typeOf(m)) &&
                (customType == null || customType == m.customType) &&
                (senderUserIds == null || senderUserIds.contains(m.sender?.e())) &&
                (includeReplies || m.parentMessageId == 0L)
        }.sortedBy { it.createdAt }
        val prev = all.filter { it.createdAt <= ts }.takeLast(prevLimit)
        val next = all.filter { it.createdAt > ts }.take(nextLimit)
        val page = (prev + next).let { if (reverse) it.reversed() else it }
        val messages = JsonArray()
        page.forEach { messages.add(JsonParser.parseString(String(it.serialize(), StandardCharsets.UTF_8))) }
        return JsonObject().also { it.add("messages", messages) }
    }

    private fun typeOf(message: BaseMessage): String = when (message) {
        is FileMessage -> BaseChannel.MessageTypeFilter.FILE.value()
        is AdminMessage -> BaseChannel.MessageTypeFilter.ADMIN.value()
        else -> BaseChannel.MessageTypeFilter.USER.value()
    }

    companion object {
        private val instance = APIClient()

        @JvmStatic
        fun getInstance(): APIClient = instance
    }
}
