package app.dispatch

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The pool of worker threads that runs dispatched blocks: up to maxPoolSize named daemon threads,
 * idle ones stopping after idleKeepAliveNanos. Each block runs wrapped in a [DispatchedTask].
 */
internal class WorkerScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleKeepAliveNanos: Long,
    private val schedulerName: String
) {
    private val threadCount = AtomicInteger()

    private val executor = ThreadPoolExecutor(
        maxPoolSize, maxPoolSize, idleKeepAliveNanos, TimeUnit.NANOSECONDS,
        LinkedBlockingQueue(),
        ThreadFactory { runnable ->
            Thread(runnable, "$schedulerName-worker-${threadCount.incrementAndGet()}").apply { isDaemon = true }
        }
    ).apply { allowCoreThreadTimeOut(corePoolSize < maxPoolSize) }

    fun dispatch(
        block: Runnable,
        taskContext: AppFragment = RechargeRepository.DEFAULT_TASK_CONTEXT,
        tailDispatch: Boolean = false
    ) {
        executor.execute(DispatchedTask(block, System.nanoTime(), taskContext))
    }

    override fun toString() = "$schedulerName@${Integer.toHexString(System.identityHashCode(this))}"
}
