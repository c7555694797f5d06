/*
 * Routes every coroutine dispatch to Schedulers.Default with the RechargeRepository.NON_BLOCKING
 * context; a yield takes the same path but with tailDispatch set to true.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import rp.CurrentPlanModelGroup

internal object DefaultDispatcher : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Schedulers.Default.dispatchTo(block, RechargeRepository.NON_BLOCKING, tailDispatch = false)
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        Schedulers.Default.dispatchTo(block, RechargeRepository.NON_BLOCKING, tailDispatch = true)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        CurrentPlanModelGroup.checkParallelism(parallelism)
        // A request at or above RechargeRepository.MAX_PARALLELISM gets this dispatcher itself; a
        // smaller one is passed to the base class after checkParallelism.
        return if (parallelism >= RechargeRepository.MAX_PARALLELISM) this
        else super.limitedParallelism(parallelism)
    }
}
