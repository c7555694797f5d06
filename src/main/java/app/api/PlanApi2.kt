/*
 * Declares the Retrofit calls for plan work, covering available plans, predefined bundles, the
 * current plan, change info, payment breakdowns, changes, renewals and plan pauses. Reads use GET
 * with @Query parameters. Writes send form-encoded @Field bodies through POST, PUT or DELETE.
 * Calls that return Response<Void?> carry only a status. The name sent on the wire for each value
 * is its annotation string, not the Kotlin parameter name, so renaming a parameter leaves the
 * request unchanged. Paths with a leading slash resolve from the host root, and the others are
 * appended to the base URL's path. updatePlan and updatePlanFromBreakdown send the same PUT plans
 * request with the same four fields.
 */
package app.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.model.plans.PredefinedBundleList

/**
 * API for plan operations.
 */
interface PlanApi2 {
    @GET(value = "products/available_plans?include_optional_promotions=true")
    suspend fun getAvailablePlans(
        @Query("number") msisdn: String?, @Query("product_codes") addonIds: String?,
        @Query("service_types") serviceTypes: String?,
        @Query("include_Vanity_Plan") isFirstTimeLogin: Boolean
    ): Response<AvailablePlansWithPackagesPricing?>?

    @GET(value = "/plans/change_info")
    suspend fun getPlanChangeInfo(
        @Query("number") msisdn: String?, @Query("plan_ids") plan: String?,
        @Query("product_code") type: Int?
    ): Response<PlanChangeInfo?>?

    @DELETE("/plan_pause")
    suspend fun cancelPlanPause(
        @Query("number") msisdn: String?,
        @Query("subscription_id") subscriptionId: Long?
    ): Response<Void?>?

    @FormUrlEncoded
    @POST("/plan_pause/resume")
    suspend fun resumePlan(
        @Field("number") msisdn: String?, @Field("plan_ids") planId: String?,
        @Field("promotion_codes") followUpPlanId: String?
    ): Response<Void?>?

    @GET(value = "plans?include_expired_promo=false&include_optional_promotions=false")
    suspend fun getCurrentPlan(@Query("number") msisdn: String?): Response<CurrentPlanInfoBundle?>?

    @FormUrlEncoded
    @POST("plan")
    suspend fun getPaymentBreakdown(
        @Field("number") msisdn: String?,
        @Field("plan_id") ratePlanId: String?
    ): Response<PaymentBreakdown?>?

    @FormUrlEncoded
    @POST("/plans/change_now")
    suspend fun changePlanNow(
        @Field("number") msisdn: String?, @Field("plan_ids") ratePlanId: String?,
        @Field("promotion_codes") optionalPlanIds: String?,
        @Field("product_code") paymentMethodId: Int?
    ): Response<Void?>?

    @FormUrlEncoded
    @POST("plans/confirm_renew_now")
    suspend fun confirmRenewNow(
        @Field("number") msisdn: String?, @Field("promo_code") productCode: String?,
        @Field("password") address: String?
    ): Response<Void?>?

    @FormUrlEncoded
    @PUT("plans")
    suspend fun updatePlan(
        @Field("number") msisdn: String?, @Field("new_plan_ids") ratePlanId: String?,
        @Field("product_code") creditCardId: Int?,
        @Field("promotion_codes") promotionCode: String?
    ): Response<PaymentBreakdown?>?

    @GET(value = "products/predefined_bundles?include_optional_promotions=true")
    suspend fun getPredefinedBundles(
        @Query("product_codes") type: String?,
        @Query("number") msisdn: String?, @Query("promotion_codes") expPromoCodes: String?
    ): Response<PredefinedBundleList?>?

    @FormUrlEncoded
    @POST("/plans/renew_now")
    suspend fun renewNow(
        @Field("number") msisdn: String?,
        @Field("promotion_codes") promoCode: String?
    ): Response<Void?>?

    @FormUrlEncoded
    @PUT("plans")
    suspend fun updatePlanFromBreakdown(
        @Field("number") msisdn: String?, @Field("new_plan_ids") ratePlan: String?,
        @Field("product_code") creditCard: Int?, @Field("promotion_codes") promoCode: String?
    ): Response<PaymentBreakdown?>?
}
