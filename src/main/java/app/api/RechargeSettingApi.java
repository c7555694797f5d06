/*
 * Retrofit interface for the family and IoT line flows and one recharge-setting call. GET and
 * DELETE calls send their values in the query; POST and PUT calls send them as form fields. Most
 * calls return an Observable of Response, so callers see the HTTP status. The body is Void when
 * only the status matters and OrderDetails for orders. A booking uuid links the calls that act on
 * one pending member, from number lookup through summary, flags, vanity id and removal.
 */
package app.api;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.ListNumberDetails;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.family.AgeRangeList;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.model.family.LorlaLio;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.simcode.SimDetails;

/**
 * Family and IoT lines (members, their SIMs and plans) and the recharge setting of a line.
 */
public interface RechargeSettingApi {

    @GET("family/flow_info")
    Observable<Response<FamilyFlowInfo>> getFamilyFlowInfo();

    @FormUrlEncoded
    @POST("family/submit_change")
    Observable<Response<Void>> submitChange(@Field("current_number") String currentNumber, @Field("new_number") String newNumber, @Field("profile_id") String profileId);

    /**
     * Retrofit leaves a null query value out of the URL, so any of the three can be omitted.
     */
    @GET("family/numbers")
    Observable<Response<ListNumberDetails>> getNumbers(@Query("booking_uuid") String bookingUuid, @Query("profile_id") String profileId, @Query("category") String category);

    @GET("family/age_ranges")
    Observable<Response<AgeRangeList>> getAgeRanges();

    /**
     * The boolean is sent in the query as "true" or "false".
     */
    @GET("family/offers")
    Observable<Response<OffersResponse>> getOffers(@Query("offers_list_id") String offersListId, @Query("get_hala_from_crm") boolean getHalaFromCrm);

    @GET("family/summary")
    Observable<Response<LorlaLio>> getLorlaLio(@Query("booking_uuid") String bookingUuid);

    /**
     * The body is a JSON list of pending SIMs rather than a wrapping object.
     */
    @GET("family/pending_sims")
    Observable<Response<List<PendingSIM>>> getPendingSims(@Query("category") String category);

    @GET("family/sim_details")
    Observable<Response<SimDetails>> getSimDetails(@Query("sim_number") String simNumber);

    /**
     * Removes a member by booking uuid; removeMember below does it by number.
     */
    @DELETE("family/member")
    Observable<Response<Void>> deleteMember(@Query("booking_uuid") String bookingUuid);

    @FormUrlEncoded
    @POST("family/remove_member")
    Observable<Response<Void>> removeMember(@Field("number") String msisdn);

    @FormUrlEncoded
    @POST("family/add_member")
    Observable<Response<Void>> addMember(@Field("booking_uuid") String bookingUuid, @Field("number") String msisdn);

    /**
     * Takes no arguments, so which flow is cleared is decided by the server.
     */
    @DELETE("family/flow")
    Observable<Response<Void>> clearFlow();

    /**
     * Both values go in the query of a DELETE; promotionIds travels as one string under the single
     * key "promotion_id".
     */
    @DELETE("family")
    Observable<Response<Void>> removeOffers(@Query("number") String number, @Query("promotion_id") String promotionIds);

    /**
     * onboardingIndex is sent as text, and aggregationFlag as "true" or "false".
     */
    @FormUrlEncoded
    @POST("family/update_flag")
    Observable<Response<Void>> updateFlag(@Field("booking_uuid") String bookingUuid, @Field("onboarding_index") String onboardingIndex, @Field("aggregation_flag") boolean aggregationFlag);

    /**
     * Looks up by booking uuid; getNumberDetailsByCode below looks up the same kind of details by
     * code.
     */
    @GET("family/number_details")
    Observable<Response<NumberDetails>> getNumberDetails(@Query("service_type") String serviceType, @Query("booking_uuid") String bookingUuid);

    @GET("family/number_details_by_code")
    Observable<Response<NumberDetails>> getNumberDetailsByCode(@Query("service_type") String serviceType, @Query("code") String code);

