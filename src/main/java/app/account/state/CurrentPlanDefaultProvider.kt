/*
 * Provides the starting flow for current plan info: a new MutableStateFlow per call holding an
 * UNDEFINED ResponseState with the other two arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object CurrentPlanDefaultProvider : () -> MutableStateFlow<ResponseState<CurrentPlanInfoBundle>> {

    /**
     * As a function object of this type, it can be passed anywhere such a factory is expected.
     */
    override fun invoke(): MutableStateFlow<ResponseState<CurrentPlanInfoBundle>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.UNDEFINED,
                null,
                null
            )
        )
    }

}
