package device

/** The monitored application: its id and its name as sent with each event. */
data class AppIdentity(
    val appId: String,
    val appName: String
)
