/*
 * Declares the Retrofit calls that check whether a number can use quick top-up and that load a
 * plan summary.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sa.dalnevan.vm.ui.quickTopup.datamodel.NumberValidationModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel

/**
 * API for quick top-up operations.
 */
interface QuickTopupApi {
    /**
     * Both parameters are non-null, so both queries are always sent. Both paths resolve from the
     * host root.
     */
    @GET(value = "/quick_topup/number_elgibility")
    suspend fun checkNumberEligibility(@Query("number") number: String): Response<NumberValidationModel?>?

    @GET(value = "/quick_topup/summary.json")
    suspend fun getPlanSummary(@Query("data") data: String): Response<PlanSummaryModel?>?
}
