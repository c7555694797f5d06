/*
 * Holds one outgoing request: body, endpoint, port, keep-alive flag and optional handshake data.
 */
package session

import endpoint.AppIdentity
import retry.RetryInfo
import server.ProgressStep

class Request(
    val endPointInfo: AppIdentity,
    val body: String,
    val keepAlive: Boolean,
    val serverData: ProgressStep,
    val handshake: RetryInfo?,
    val port: Int?
)