    /**
     * A null vanityId is left out of the form, because Retrofit skips null field values.
     */
    @FormUrlEncoded
    @PUT("family/vanity_id")
    Observable<Response<Void>> updateVanityId(@Field("booking_uuid") String bookingUuid, @Field("vanity_id") Integer vanityId);

    @GET("family/check_email")
    Observable<Response<CheckEmailResponse>> checkEmail(@Query("number") String userNumber, @Query("email") String email);

    /**
     * iotSimId is a long sent as decimal text; orderPriveRia sends the same field the same way.
     */
    @FormUrlEncoded
    @POST("iot/assign_sim")
    Observable<Response<Void>> assignSim(@Field("iot_sim_id") long iotSimId, @Field("iccid") String iccid);

    @FormUrlEncoded
    @POST("iot/activate_sim")
    Observable<Response<Void>> activateIotSim(@Field("number") String msisdn);

    /**
     * onboardingIds is a single string field, so several ids must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("family/status")
    Observable<Response<Void>> setFamilyStatus(@Field("booking_uuid") String bookingUuid, @Field("onboarding_ids") String onboardingIds, @Field("opt_in") boolean optIn);

    @FormUrlEncoded
    @POST("family/link_sim")
    Observable<Response<Void>> linkSimCard(@Field("msisdn_id") String msisdnId, @Field("reference_number") String referenceNumber, @Field("customer_number") String customerMsisdn);

    /**
     * Returns the bare body, like the other calls whose result is persisted as is.
     */
    @FormUrlEncoded
    @POST("iot/order")
    Observable<OrderDetails> orderPriveRia(@Field("number") String msisdn, @Field("amount") String amount, @Field("iot_number") String iotNumber, @Field("iot_sim_id") long iotSimId);

    @FormUrlEncoded
    @POST("family/transfer_sim")
    Observable<Response<Void>> transferSim(@Field("number") String userNumber, @Field("migrated") String migrated, @Field("sim_serial") String simSerial);

    @FormUrlEncoded
    @POST("family/remove_sim")
    Observable<Response<Void>> removeSim(@Field("booking_uuid") String bookingUuid, @Field("number") String msisdn);

    /**
     * selfServiceOrder is a boxed Boolean, so null leaves the field out instead of sending
     * "false".
     */
    @FormUrlEncoded
    @POST("family/order_plan")
    Observable<Response<OrderDetails>> orderPlan(@Field("order_id") String orderId, @Field("order_plan_id") String orderPlanId, @Field("service_plan_id") String servicePlanId, @Field("plan_type") String planType, @Field("self_service_order") Boolean selfServiceOrder);

    @FormUrlEncoded
    @POST("family/release_number")
    Observable<Response<Void>> releaseNumber(@Field("number") String msisdn);

    @FormUrlEncoded
    @POST("family/member_name")
    Observable<Response<Void>> updateMemberName(@Field("number") String msisdn, @Field("email") String email, @Field("name") String name);

    @FormUrlEncoded
    @POST("family/new_member")
    Observable<Response<Void>> setNewMember(@Field("age_range_id") long ageRangeId, @Field("name") String name);

    @FormUrlEncoded
    @POST("family/pending_email")
    Observable<Response<Void>> setPendingEmail(@Field("email") String email);

    /**
     * autoActivate is sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("family/activate_number")
    Observable<Response<Void>> activateNumber(@Field("number") String msisdn, @Field("sim_code") String simCode, @Field("auto_activate") boolean autoActivate);

    /**
     * bookingCodes is a single string field, and paymentMethodId a long sent as decimal text.
     */
    @FormUrlEncoded
    @POST("family/pay")
    Observable<Response<OrderDetails>> payFamilySims(@Field("category") String category, @Field("cvv") String cvv, @Field("booking_codes") String bookingCodes, @Field("payment_method_id") long paymentMethodId);

    /**
     * The only call on the topup path; amount is sent as the caller's text.
     */
    @FormUrlEncoded
    @POST("topup/recharge_setting")
    Observable<Response<Void>> updateRechargeSetting(@Field("number") String msisdn, @Field("amount") String amount);
}
