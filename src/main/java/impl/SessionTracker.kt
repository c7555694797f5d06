package impl

import reporting.ReportingComponent
import session.SessionIdTracker
import java.util.UUID

/** A [SessionIdTracker] that starts with a new id and reports each new session. */
class SessionTracker(private val reportingComponent: ReportingComponent) : SessionIdTracker {
    @Volatile
    private var sessionId: String = UUID.randomUUID().toString()

    override fun getSessionId(): String = sessionId

    override fun startNewSession(): String {
        val id = UUID.randomUUID().toString()
        sessionId = id
        reportingComponent.onSessionStarted(id)
        return id
    }
}
