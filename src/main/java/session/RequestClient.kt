/*
 * Suspending calls that send a Request or open a ServerConnection, returning RequestResult.
 */
package session

import network.RequestResult

interface RequestClient {
    suspend fun send(request: Request): RequestResult
    suspend fun connect(connection: ServerConnection): RequestResult
}
