/*
 * Wraps an offers response's list into a cold flow that emits it once as a success state.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

suspend fun offersFlowEmitter(
    responseState: ResponseState<OffersResponse>
): Flow<ResponseState<List<OfferItem>>> = flow {
    // Nothing is emitted until the flow is collected. Null data gives a null list.
    emit(ResponseState.success(responseState.data?.offersList))
}
