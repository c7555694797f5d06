/*
 * Declares the Retrofit call that reads the current balance.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sa.dalnevan.vm.model.payment.Balance

/**
 * API for fetching the current balance.
 */
interface BalanceApi {
    /**
     * Retrofit leaves a null number or process out of the query.
     */
    @GET(value = "me/current_balance")
    suspend fun fetchBalance(
        @Query("number") number: String?,
        @Query("process") process: String?
    ): Response<Balance?>?
}
