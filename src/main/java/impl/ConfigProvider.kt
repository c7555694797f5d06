package impl

import app.callback.SimCallback
import app.model.PlanInfo
import config.NetworkState
import config.Storage

/**
 * The server configuration that the beacon sender works with. A new configuration is handed on
 * to the legacy listener; sending stays off until one has arrived.
 */
class ConfigProvider(
    private val legacyListener: SimCallback,
    val networkState: NetworkState,
    val storage: Storage
) {
    @Volatile
    var configuration: PlanInfo? = null
        private set

    fun update(info: PlanInfo) {
        configuration = info
        legacyListener.onPlanUpdated(info)
    }

    fun isSendingEnabled(): Boolean = configuration != null
}
