/*
 * Reacts to results from the fragment's paymentFlow: on SUCCESS it sets the result_updated_plan
 * flag and logs tracking with the default upgrade value, so the event says down.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

class PlanUpdateCollector(private val fragment: ChangePlanFragment)
    : FlowCollector<ResponseState<out PaymentBreakdown>> {

    override suspend fun emit(value: ResponseState<out PaymentBreakdown>) {
        handleUpdateResult(value)
    }

    private suspend fun handleUpdateResult(response: ResponseState<out PaymentBreakdown>) {
        // Every status other than SUCCESS is ignored.
        when (response.status) {
            ResponseStatus.SUCCESS -> {
                fragment.setFlagResult("result_updated_plan")
                fragment.registerTrackingEvents()
            }
            else -> Unit
        }
    }
}
