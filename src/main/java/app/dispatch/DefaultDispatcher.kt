package app.dispatch

import kotlin.coroutines.CoroutineContext
import mp.CoroutineDispatcherBase
import rp.CurrentPlanModelGroup

internal object DefaultDispatcher : CoroutineDispatcherBase() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Every block goes to the Default scheduler as non-blocking work; the coroutine context is
        // not used.
        Schedulers.Default.dispatchTo(block, RechargeRepository.NON_BLOCKING, tailDispatch = false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        Schedulers.Default.dispatchTo(block, RechargeRepository.NON_BLOCKING, tailDispatch = true)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcherBase {
        CurrentPlanModelGroup.checkParallelism(parallelism)
        // At or above the maximum no limiting view is needed, so this dispatcher itself is
        // returned.
        return if (parallelism >= RechargeRepository.MAX_PARALLELISM) this
        else super.limitedParallelism(parallelism)
    }
}
