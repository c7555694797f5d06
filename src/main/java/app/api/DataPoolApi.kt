/*
 * Declares the Retrofit call that reads the data pool status.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sa.dalnevan.vm.model.data_pool.DataPoolStatus

/**
 * API for checking data pool status.
 */
interface DataPoolApi {
    /**
     * The path is root-relative, and Retrofit drops null arguments from the query.
     */
    @GET(value = "/plan_pool/status")
    suspend fun getDataPoolStatus(
        @Query("number") number: String?,
        @Query("service_type") serviceType: String?
    ): Response<DataPoolStatus?>?
}
