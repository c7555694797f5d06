package rum

import time.TimeProvider

/** What the monitoring agent is set up with: the app's id and name, the beacon URL and the clock. */
data class SetupConfiguration(
    val appId: String,
    val appName: String,
    val beaconUrl: String,
    val timeProvider: TimeProvider = TimeProvider.SYSTEM
)
