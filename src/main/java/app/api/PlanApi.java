/*
 * Declares the plan calls for a line. They read current plans, summaries, available plans and
 * bundles, and they preview, change, renew, pause, resume and reactivate plans. They also toggle
 * pay-as-you-go data and auto-renew and manage content services and saved selections. Most take
 * the line's number, and all but getRoamingPaygData wrap their result in a Retrofit Response, so
 * error statuses come back as values. Paths with a leading slash resolve from the host root and
 * the others relative to the base URL path, so moving a call between the two styles changes the
 * URL it hits.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.EligibilityStatus;
import sa.dalnevan.vm.model.LineValidityStatus;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing;
import sa.dalnevan.vm.model.content_service.AvailableGarviTo;
import sa.dalnevan.vm.model.content_service.ContentServiceStatus;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.plans.PredefinedBundleList;
import sa.dalnevan.vm.model.plans.RetryRenewalResponse;
import sa.dalnevan.vm.model.plans.UpsellingPlan;

@Deprecated
public interface PlanApi {

    /**
     * plan_ids and promotion_codes are single String fields, so several ids must already be
     * combined into one value before the call.
     */
    @FormUrlEncoded
    @POST("/plan_pause/resume")
    Observable<Response<Void>> resumePlanPause(@Field("number") String number, @Field("plan_ids") String planIds, @Field("promotion_codes") String promotionCodes);

    /**
     * Uses the same products/available path as ProductApi.getAvailableProductList, with an extra
     * category query.
     */
    @GET("products/available")
    Observable<Response<ListProduct>> getAvailableProducts(@Query("category") String category, @Query("productAttribute") String productAttribute);

    /**
     * Returns the body type directly, so a non-2xx reply arrives as a stream error instead of a
     * Response to inspect.
     */
    @GET("/plans/get_roaming_payg_data")
    Observable<PAYGDataInfo> getRoamingPaygData();

    /**
     * Retrofit appends the number after the fixed query, giving for example
     * plans?include_expired_promo=true&include_optional_promotions=true&number=N.
     */
    @GET("plans?include_expired_promo=true&include_optional_promotions=true")
    Observable<Response<CurrentPlanInfoBundle>> getCurrentPlans(@Query("number") String number);

    @GET("predefined/upselling_plan")
    Observable<Response<UpsellingPlan>> getUpsellingPlan(@Query("is_include_promotion") boolean isIncludePromotion, @Query("number") String number, @Query("product_code") String productCode);

    /**
     * The primitive long means subscription_id is always sent, whereas cancelPlanPause takes a
     * boxed Long that is dropped from the query when null.
     */
    @DELETE("/plans/subscription")
    Observable<Response<Void>> cancelSubscription(@Query("number") String number, @Query("subscription_id") long subscriptionId);

    @FormUrlEncoded
    @POST("/plans/switch_content_service")
    Observable<Response<Void>> switchContentService(@Field("number") String number, @Field("from_servise_id") int fromServiceId, @Field("to_servise_id") int toServiceId, @Field("promo_code") String promoCode);

    @GET("plans/has_eligible_plan_for_update")
    Observable<Response<EligibilityStatus>> hasEligiblePlanForUpdate(@Query("number") String number);

    /**
     * Posts one promo_code and a subscription_ids string, while retrySubscriptionRenewal posts a
     * single numeric subscription_id to a different path.
     */
    @FormUrlEncoded
    @POST("predefined/retry_renewal")
    Observable<Response<RetryRenewalResponse>> retryRenewal(@Field("number") String number, @Field("promo_code") String promoCode, @Field("subscription_ids") String subscriptionIds);

    @FormUrlEncoded
    @POST("/plans/activate_promo_now")
    Observable<Response<Void>> activatePromoNow(@Field("number") String number, @Field("promotion_id") String promotionId);

    /**
     * includeVanityPlan is a primitive, so include_Vanity_Plan=true or false is always appended
     * after the fixed include_optional_promotions=true.
     */
    @GET("products/available_plans?include_optional_promotions=true")
    Observable<Response<AvailablePlansWithPackagesPricing>> getAvailablePlans(@Query("number") String number, @Query("product_codes") String productCodes, @Query("service_types") String serviceTypes, @Query("include_Vanity_Plan") boolean includeVanityPlan);

    /**
     * Each varargs element becomes its own selected_subscription_type_ids field: passing "3" and
     * "7" sends selected_subscription_type_ids=3&selected_subscription_type_ids=7, and passing
     * none sends no such field.
     */
    @FormUrlEncoded
    @POST("family/save_selected_plan")
    Observable<Response<Void>> saveSelectedPlan(@Field("promotion_codes") String promotionCodes, @Field("product_code") int productCode, @Field("is_5g") boolean is5g, @Field("selected_subscription_type_ids") String... subscriptionTypeIds);

    @GET("products/predefined_bundles?include_optional_promotions=true")
    Observable<Response<PredefinedBundleList>> getPredefinedBundles(@Query("product_codes") String productCodes, @Query("number") String number, @Query("promotion_codes") String promotionCodes);

    /**
     * Posts to renew_now under the host root, while confirmRenewNow posts to a relative path with
     * a promo_code and a password.
     */
    @FormUrlEncoded
    @POST("/plans/renew_now")
    Observable<Response<Void>> renewNow(@Field("number") String number, @Field("promotion_codes") String promotionCodes);

    @DELETE("/plan_pause")
    Observable<Response<Void>> cancelPlanPause(@Query("number") String number, @Query("subscription_id") Long subscriptionId);

    @DELETE("plans/clear_plan_selection")
    Observable<Response<Void>> clearPlanSelection();

    @FormUrlEncoded
    @POST("plans/post_roaming_payg_data")
    Observable<Response<Void>> postRoamingPaygData(@Field("activate") Boolean activate);

    /**
     * Sends the chosen plans as plan_ids, whereas previewPlanChange puts the same kind of value in
     * new_plan_ids.
     */
    @FormUrlEncoded
    @POST("/plans/change_now")
    Observable<Response<Void>> changePlanNow(@Field("number") String number, @Field("plan_ids") String planIds, @Field("promotion_codes") String promotionCodes, @Field("product_code") int productCode);

    @GET("/plans/status")
    Observable<Response<ContentServiceStatus>> getContentServiceStatus(@Query("number") String number, @Query("service_type") int serviceType);

    @FormUrlEncoded
    @POST("/plans/reactivate")
    Observable<Response<Void>> reactivatePlan(@Field("number") String number);

    @GET("products/check_line_validity")
    Observable<Response<EligibilityStatus>> checkLineValidity(@Query("number") String number);

    /**
     * Because this PUT is form-encoded, its fields go in the request body, and like selectPlan it
     * replies with a PaymentBreakdown.
     */
    @FormUrlEncoded
    @PUT("plans")
    Observable<Response<PaymentBreakdown>> previewPlanChange(@Field("number") String number, @Field("new_plan_ids") String planIds, @Field("product_code") int productCode, @Field("promotion_codes") String promotionCodes);

    /**
     * Reads the /plans/payg_data path that setPaygData posts to, while the roaming variants use
     * their own paths.
     */
    @GET("/plans/payg_data")
    Observable<Response<PAYGDataInfo>> getPaygData();

    @GET("me/line_validity_status")
    Observable<Response<LineValidityStatus>> getLineValidityStatus(@Query("number") String number);

    /**
     * The boxed Integer means a null productCode drops product_code from the query, whereas
     * changePlanNow and previewPlanChange always send an int.
     */
    @GET("/plans/change_info")
    Observable<Response<PlanChangeInfo>> getPlanChangeInfo(@Query("number") String number, @Query("plan_ids") String planIds, @Query("product_code") Integer productCode);

    @GET("plans/summary?include_optional_promotions=true")
    Observable<Response<PlansSummary>> getPlansSummary();

    @FormUrlEncoded
    @POST("/plan_pause")
    Observable<Response<Void>> pausePlan(@Field("number") String number);

    /**
     * A null enable sends a form body with no enable field.
     */
    @FormUrlEncoded
    @POST("/plans/payg_data")
    Observable<Response<Void>> setPaygData(@Field("enable") Boolean enable);

    /**
     * subscription_id is a String here, but a long in cancelSubscription and
     * retrySubscriptionRenewal.
     */
    @FormUrlEncoded
    @POST("plans/update_auto_renew")
    Observable<Response<ObjectDataModel>> updateAutoRenew(@Field("is_enable") boolean isEnable, @Field("number") String number, @Field("subscription_id") String subscriptionId);

    @FormUrlEncoded
    @POST("plans/activate_service_bundle")
    Observable<Response<Void>> activateServiceBundle(@Field("number") String number, @Field("service_id") int serviceId);

    @GET("/plans/content_services")
    Observable<Response<AvailableGarviTo>> getGarviTo(@Query("number") String number, @Query("plan_ids") String planIds);

    /**
     * Works like saveSelectedPlan but posts to plans/saved_plans, repeating plan_ids once for each
     * varargs element.
     */
    @FormUrlEncoded
    @POST("plans/saved_plans")
    Observable<Response<Void>> saveSelectedPlans(@Field("promotion_codes") String promotionCodes, @Field("product_code") int productCode, @Field("is_5g") boolean is5g, @Field("plan_ids") String... planIds);

    @FormUrlEncoded
    @POST("/plans/retry_subscription_renewal")
    Observable<Response<Void>> retrySubscriptionRenewal(@Field("number") String number, @Field("subscription_id") long subscriptionId);

    @FormUrlEncoded
    @POST("plans/confirm_renew_now")
    Observable<Response<Void>> confirmRenewNow(@Field("number") String number, @Field("promo_code") String promoCode, @Field("password") String password);

    /**
     * Posts to the singular path plan, unlike the plans paths used elsewhere.
     */
    @FormUrlEncoded
    @POST("plan")
    Observable<Response<PaymentBreakdown>> selectPlan(@Field("number") String number, @Field("plan_id") String planId);

}
