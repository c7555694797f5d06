/*
 * Declares thirteen form-encoded POSTs to the loyalty service, each carrying MSISDN, apiKey and
 * xAction, and every one but getMyVouchers also sends latitude and longitude. Every call returns a
 * Response wrapper, so HTTP failures arrive as values and the caller checks the status before
 * reading the body. Boxed Integer fields such as rating, categoryID and favStatus are dropped from
 * the form when null, because Retrofit skips null field values.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.loyalty.AddRemoveFavorite;
import sa.dalnevan.vm.model.loyalty.AddReview;
import sa.dalnevan.vm.model.loyalty.DashboardLoyaltyData;
import sa.dalnevan.vm.model.loyalty.GetMyVouchersData;
import sa.dalnevan.vm.model.loyalty.GetNearByOffers;
import sa.dalnevan.vm.model.loyalty.GetOfferDetails;
import sa.dalnevan.vm.model.loyalty.GetOffersData;
import sa.dalnevan.vm.model.loyalty.GetTotalSavings;
import sa.dalnevan.vm.model.loyalty.GetVoucherData;
import sa.dalnevan.vm.model.loyalty.RedeemVoucher;

// All requests post to the base URL itself; the xAction field tells them apart.
public interface LoyaltyApi {

    /**
     * Fetches one offer by offerID with the caller's position; getVoucher posts the same six field
     * names but parses the reply as GetVoucherData.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetOfferDetails>> getOfferDetails(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("offerID") String offerId,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Redeems an offer with couponCode and outletPin; redeemNow is a String, so the caller
     * supplies its exact text form.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<RedeemVoucher>> redeemOfferVoucher(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("offerID") String offerId,
            @retrofit2.http.Field("couponCode") String couponCode,
            @retrofit2.http.Field("outletPin") String outletPin,
            @retrofit2.http.Field("redeemNow") String redeemNow,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * rating is a boxed Integer; a null rating leaves that field out while the review text is
     * still sent.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<AddReview>> addOfferReview(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("offerID") String offerId,
            @retrofit2.http.Field("rating") Integer rating,
            @retrofit2.http.Field("review") String review,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * A five-field request with no offer or category; getTotalSavings, getOffers and
     * getNearbyOffers use these exact field names, so on the wire only the xAction value differs.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<DashboardLoyaltyData>> getLoyaltyDashboard(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Same fields as getLoyaltyDashboard, parsed into GetTotalSavings.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetTotalSavings>> getTotalSavings(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Unfiltered offers; getOffersByCategory adds category, filter and sort to this request.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetOffersData>> getOffers(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * categoryID, offerFilter and offerSort are boxed Integers, each omitted when null, so a
     * caller can send any subset of them.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetOffersData>> getOffersByCategory(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("categoryID") Integer categoryId,
            @retrofit2.http.Field("offerFilter") Integer offerFilter,
            @retrofit2.http.Field("offerSort") Integer offerSort,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Same fields as getOffers, parsed into GetNearByOffers.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetNearByOffers>> getNearbyOffers(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Only three fields: no latitude or longitude are sent.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetMyVouchersData>> getMyVouchers(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Adds the caller's position to the getMyVouchers request and parses the same
     * GetMyVouchersData type.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetMyVouchersData>> getMyVouchersByLocation(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * favStatus is sent as its decimal text, so a value of 1 becomes favStatus=1 in the form body.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<AddRemoveFavorite>> addOrRemoveFavorite(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("favStatus") Integer favStatus,
            @retrofit2.http.Field("offerID") String offerId,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Posts every addOfferReview field plus reviewRatingID, and parses the same AddReview type.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<AddReview>> updateOfferReview(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("offerID") String offerId,
            @retrofit2.http.Field("rating") Integer rating,
            @retrofit2.http.Field("review") String review,
            @retrofit2.http.Field("reviewRatingID") String reviewRatingId,
            @retrofit2.http.Field("xAction") String xAction);

    /**
     * Same field names as getOfferDetails, parsed into GetVoucherData.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST(".")
    Observable<Response<GetVoucherData>> getVoucher(
            @retrofit2.http.Field("MSISDN") String msisdn,
            @retrofit2.http.Field("latitude") String latitude,
            @retrofit2.http.Field("longitude") String longitude,
            @retrofit2.http.Field("apiKey") String apiKey,
            @retrofit2.http.Field("offerID") String offerId,
            @retrofit2.http.Field("xAction") String xAction);
}
