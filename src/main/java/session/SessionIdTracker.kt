package session

/** Holds the id of the monitoring session in progress. */
interface SessionIdTracker {
    fun getSessionId(): String
    fun startNewSession(): String
}
