package impl

import app.callback.PlanCallback
import app.model.PlanInfo
import service.BeaconService
import version.DebugLog

/** Hands a server configuration to the beacon sender, which then sends what it has stored. */
class ServerConfigUpdater(private val beaconService: BeaconService) : PlanCallback {
    override fun onPlanLoaded(planInfo: PlanInfo) {
        beaconService.configProvider.update(planInfo)
        beaconService.flush()
    }

    override fun onErrorCode(code: Int) {
        DebugLog.warn("ServerConfigUpdater", "server configuration not loaded: $code")
    }
}
