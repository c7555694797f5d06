package analytics.enrichment

/** The device part of the basic metrics. */
data class DeviceMetrics(
    val manufacturer: String?,
    val modelId: String?
)

/** The operating-system part of the basic metrics. */
data class OsMetrics(
    val name: String,
    val version: String?
)

/** The application part of the basic metrics. */
data class AppMetrics(
    val versionName: String?,
    val versionCode: Long
)

/** Where the device is, when that is known. */
data class GeoLocationMetrics(
    val latitude: Double,
    val longitude: Double
)
