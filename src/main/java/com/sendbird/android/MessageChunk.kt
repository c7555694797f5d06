/*
 * Represents a closed range of message createdAt values, plus a flag that marks the history before
 * start as synced. create builds a chunk from a message list, and merge widens a chunk in place to
 * cover an overlapping one.
 */
package com.sendbird.android

import androidx.annotation.NonNull
import logging.LogCategory
import logging.Logger
import kotlin.math.max
import kotlin.math.min

internal class MessageChunk(
    var start: Long,
    var end: Long,
    var prevSyncDone: Boolean
) {
    val isPrevSyncDone: Boolean get() = prevSyncDone

    /**
     * Endpoints count as overlap: [10-20] and [20-30] intersect, but [10-20] and [21-30] do not.
     */
    private fun intersects(@NonNull other: MessageChunk): Boolean =
        if (start <= other.start) end >= other.start else start <= other.end

    fun toRangeString() = "[$start-$end]"

    /**
     * Returns false and leaves the chunk unchanged when there is no overlap. Otherwise the flag
     * comes from the chunk with the earlier start, and on equal starts either flag wins. For
     * example, [10-20] false merged with [5-15] true gives [5-20] true.
     */
    fun merge(@NonNull target: MessageChunk): Boolean {
        Logger.debug(
            LogCategory.MESSAGE_SYNC,
            "merge $this with target $target, intersects : ${intersects(target)}"
        )
        if (!intersects(target)) {
            return false
        }

        val prev = when {
            target.start < this.start -> target.prevSyncDone
            target.start > this.start -> this.prevSyncDone
            else -> this.prevSyncDone || target.prevSyncDone
        }
        this.apply {
            prevSyncDone = prev
            start = min(start, target.start)
            end = max(end, target.end)
        }
        return true
    }

    override fun toString(): String {
        return "MessageChunk(range=${toRangeString()}, prevSyncDone=$prevSyncDone)"
    }

    companion object FACTORY {
        @JvmStatic
        fun create(messages: List<BaseMessage>, hasPrevious: Boolean = true): MessageChunk? {
            if (messages.isEmpty()) {
                return null
            }
            // Only the first and last messages are read, and min/max accept lists in either time
            // order. hasPrevious true gives prevSyncDone false.
            return MessageChunk(
                start = min(messages.first().createdAt, messages.last().createdAt),
                end = max(messages.first().createdAt, messages.last().createdAt),
                prevSyncDone = !hasPrevious
            )
        }
    }
}
