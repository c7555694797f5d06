/*
 * Supplies the four sync-state column names through syncColumns and builds order clause strings
 * for channel list queries. getOrderClause only delegates to buildOrderClause.
 */
package com.sendbird.android

private val CHANNEL_COLUMNS = arrayOf(
    "channel_url",
    "created_at",
    "has_last_message",
    "is_frozen",
    "is_super",
    "is_broadcast",
    "is_public",
    "custom_type",
    "member_count",
    "member_state",
    "channel_name",
    "last_message_ts",
    "synced_range_oldest",
    "synced_range_latest",
    "synced_range_prev_done",
    "serialized_data"
)

private val SYNC_COLUMNS = arrayOf(
    "synced_range_oldest",
    "synced_range_latest",
    "synced_range_prev_done",
    "serialized_data"
)

internal val syncColumns: Array<String>
    get() = SYNC_COLUMNS

internal fun getOrderClause(order: ChannelListQuery.ChannelSortOrder): String {
    return buildOrderClause(order)
}

/**
 * Each order maps to one column followed by a space and the name of order.channelSortOrder. For
 * example, CHRONOLOGICAL gives "created_at " plus that name. Any other order falls back to
 * last_message_ts.
 */
private fun buildOrderClause(order: ChannelListQuery.ChannelSortOrder): String {
    val sortOrder = order.channelSortOrder
    return when (order) {
        ChannelListQuery.ChannelSortOrder.LATEST_LAST_MESSAGE -> "last_message_ts " + sortOrder.name
        ChannelListQuery.ChannelSortOrder.CHRONOLOGICAL -> "created_at " + sortOrder.name
        ChannelListQuery.ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL -> "channel_name " + sortOrder.name
        else -> "last_message_ts " + sortOrder.name
    }
}
