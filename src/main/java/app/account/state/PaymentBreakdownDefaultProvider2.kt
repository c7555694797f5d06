/*
 * Builds a payment breakdown state flow with the same type and starting value as
 * PaymentBreakdownDefaultProvider: UNDEFINED, with the other two arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object PaymentBreakdownDefaultProvider2 : () -> MutableStateFlow<ResponseState<PaymentBreakdown>>{

    /**
     * Each call creates its own flow, independent of any flow from
     * PaymentBreakdownDefaultProvider.
     */
    override fun invoke(): MutableStateFlow<ResponseState<PaymentBreakdown>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.UNDEFINED,
                null,
                null
            )
        )
    }

}
