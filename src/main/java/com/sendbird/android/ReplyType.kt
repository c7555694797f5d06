/*
 * Reply modes with their string values, and from maps an exact, case-sensitive string to a mode,
 * falling back to NONE.
 */
package com.sendbird.android

enum class ReplyType(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel");

    companion object {
        @JvmStatic
        fun from(value: String): ReplyType {
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
