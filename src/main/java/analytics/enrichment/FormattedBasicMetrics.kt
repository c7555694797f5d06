package analytics.enrichment

/**
 * Groups device, OS and app metrics with optional geolocation metrics; only code in the same
 * module can construct it.
 */
data class FormattedBasicMetrics internal constructor(
    val deviceMetrics: DeviceMetrics,
    val osMetrics: OsMetrics,
    val appMetrics: AppMetrics,
    val geoLocationMetrics: GeoLocationMetrics?
)
