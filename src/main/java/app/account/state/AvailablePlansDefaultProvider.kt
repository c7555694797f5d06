/*
 * Factory for the available-plans pricing state flow, which starts at UNDEFINED with the other two
 * ResponseState arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object AvailablePlansDefaultProvider : () -> MutableStateFlow<ResponseState<AvailablePlansWithPackagesPricing>>{

    /**
     * Each call builds a new MutableStateFlow, so callers never share one instance through this
     * object.
     */
    override fun invoke(): MutableStateFlow<ResponseState<AvailablePlansWithPackagesPricing>> {
        return MutableStateFlow(
            ResponseState(ResponseStatus.UNDEFINED, null, null)
        )
    }

}
