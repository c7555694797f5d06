package app.dispatch

/** Constants of the worker scheduler: the task contexts and the parallelism limit. */
internal object RechargeRepository {
    @JvmField
    val NON_BLOCKING: AppFragment = TaskContextImpl(isBlocking = false)

    @JvmField
    val BLOCKING: AppFragment = TaskContextImpl(isBlocking = true)

    @JvmField
    val DEFAULT_TASK_CONTEXT: AppFragment = NON_BLOCKING

    /** One worker per processor, at least two. */
    @JvmField
    val MAX_PARALLELISM: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
}
