/*
 * Sets the "result_renewed_plan" flag on the fragment when a collected status is a success. All
 * other statuses are dropped without any effect.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

internal class RenewPlanCollector(private val fragment: ChangePlanFragment2) : FlowCollector<ResponseState<Void>> {
    override suspend fun emit(value: ResponseState<Void>) {
        when (value.status) {
            ResponseStatus.SUCCESS -> fragment.setFlagResult("result_renewed_plan")
            else -> {}
        }
    }

}
