package timer

import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/** Runs one periodic reporting task at a time; scheduling again replaces the task before. */
class ReportingTimer {
    private var timer: Timer? = null

    @Synchronized
    fun schedule(periodMillis: Long, task: () -> Unit) {
        cancel()
        timer = fixedRateTimer("ReportingTimer", true, periodMillis, periodMillis) { task() }
    }

    @Synchronized
    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
