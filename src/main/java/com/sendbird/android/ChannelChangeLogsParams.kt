package com.sendbird.android

/** Which channels change logs cover: the custom types (null for all) and whether empty channels count. */
internal class ChannelChangeLogsParams(val customTypes: Collection<String>?, val includeEmpty: Boolean) {
    companion object {
        @JvmStatic
        fun createDefault() = ChannelChangeLogsParams(null, true)
    }
}
