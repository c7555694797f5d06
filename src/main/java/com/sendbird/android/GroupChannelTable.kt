package com.sendbird.android

/**
 * The channel table ("sendbird_channel_table"): the columns a cached channel is read back from
 * (ChannelSyncColumns' syncColumns) and the ORDER BY of each channel list order.
 */
internal object GroupChannelTable {
    fun columns(): Array<String> = syncColumns

    fun orderBy(order: ChannelListQuery.ChannelSortOrder): String = getOrderClause(order)
}

/** the direction of each order: names A to Z, the rest newest first */
internal val ChannelListQuery.ChannelSortOrder.channelSortOrder: SortOrder
    get() = if (this == ChannelListQuery.ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL) SortOrder.ASC else SortOrder.DESC
