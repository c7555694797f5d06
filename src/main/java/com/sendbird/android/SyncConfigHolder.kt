package com.sendbird.android

/**
 * The message-sync settings: how many API calls the synchronizer may run at once and how long a
 * sync worker waits between pages.
 */
internal object SyncConfigHolder {
    class SyncConfig(val maxApiCalls: Int = 1, val pauseMillis: Long = 500L)

    @Volatile
    var config: SyncConfig = SyncConfig()

    fun pauseMillis(): Long = config.pauseMillis
}
