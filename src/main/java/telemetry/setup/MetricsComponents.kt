/*
 * Wires the reporting pipeline: a ReportingService and a ReportingDispatcher share the time
 * provider, RUM dispatcher and metrics provider, and are joined with the Application into one
 * ReportingComponent.
 */
package telemetry.setup

import android.app.Application
import metrics.MetricsProvider
import reporting.ReportingComponent
import reporting.ReportingDispatcher
import reporting.ReportingService
import rum.RumEventDispatcher
import time.TimeProvider
import timer.ReportingTimer

/**
 * Builds the reporting component for the application.
 */
class MetricsComponents(
    private val timeProvider: TimeProvider, private val application: Application,
    private val rumEventDispatcher: RumEventDispatcher, private val provider: MetricsProvider
) {

    /** Creates the reporting service and dispatcher and wraps them in a [ReportingComponent] */
    fun createReporting(): ReportingComponent {
        val reportingService = ReportingService(timeProvider, rumEventDispatcher, provider)
        val reportingTimer = ReportingTimer()
        // The lambda asks reportingService for the process importance whenever the dispatcher
        // invokes it, so the service has to be created first.
        val reportingDispatcher = ReportingDispatcher(
            timeProvider, reportingTimer,
            rumEventDispatcher, provider
        ) {
            reportingService.getProcessImportance()
        }
        return ReportingComponent(reportingDispatcher, reportingService, application)
    }
}
