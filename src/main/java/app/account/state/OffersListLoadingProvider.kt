/*
 * Factory for an offer-list state flow that starts in LOADING rather than UNDEFINED, with both
 * other arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object OffersListLoadingProvider : () -> MutableStateFlow<ResponseState<List<OfferItem>>>{

    /**
     * Each call yields a new flow, and collectors receive LOADING until another state is assigned.
     */
    override fun invoke(): MutableStateFlow<ResponseState<List<OfferItem>>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.LOADING,
                null,
                null
            )
        )
    }


}
