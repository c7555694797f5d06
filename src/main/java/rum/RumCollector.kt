/*
 * Forwards monitoring events and crashes. Each event is labelled with the app id, the current
 * network and the device details inside a coroutine of the given scope, and then sent. A crash
 * goes to the crash reporter before the beacon sender is flushed.
 */
package rum

import app.crashreport.CrashReporter
import config.DeviceInfo
import config.NetworkState
import device.AppIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import service.BeaconService

/** An [EventSink] that labels each event with the app and the network and passes it to the beacon sender. */
class RumCollector(
    private val beaconService: BeaconService,
    private val deviceInfo: DeviceInfo,
    private val networkState: NetworkState,
    private val crashReporter: CrashReporter,
    private val appIdentity: AppIdentity,
    private val scope: CoroutineScope
) : EventSink {

    override fun onEvent(event: JSONObject) {
        // The caller returns before the event is labelled or sent.
        scope.launch {
            event.put("appId", appIdentity.appId)
            event.put("network", networkState.current().name)
            deviceInfo.writeTo(event)
            beaconService.send(event)
        }
    }

    override fun onCrash(thread: Thread, throwable: Throwable) {
        crashReporter.onCrash(thread, throwable)
        beaconService.flush()
    }
}
