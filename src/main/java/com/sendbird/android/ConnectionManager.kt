package com.sendbird.android

/**
 * When the user first connected and the current time of the connection. Until a connection is
 * made the first-connected time is unknown (Long.MAX_VALUE), which change-log requests replace by
 * the current time.
 */
internal class ConnectionManager private constructor() {
    @Volatile
    private var firstConnectedAt: Long = Long.MAX_VALUE

    /** records the first connection of the current user (later connections keep the first time) */
    @Synchronized
    fun onConnected(timestamp: Long) {
        if (firstConnectedAt == Long.MAX_VALUE) firstConnectedAt = timestamp
    }

    fun getTimestamp(): Long = System.currentTimeMillis()

    companion object {
        private val instance = ConnectionManager()

        @JvmStatic
        fun getInstance(): ConnectionManager = instance

        @JvmStatic
        fun getFirstConnectedAt(): Long {
            // A connected user with no recorded time counts from now.
            if (CoreUtils.getCurrentUser() != null) instance.onConnected(instance.getTimestamp())
            return instance.firstConnectedAt
        }
    }
}
