package metrics

import analytics.enrichment.AppMetrics
import analytics.enrichment.DeviceMetrics
import analytics.enrichment.GeoLocationMetrics
import analytics.enrichment.OsMetrics

/** The device, operating-system and application facts sent with each monitoring event. */
data class BasicMetrics(
    val deviceMetrics: DeviceMetrics,
    val osMetrics: OsMetrics,
    val appMetrics: AppMetrics,
    val geoLocationMetrics: GeoLocationMetrics? = null
)
