package com.sendbird.android

import java.util.concurrent.ConcurrentHashMap

/**
 * The polls seen so far, by id. A poll is merged with the one already held (Poll.merge keeps the
 * more recent), stored in the poll table when the database is open, and the result handed back.
 */
internal object PollRepository {
    private val polls = ConcurrentHashMap<Long, Poll>()

    @Synchronized
    fun cache(poll: Poll): Poll {
        val merged = polls[poll.id]?.let { Poll.merge(poll, it) } ?: poll
        val stored = DatabaseManager.getInstance().pollDao?.upsert(merged) ?: merged
        polls[poll.id] = stored
        return stored
    }
}
