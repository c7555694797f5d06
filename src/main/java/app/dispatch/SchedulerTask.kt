/*
 * Runnable base holding a mutable submission time and context; the no-argument form uses 0 and
 * RechargeRepository.DEFAULT_TASK_CONTEXT.
 */
package app.dispatch

@PublishedApi
internal abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: AppFragment
) : Runnable {

    constructor() : this(0L, RechargeRepository.DEFAULT_TASK_CONTEXT)
}
