/*
 * Implements OffersService with three cold flows, each resolving OfferApi through BaseRepository,
 * making one call, passing its result through handleResponse and emitting a single success state.
 * flowOn(Dispatchers.IO) moves the service call onto the IO dispatcher while collection stays in
 * the caller's context. Nothing runs until the flow is collected, and an exception from the call
 * or handleResponse reaches the collector with no state emitted.
 */
package app.repository

import app.api.OfferApi
import app.data.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

class OfferActionRepository : OffersService, BaseRepository() {

    override suspend fun removeOffer(
        msisdn: String?,
        id: String?
    ): Flow<ResponseState<Void?>> {
        return flow {
            val service = getService(OfferApi::class.java)
            // OfferApi receives (id, msisdn), the reverse of this method's parameter order.
            val offersResponse = handleResponse(service.removeOffer(id, msisdn))
            emit(ResponseState.success<Void?>(offersResponse))
        }.flowOn(Dispatchers.IO)
    }
    override suspend fun removeFamilyOffer(
        msisdn: String?,
        id: String?
    ): Flow<ResponseState<Void?>> {
        return flow {
            val service = getService(OfferApi::class.java)
            // Same shape as removeOffer, but calls removeFamilyOffer with id first.
            val offersResponse = handleResponse(service.removeFamilyOffer(id, msisdn))
            emit(ResponseState.success<Void?>(offersResponse))
        }.flowOn(Dispatchers.IO)
    }
    override suspend fun fetchOffers(
        msisdn: String?,
        isEinvoice: Boolean
    ): Flow<ResponseState<OffersResponse?>> {
        return flow {
            val service = getService(OfferApi::class.java)
            // isEinvoice is forwarded unchanged; both arguments keep the method's own order here.
            val offersResponse = handleResponse<OffersResponse?>(
                service.getOffers(msisdn, isEinvoice)
            )
            emit(ResponseState.success<OffersResponse?>(offersResponse))
        }.flowOn(Dispatchers.IO)
    }
}
