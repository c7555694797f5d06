/*
 * Factory for a plan change info state flow whose first value is UNDEFINED with both other
 * arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object PlanChangeDefaultProvider : () -> MutableStateFlow<ResponseState<PlanChangeInfo>>{

    /**
     * A new flow is made on each call.
     */
    override fun invoke(): MutableStateFlow<ResponseState<PlanChangeInfo>> {
        return MutableStateFlow(
            ResponseState(ResponseStatus.UNDEFINED, null, null)
        )
    }

}
