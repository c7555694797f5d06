/*
 * Runs each submitted task at once on the calling thread.
 */
package app.tasks2

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
