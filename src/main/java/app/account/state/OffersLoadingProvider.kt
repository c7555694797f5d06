/*
 * Supplies a new offers-response state flow on each call; its first value is LOADING with the
 * other two arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object OffersLoadingProvider : () -> MutableStateFlow<ResponseState<OffersResponse>>{

    /**
     * Collectors receive LOADING as the initial value until another state is assigned.
     */
    override fun invoke(): MutableStateFlow<ResponseState<OffersResponse>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.LOADING,
                null,
                null
            )
        )
    }


}
