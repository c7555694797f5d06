package network

/** How a request to the monitoring server ended. */
sealed class RequestResult {
    /** The server answered with this HTTP status and body. */
    data class Success(val statusCode: Int, val body: String) : RequestResult()

    /** The request did not get an answer. */
    data class Failure(val error: Throwable) : RequestResult()
}
