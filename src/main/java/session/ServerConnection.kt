/*
 * Connection parameters: endpoint, server data, and an optional handshake and port.
 */
package session

import endpoint.AppIdentity
import retry.RetryInfo
import server.ProgressStep

class ServerConnection(
    val endPointInfo: AppIdentity,
    val serverData: ProgressStep,
    val handshake: RetryInfo?,
    val port: Int?
)
