package rum

import actions.ActionTracker
import config.DeviceInfo
import config.NetworkState
import config.Storage
import metrics.MetricsProvider
import org.json.JSONObject

/**
 * A [RumEventDispatcher] that adds the app, device, network and action count to each event and
 * stores it for the beacon sender.
 */
class RumEventProcessor(
    private val setupConfiguration: SetupConfiguration,
    private val deviceInfo: DeviceInfo,
    val metricsProvider: MetricsProvider,
    private val actionTracker: ActionTracker,
    private val networkState: NetworkState,
    private val storage: Storage
) : RumEventDispatcher {

    override fun dispatch(event: JSONObject) {
        event.put("appId", setupConfiguration.appId)
        event.put("appName", setupConfiguration.appName)
        if (!event.has("timestamp")) event.put("timestamp", setupConfiguration.timeProvider.currentTimeMillis())
        event.put("network", networkState.current().name)
        event.put("actionCount", actionTracker.getActionCount())
        deviceInfo.writeTo(event)
        storage.add(event)
    }
}
