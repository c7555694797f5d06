/*
 * Pack and plan calls for a number: list available or current packs, fetch one pack's details,
 * evaluate content services, subscribe, opt in and toggle auto-renew. Calls returning
 * StandalonePackCache give the body directly, so non-2xx replies end those streams with errors,
 * while the rest wrap replies in Response.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.ui.pack_buy.model.PackSubscribeResponse;
import contentservice.PlanSelection;

public interface PackApi {
    @FormUrlEncoded
    @POST("plans/update_auto_renew")
    io.reactivex.Observable<Response<PackSubscribeResponse>> updateAutoRenew(
            @Field("number") String number,
            @Field("subscription_id") String subscriptionId,
            @Field("is_enable") boolean isEnable);

    /**
     * packType is a primitive int and so is always sent; getAvailablePacksBasic hits the same path
     * without packType, filter or sort.
     */
    @GET("pack/available")
    io.reactivex.Observable<StandalonePackCache> getAvailablePacks(
            @Query("number") String number,
            @Query("product_codes") String productCodes,
            @Query("service_types") String serviceTypes,
            @Query("pack_type") int packType,
            @Query("filter") String filter,
            @Query("sort") String sort);

    @GET("pack/pack_details")
    io.reactivex.Observable<Response<StandalonePack>> getPackDetails(@Query("number") String number,
                                                    @Query("pack_id") String packId);

    @FormUrlEncoded
    @POST("pack/pack_opt_in")
    io.reactivex.Observable<Response<Void>> optInPack(
            @Field("number") String number);

    @GET("pack/current")
    io.reactivex.Observable<StandalonePackCache> getCurrentPack(
            @Query("number") String number);

    /**
     * serviceIds is one string, so several ids are joined by the caller.
     */
    @GET("pack/evaluate_content_services")
    io.reactivex.Observable<Response<PlanSelection>> evaluateGarviTo(
            @Query("number") String number,
            @Query("service_ids") String serviceIds,
            @Query("code") String code);

    /**
     * autoRenew is sent as the text true or false; updateAutoRenew changes it by subscription id
     * instead of pack code.
     */
    @FormUrlEncoded
    @POST("pack/subscribe")
    io.reactivex.Observable<Response<PackSubscribeResponse>> subscribePack(@Field("number") String number,
                                                          @Field("pack_code") String packCode,
                                                          @Field("auto_renew") boolean autoRenew);

    @GET("pack/available")
    io.reactivex.Observable<StandalonePackCache> getAvailablePacksBasic(
            @Query("number") String number,
            @Query("product_codes") String productCodes,
            @Query("service_types") String serviceTypes);
}
