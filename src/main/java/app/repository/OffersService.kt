/*
 * Declares suspend operations that remove an individual or family offer and fetch offers for a
 * number, each reporting its outcome through a Flow of ResponseState.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

interface OffersService {
     suspend fun removeOffer(number: String?,offerId:String?=null): Flow<ResponseState<Void?>>
     suspend fun removeFamilyOffer(number: String?,offerId:String?=null): Flow<ResponseState<Void?>>
     suspend fun fetchOffers(number: String?, forceRefresh: Boolean) : Flow<ResponseState<OffersResponse?>>
}
