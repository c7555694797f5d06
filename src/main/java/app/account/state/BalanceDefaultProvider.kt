/*
 * Zero-argument factory for a balance state flow whose first value is an UNDEFINED ResponseState
 * with both other arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object BalanceDefaultProvider : () -> MutableStateFlow<ResponseState<Balance>> {
    /**
     * A fresh flow is created on every call rather than cached.
     */
    override fun invoke(): MutableStateFlow<ResponseState<Balance>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.UNDEFINED,
                null,
                null
            )
        )
    }
}
