/*
 * Turns an offers response into a cold flow that emits one success state carrying its offers list.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

suspend fun appliedOffersFlowEmitter(
    responseState: ResponseState<OffersResponse>
): Flow<ResponseState<List<OfferItem>>> = flow {
    // Null data or a null offersList gives a success state that carries null, not an empty list.
    emit(ResponseState.success(responseState.data?.offersList))
}
