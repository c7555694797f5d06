@file:JvmName("GroupChannelSync")

package com.sendbird.android

import java.util.concurrent.ConcurrentHashMap

/**
 * The sync state the SDK code keeps for each group channel, by channel url: the range of messages
 * synced so far, whether the channel came from the cache, and whether its stored range was read.
 */
private val syncedRanges = ConcurrentHashMap<String, MessageChunk>()
private val fromCache = ConcurrentHashMap.newKeySet<String>()
private val pendingLoaded = ConcurrentHashMap.newKeySet<String>()

internal var GroupChannel.syncedRange: MessageChunk?
    get() = syncedRanges[url]
    set(value) {
        if (value == null) syncedRanges.remove(url) else syncedRanges[url] = value
    }

/** messages of this channel are cached only while caching is on */
internal val GroupChannel.isCacheEnabled: Boolean
    get() = CoreUtils.isUseCaching()

internal fun GroupChannel.setFromCache(cached: Boolean) {
    if (cached) fromCache.add(url) else fromCache.remove(url)
}

/**
 * Merges a fetched chunk into the synced range (or starts the range with it). False when there is
 * nothing to merge or the chunk does not touch the range.
 */
@Synchronized
internal fun GroupChannel.updateMessageChunk(chunk: MessageChunk?): Boolean {
    if (chunk == null) return false
    val current = syncedRange
    if (current == null) {
        syncedRange = chunk
        return true
    }
    return current.merge(chunk)
}

/** reads the stored synced range of this channel from the channel table, once, before it is used */
internal fun GroupChannel.loadPending() {
    if (syncedRange != null || !isCacheEnabled || !pendingLoaded.add(url)) return
    // Reading the table sets the range of each stored channel (GroupChannelDaoImpl.cursorToChannel).
    DatabaseManager.getInstance().channelDao?.getAll()
}
