/*
 * Factory for a payment breakdown state flow that starts at UNDEFINED with both remaining
 * arguments null. It builds the same starting value as PaymentBreakdownDefaultProvider2.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object PaymentBreakdownDefaultProvider : () -> MutableStateFlow<ResponseState<PaymentBreakdown>>{

    /**
     * Returns a new flow on every call.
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
