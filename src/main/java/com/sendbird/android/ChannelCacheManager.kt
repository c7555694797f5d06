package com.sendbird.android

import logging.LogCategory
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * The cached group channels, by url. With caching on, each change is also written to the channel
 * table (DatabaseManager's ChannelDao) when the database is open.
 */
internal class ChannelCacheManager private constructor() {
    private val channels = ConcurrentHashMap<String, GroupChannel>()

    fun updateChannel(channel: GroupChannel) {
        Logger.debug(LogCategory.DB, ">> ChannelCacheManager::updateChannel() [${channel.url}]")
        channels[channel.url] = channel
        if (CoreUtils.isUseCaching()) {
            DatabaseManager.getInstance().channelDao?.insert(channel)
        }
    }

    /** false when nothing was given or the table write failed */
    fun upsertAll(list: List<GroupChannel>): Boolean {
        if (list.isEmpty()) return false
        list.forEach { channels[it.url] = it }
        if (!CoreUtils.isUseCaching()) return true
        val dao = DatabaseManager.getInstance().channelDao ?: return true
        return try {
            dao.saveAll(list)
        } catch (e: Exception) {
            Logger.debug(e)
            false
        }
    }

    fun onChannelDeleted(channelUrl: String) {
        Logger.debug(LogCategory.DB, ">> ChannelCacheManager::onChannelDeleted() [$channelUrl]")
        channels.remove(channelUrl)
        DatabaseManager.getInstance().channelDao?.delete(channelUrl)
        MessageDataSource.getInstance().deleteAll3(channelUrl)
    }

    /** drops the cached channels of those urls (the table is left to the caller) */
    fun clearChannels(channelUrls: List<String>) {
        channelUrls.forEach { channels.remove(it) }
    }

    /** drops every cached channel */
    fun clearAll() {
        channels.clear()
    }

    companion object {
        private val instance = ChannelCacheManager()

        @JvmStatic
        fun getInstance(): ChannelCacheManager = instance
    }
}
