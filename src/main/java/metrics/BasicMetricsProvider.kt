package metrics

import android.app.Activity
import app.network2.NetworkType

/**
 * A [MetricsProvider] that also holds the app's [BasicMetrics] and reads the network type from
 * its supplier on each call.
 */
class BasicMetricsProvider(
    val basicMetrics: BasicMetrics,
    private val networkType: Supplier<NetworkType>
) : MetricsProvider {

    fun getNetworkType(): NetworkType = networkType.get()

    override fun createMetrics(activity: Activity): ActivityMetrics {
        val dm = activity.resources.displayMetrics
        return ActivityMetrics.Builder()
            .setScreenWidth(dm.widthPixels)
            .setScreenHeight(dm.heightPixels)
            .setScreenDensityFactor(dm.density)
            .setScreenDensityDpi(dm.densityDpi)
            .build()
    }
}

/** Builds the [MetricsProvider] for the given basic metrics and network type supplier. */
fun MetricsProvider(basicMetrics: BasicMetrics, networkType: Supplier<NetworkType>): BasicMetricsProvider =
    BasicMetricsProvider(basicMetrics, networkType)
