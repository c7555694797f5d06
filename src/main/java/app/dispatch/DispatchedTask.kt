/*
 * Wraps a Runnable as a SchedulerTask; the finally block calls afterTask on the task context even
 * when the block throws.
 */
package app.dispatch

import mp.DebugStrings

internal class DispatchedTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: AppFragment
) : SchedulerTask(submissionTime, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString() =
        "Task[${DebugStrings.className(block)}@${DebugStrings.hexAddress(block)}, $submissionTime, $taskContext]"
}
