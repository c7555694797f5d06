/*
 * Bundles a collection state with optional server and plan configurations.
 */
package app.update

import config.ServerConfig
import configv3.PlanInfo

internal data class ServerDataUpdate(
    val state: CollectionState,
    val config: ServerConfig?,
    val configV3: PlanInfo?
)
