package app.api;

import retrofit2.Response;
import rn.o_2;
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
     * offerID picks the offer, and the xAction value selects this operation on the shared
     * endpoint.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetOfferDetails>> getOfferDetails(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("offerID") String offerId,
            @vq.c_2("xAction") String xAction);

    /**
     * couponCode, outletPin and redeemNow are all sent as strings, the redeemNow flag included.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<RedeemVoucher>> redeemOfferVoucher(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("offerID") String offerId,
            @vq.c_2("couponCode") String couponCode,
            @vq.c_2("outletPin") String outletPin,
            @vq.c_2("redeemNow") String redeemNow,
            @vq.c_2("xAction") String xAction);

    /**
     * rating is a boxed Integer, so it can be null.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<AddReview>> addOfferReview(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("offerID") String offerId,
            @vq.c_2("rating") Integer rating,
            @vq.c_2("review") String review,
            @vq.c_2("xAction") String xAction);

    /**
     * The dashboard, savings, offers and nearby calls send exactly the same five fields, so only
     * xAction separates them.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<DashboardLoyaltyData>> getLoyaltyDashboard(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("xAction") String xAction);

    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetTotalSavings>> getTotalSavings(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("xAction") String xAction);

    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetOffersData>> getOffers(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("xAction") String xAction);

    /**
     * categoryID, offerFilter and offerSort are boxed Integers and the only keys added over
     * getOffers.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetOffersData>> getOffersByCategory(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("categoryID") Integer categoryId,
            @vq.c_2("offerFilter") Integer offerFilter,
            @vq.c_2("offerSort") Integer offerSort,
            @vq.c_2("xAction") String xAction);

    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetNearByOffers>> getNearbyOffers(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("xAction") String xAction);

    /**
     * The only call here without latitude and longitude; compare getMyVouchersByLocation.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetMyVouchersData>> getMyVouchers(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("xAction") String xAction);

    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetMyVouchersData>> getMyVouchersByLocation(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("xAction") String xAction);

    /**
     * One call serves both adding and removing; favStatus decides which.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<AddRemoveFavorite>> addOrRemoveFavorite(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("favStatus") Integer favStatus,
            @vq.c_2("offerID") String offerId,
            @vq.c_2("xAction") String xAction);

    /**
     * Same fields as addOfferReview plus reviewRatingID, which names the review being updated.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<AddReview>> updateOfferReview(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("offerID") String offerId,
            @vq.c_2("rating") Integer rating,
            @vq.c_2("review") String review,
            @vq.c_2("reviewRatingID") String reviewRatingId,
            @vq.c_2("xAction") String xAction);

    /**
     * Same fields as getOfferDetails; only xAction and the response type differ.
     */
    @vq.e_2
    @vq.o_2(".")
    o_2<Response<GetVoucherData>> getVoucher(
            @vq.c_2("MSISDN") String msisdn,
            @vq.c_2("latitude") String latitude,
            @vq.c_2("longitude") String longitude,
            @vq.c_2("apiKey") String apiKey,
            @vq.c_2("offerID") String offerId,
            @vq.c_2("xAction") String xAction);
}
