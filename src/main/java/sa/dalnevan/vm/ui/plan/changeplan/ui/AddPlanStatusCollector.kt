/*
 * Sets the "result_added_plan" flag on the fragment when a collected state succeeds. Every other
 * status is ignored, so only successes reach the fragment.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

internal class AddPlanStatusCollector(private val fragment: ChangePlanFragment2) :
    FlowCollector<ResponseState<Void>> {
    override suspend fun emit(value: ResponseState<Void>) {
        when (value.status) {
            ResponseStatus.SUCCESS -> fragment.setFlagResult("result_added_plan")
            else -> {}
        }
    }
}
