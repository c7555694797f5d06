/*
 * Declares promotion and offer calls for a line: checking, redeeming and applying promo codes,
 * listing, applying and deleting offers, redeeming an offer by uid through redeem_cvm_offer, and
 * reading or posting event promos. Several endpoints share a path and differ only by HTTP method
 * or parameters, so the method name, not the path, tells which request a caller makes. Every call
 * returns an Observable of a Retrofit Response, leaving status checks to the caller.
 */
package app.api;

import java.util.ArrayList;
import java.util.List;

import promo2.PromoCodeResponse;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.model.promo.Promos;

@Deprecated
public interface PromoApi {

    @FormUrlEncoded
    @POST("promo/redeem")
    Observable<Response<Void>> redeemPromo(@Field("number") String number, @Field("code") String code);

    @FormUrlEncoded
    @POST("offers/apply")
    Observable<Response<Void>> applyOffer(@Field("number") String number, @Field("promotion_id") String promotionId);

    @GET("promo/events_promo")
    Observable<Response<ArrayList<Promos>>> getEventsPromos(@Query("number") String number, @Query("event_name") String eventName);

    @DELETE("offers")
    Observable<Response<Void>> deleteOffer(@Query("number") String number, @Query("promotion_id") String promotionId);

    /**
     * Posts only code to promo/code. applyPromoCode posts number as well to the same path, and
     * getPromoCodeDetails reads that path by GET.
     */
    @FormUrlEncoded
    @POST("promo/code")
    Observable<Response<Void>> submitPromoCode(@Field("code") String code);

    /**
     * is_5g is a primitive and always sent, as in promo/check?number=N&code=C&is_5g=false.
     */
    @GET("promo/check")
    Observable<Response<List<Promotion>>> checkPromo(@Query("number") String number, @Query("code") String code, @Query("is_5g") boolean is5g);

    @FormUrlEncoded
    @POST("promo/redeem_cvm_offer")
    Observable<Response<Void>> redeemCvmOffer(@Field("number") String number, @Field("uid") String uid);

    @GET("promo/available_events")
    Observable<Response<ArrayList<LaunchPromo>>> getAvailableEvents(@Query("number") String number, @Query("event_name") String eventName);

    @FormUrlEncoded
    @POST("promo/code")
    Observable<Response<Void>> applyPromoCode(@Field("number") String number, @Field("code") String code);

    @GET("offers/list")
    Observable<Response<OffersResponse>> getOffersList(@Query("number") String number, @Query("is_5g") boolean is5g);

    /**
     * Uses the same GET path as getEventsPromos, but adds a code query and declares a List result
     * rather than an ArrayList.
     */
    @GET("promo/events_promo")
    Observable<Response<List<Promos>>> getEventsPromoList(@Query("number") String number, @Query("code") String code, @Query("event_name") String eventName);

    @FormUrlEncoded
    @POST("promo/events_promo")
    Observable<Response<Void>> postEventPromo(@Field("number") String number, @Field("code") String code, @Field("event_name") String eventName);

    @GET("promo/code")
    Observable<Response<PromoCodeResponse>> getPromoCodeDetails(@Query("number") String number);

}
