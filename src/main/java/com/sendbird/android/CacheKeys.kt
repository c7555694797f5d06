package com.sendbird.android

import com.sendbird.android.ChannelListQuery.ChannelSortOrder

/**
 * The LocalCachePrefs keys kept per channel order: the synced channel urls, the change-log sync
 * token and the channel sync token (the same names DatabaseManager clears on a new database).
 */
internal object CacheKeys {
    fun syncedUrlsKey(order: ChannelSortOrder): String = "KEY_SYNCED_CHANNEL_URLS_BY_" + suffix(order)

    fun changeLogsSyncTokenKey(order: ChannelSortOrder): String = "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_" + suffix(order)

    fun orderSyncTokenKey(order: ChannelSortOrder): String = "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_" + suffix(order)

    private fun suffix(order: ChannelSortOrder): String = when (order.name) {
        "LATEST_LAST_MESSAGE" -> "LASTMESSAGE"
        "CHANNEL_NAME_ALPHABETICAL" -> "ALPHABETICAL"
        else -> order.name
    }
}
