/*
 * Declares the Retrofit call that loads the change-plan storefront cards.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sa.dalnevan.vm.model.storefront.StorefrontModel

/**
 * API for fetching the change-plan storefront cards.
 */
interface ChangePlanStorefrontApi {
    /**
     * The leading slash resolves this path from the host root, not from the base URL's path.
     */
    @GET(value = "/store_front/change_plan_cards")
    suspend fun getChangePlanCards(@Query("number") msisdn: String): Response<StorefrontModel?>?
}
