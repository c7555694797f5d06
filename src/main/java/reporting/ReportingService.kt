/*
 * Activity lifecycle callbacks that count started activities to tell foreground from background,
 * and that send a screen event with the activity's class name, the time and the display metrics on
 * each resume. The count is read and changed only under the instance lock, through @Synchronized.
 */
package reporting

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.startup.ProcessImportance
import metrics.MetricsProvider
import org.json.JSONObject
import rum.RumEventDispatcher
import time.TimeProvider

/**
 * Follows the app's activities: the process is in the foreground while one is started, and each
 * resumed screen is reported with its metrics.
 */
class ReportingService(
    private val timeProvider: TimeProvider,
    private val rumEventDispatcher: RumEventDispatcher,
    private val provider: MetricsProvider
) : Application.ActivityLifecycleCallbacks {

    /**
     * Started minus stopped activities; any value above zero means foreground.
     */
    private var startedActivities = 0

    @Synchronized
    fun getProcessImportance(): ProcessImportance =
        if (startedActivities > 0) ProcessImportance.FOREGROUND else ProcessImportance.BACKGROUND

    /**
     * Not synchronized, since it reads no shared counter, only the activity's metrics.
     */
    override fun onActivityResumed(activity: Activity) {
        val metrics = provider.createMetrics(activity)
        rumEventDispatcher.dispatch(
            JSONObject()
                .put("type", "screen")
                .put("name", activity.javaClass.simpleName)
                .put("timestamp", timeProvider.currentTimeMillis())
                .put("screenWidth", metrics.screenWidth)
                .put("screenHeight", metrics.screenHeight)
                .put("screenDensityDpi", metrics.screenDensityDpi)
        )
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        // Never goes below zero, so a stop without a matching start leaves the importance at
        // BACKGROUND rather than making the count negative.
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
