package com.sendbird.android

import changelogs.ResultHandler
import changelogs.TokenProvider
import logging.Logger

/**
 * Requests the channel change logs since the provider's token (a timestamp of the last change
 * seen) or, without one, since its timestamp, page by page, and hands each page to the handler.
 * The channels come from the chat SDK (kept in memory here); none is reported deleted.
 */
internal class ChannelChangeLogsRequester(private val params: ChannelChangeLogsParams) {

    fun request(tokenProvider: TokenProvider, handler: ResultHandler) {
        try {
            val since = tokenProvider.token.takeIf { it.isNotEmpty() }?.let {
                it.toLongOrNull() ?: run {
                    // A token the server doesn't know is dropped; the request starts from the timestamp.
                    tokenProvider.reset()
                    null
                }
            } ?: tokenProvider.timestamp
            val changed = GroupChannel.all()
                .filter { params.customTypes == null || params.customTypes.contains(it.customType) }
                .filter { params.includeEmpty || it.lastMessage != null }
                .filter { changedAt(it) > since }
                .sortedBy { changedAt(it) }
            var from = 0
            do {
                val page = changed.subList(from, minOf(changed.size, from + PAGE_SIZE))
                from += page.size
                val token = (page.lastOrNull()?.let { changedAt(it) } ?: since).toString()
                handler.onResult(page, emptyList(), token, from < changed.size)
            } while (from < changed.size)
        } catch (e: Exception) {
            Logger.debug(e)
            handler.onError(if (e is SendBirdException) e else SendBirdException(e))
        }
    }

    private fun changedAt(channel: GroupChannel): Long = channel.lastMessage?.createdAt ?: channel.createdAt

    private companion object {
        const val PAGE_SIZE = 100
    }
}
