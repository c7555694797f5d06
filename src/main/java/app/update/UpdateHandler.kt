/*
 * Suspending handler for plan info events and for collection state changes.
 */
package app.update

import config.ServerConfig
import configv3.PlanInfo

internal interface UpdateHandler {
    suspend fun onEvent(data: PlanInfo)
    suspend fun updateState(state: CollectionState, config: ServerConfig)
}
