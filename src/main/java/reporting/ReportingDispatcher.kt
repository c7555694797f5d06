/*
 * Builds JSON events holding a type, the current time and the process importance, and hands each
 * one to the RUM dispatcher, either once per timer tick or on demand.
 */
package reporting

import app.startup.ProcessImportance
import metrics.MetricsProvider
import org.json.JSONObject
import rum.RumEventDispatcher
import time.TimeProvider
import timer.ReportingTimer

/**
 * Sends a periodic report with the process importance, read through [importance] at each tick,
 * and the session starts.
 */
class ReportingDispatcher(
    private val timeProvider: TimeProvider,
    private val reportingTimer: ReportingTimer,
    private val rumEventDispatcher: RumEventDispatcher,
    private val provider: MetricsProvider,
    private val importance: () -> ProcessImportance
) {
    fun start(periodMillis: Long = DEFAULT_PERIOD_MILLIS) {
        // Each tick sends a heartbeat with no session id; the default period is one minute.
        reportingTimer.schedule(periodMillis) { report("heartbeat") }
    }

    fun stop() {
        reportingTimer.cancel()
    }

    fun report(type: String, sessionId: String? = null) {
        val event = JSONObject()
            .put("type", type)
            .put("timestamp", timeProvider.currentTimeMillis())
            .put("importance", importance().keyValue)
        // The session id is added only when one is given.
        if (sessionId != null) event.put("sessionId", sessionId)
        rumEventDispatcher.dispatch(event)
    }

    private companion object {
        const val DEFAULT_PERIOD_MILLIS = 60_000L
    }
}
