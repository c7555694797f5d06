@file:JvmName("UserMessagePolls")

package com.sendbird.android

import java.util.concurrent.ConcurrentHashMap

/** The poll a user message carries (a poll message), by the message's request id. */
private val polls = ConcurrentHashMap<String, Poll>()

var UserMessage.poll: Poll?
    get() = polls[requestId]
    set(value) {
        if (value == null) polls.remove(requestId) else polls[requestId] = value
    }
