package rum

import actions.ActionTracker
import java.util.concurrent.atomic.AtomicInteger

/** An [ActionTracker] that keeps the count in memory. */
class ActionCounter : ActionTracker {
    private val count = AtomicInteger()

    override fun onAction() {
        count.incrementAndGet()
    }

    override fun getActionCount(): Int = count.get()

    override fun reset() {
        count.set(0)
    }
}
