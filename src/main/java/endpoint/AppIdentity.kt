package endpoint

/** Where the monitoring data of an app goes: the app's id and the beacon endpoint URL. */
data class AppIdentity(
    val applicationId: String,
    val beaconUrl: String
)
