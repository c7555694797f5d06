/*
 * Ties reporting to the app's lifecycle: construction registers the service for activity callbacks
 * and starts the dispatcher's periodic reports, stop undoes both, and onSessionStarted sends a
 * one-off session_start report.
 */
package reporting

import android.app.Application

/** Registers the reporting service on the application and starts the periodic reports. */
class ReportingComponent(
    private val reportingDispatcher: ReportingDispatcher,
    private val reportingService: ReportingService,
    private val application: Application
) {
    init {
        application.registerActivityLifecycleCallbacks(reportingService)
        reportingDispatcher.start()
    }

    fun onSessionStarted(sessionId: String) {
        reportingDispatcher.report("session_start", sessionId)
    }

    fun stop() {
        reportingDispatcher.stop()
        application.unregisterActivityLifecycleCallbacks(reportingService)
    }
}
