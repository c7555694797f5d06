/*
 * Reacts to payment breakdown states by setting the "result_added_plan" flag result on the
 * fragment when the state is a success. Loading, error and any other status are ignored.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui

import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

internal class AddPlanPaymentCollector(
    private val fragment: ChangePlanFragment2,
) :
    FlowCollector<ResponseState<PaymentBreakdown>> {

    override suspend fun emit(value: ResponseState<PaymentBreakdown>) {
        when (value.status) {
            ResponseStatus.SUCCESS -> fragment.setFlagResult("result_added_plan")
            else -> {}
        }
    }
}
