/*
 * Declares the Retrofit calls that list a number's offers and remove a regular or family offer by
 * promotion id. The removals return no body, so callers can only check the Response status.
 */
package app.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query
import sa.dalnevan.vm.model.offers.OffersResponse

/**
 * API for managing offers.
 */
interface OfferApi {
    /**
     * Retrofit leaves null arguments out of the query.
     */
    @DELETE("offers")
    suspend fun removeOffer(
        @Query("number") msisdn: String?,
        @Query("promotion_id") promotionId: String?
    ): Response<Void?>?

    @GET(value = "offers/list")
    suspend fun getOffers(
        @Query("number") msisdn: String?,
        @Query("is_5g") is5GDevice: Boolean
    ): Response<OffersResponse?>?

    @DELETE("family")
    suspend fun removeFamilyOffer(
        @Query("number") accountNumber: String?,
        @Query("promotion_id") promoId: String?
    ): Response<Void?>?
}
