package com.sendbird.android

/**
 * Stores a set of channel urls in one preference string, comma-separated (ChannelSyncManager
 * splits it back on ",").
 */
internal object SetCodec {
    fun encode(values: Set<String>): String = values.joinToString(",")
}
