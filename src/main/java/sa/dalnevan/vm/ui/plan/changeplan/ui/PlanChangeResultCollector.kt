/*
 * Reacts to results from the fragment's cancelFlow: on SUCCESS it sets the result_updated_plan
 * flag and logs the plan change, reading the upgrade flag at that moment.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

class PlanChangeResultCollector(private val fragment: ChangePlanFragment)
    : FlowCollector<ResponseState<Void>> {

    override suspend fun emit(value: ResponseState<Void>) {
        handlePlanChangeResult(value)
    }

    private suspend fun handlePlanChangeResult(response: ResponseState<Void>) {
        // Every status other than SUCCESS is ignored.
        when (response.status) {
            ResponseStatus.SUCCESS -> {
                fragment.setFlagResult("result_updated_plan")
                fragment.onPlanChangeResultReceived(
                    fragment.viewModel.planChangeFlow.value.data?.isUpgradePlan
                )
            }
            else -> Unit
        }
    }
}
