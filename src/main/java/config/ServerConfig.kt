package config

/**
 * The monitoring configuration the server last sent: whether capture is on, how often beacons are
 * sent, and the revision it has.
 */
data class ServerConfig(
    val captureEnabled: Boolean,
    val sendIntervalMillis: Long,
    val revision: Long
)
