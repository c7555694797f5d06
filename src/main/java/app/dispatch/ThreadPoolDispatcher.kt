/*
 * Coroutine dispatcher that hands every block to one WorkerScheduler built from the constructor's
 * pool sizes, keep-alive and name.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal open class ThreadPoolDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleKeepAliveNanos: Long,
    private val schedulerName: String,
) : CoroutineDispatcher() {

    private var scheduler = createScheduler()

    private fun createScheduler(): WorkerScheduler {
        return WorkerScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName)
    }

    /**
     * Lets the caller choose the task context and tail flag, which the overridden dispatch methods
     * leave to the scheduler.
     */
    fun dispatchTo(block: Runnable, context: AppFragment, tailDispatch: Boolean) {
        scheduler.dispatch(block, context, tailDispatch)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The coroutine context is ignored; the block goes to the scheduler with its default
        // context and tail flag.
        scheduler.dispatch(block)
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // A yield is passed on with tailDispatch = true, and the coroutine context is dropped here
        // too.
        scheduler.dispatch(block, tailDispatch = true)
    }
}
