/*
 * Loyalty programme gateway. Each public method sends the caller's line, customer and session
 * fields to one LoyaltyApi call, appends a LoyaltyApiMethod value as the final argument, and wraps
 * the call in fromNetwork. Services come from getService, unlike the getCachedService calls
 * elsewhere in this package. Every result then passes through a private static flatMap helper that
 * re-emits the same object with Observable.just. Subscribers therefore get exactly what
 * fromNetwork emits, and errors pass through unchanged. Nothing here reads a cache or calls
 * persistResult.
 */
package app.repository;

import app.data.base.CachedRepository;

import app.api.LoyaltyApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
import sa.dalnevan.vm.ui.loyalty.params.LoyaltyApiMethod;

public class LoyaltyRepository extends CachedRepository {

    /*
     * Singleton Instance
     * */

    private static volatile LoyaltyRepository instance;

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock ensures only one instance is built when threads race.
     */
    public static LoyaltyRepository getInstance() {
        if (instance == null) {
            synchronized (LoyaltyRepository.class) {
                if (instance == null) {
                    instance = new LoyaltyRepository();
                }
            }
        }

        return instance;
    }

    /*
     * API's
     * */

    public Observable<AddReview> addReview(
            String msisdn,
            String customerId,
            String userToken,
            String host,
            String offerId,
            Integer rating,
            String review
    ) {
        // Sends offerId, rating and the review text under ADD_REVIEW_RATING. updateReview sends
        // the same fields plus offerReviewId.
        return this.<AddReview>fromNetwork(
                this.getService(LoyaltyApi.class).addOfferReview(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        offerId,
                        rating,
                        review,
                        LoyaltyApiMethod.ADD_REVIEW_RATING.getValue()
                )
        ).flatMap(LoyaltyRepository::toAddReviewResult);
    }

    /**
     * Identity step: flatMap to Observable.just emits the one AddReview it receives, unchanged.
     * Each of the other to...Result helpers below works the same way for its own type.
     */
    private static ObservableSource<AddReview> toAddReviewResult(AddReview addReview) throws Exception {
        return Observable.just(addReview);
    }

    /**
     * addOrRemoveFavorite is always sent the ADD_TO_FAVOURITE value from this method. offerId is
     * an Integer here, while the review and offer-detail calls take it as a String.
     */
    public Observable<AddRemoveFavorite> addFavourite(String msisdn, String customerId, String userToken, String host, Integer offerId, String offerType) {
        return this.<AddRemoveFavorite>fromNetwork(
                this.getService(LoyaltyApi.class).addOrRemoveFavorite(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        offerId,
                        offerType,
                        LoyaltyApiMethod.ADD_TO_FAVOURITE.getValue()
                )
        ).flatMap(LoyaltyRepository::toFavouriteResult);
    }

    private static ObservableSource<AddRemoveFavorite> toFavouriteResult(AddRemoveFavorite addRemoveFavorite) throws Exception {
        return Observable.just(addRemoveFavorite);
    }

    /**
     * offerReviewId goes after the review text and before the UPDATE_REVIEW_RATING value. The
     * result type is AddReview, the same model addReview returns, so callers can handle both
     * responses alike.
     */
    public Observable<AddReview> updateReview(String msisdn, String customerId, String userToken, String host, String offerId, Integer rating, String review, String offerReviewId) {
        return this.<AddReview>fromNetwork(
                this.getService(LoyaltyApi.class).updateOfferReview(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        offerId,
                        rating,
                        review,
                        offerReviewId,
                        LoyaltyApiMethod.UPDATE_REVIEW_RATING.getValue()
                )
        ).flatMap(LoyaltyRepository::toUpdateReviewResult);
    }

    private static ObservableSource<AddReview> toUpdateReviewResult(AddReview addReview) throws Exception {
        return Observable.just(addReview);
    }

    /**
     * voucherPin is the only request-specific field and is forwarded as given, tagged
     * GET_APP_VOUCHER.
     */
    public Observable<GetVoucherData> getAppVoucher(String msisdn, String customerId, String userToken, String host, String voucherPin) {
        return this.<GetVoucherData>fromNetwork(
                this.getService(LoyaltyApi.class).getVoucher(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        voucherPin,
                        LoyaltyApiMethod.GET_APP_VOUCHER.getValue()
                )
        ).flatMap(LoyaltyRepository::toAppVoucherResult);
    }

    private static ObservableSource<GetVoucherData> toAppVoucherResult(GetVoucherData getVoucherData) throws Exception {
        return Observable.just(getVoucherData);
    }

    /**
     * Uses only the four shared identity fields plus GET_DASHBOARD_DATA. getNearByOffers and
     * getTotalSavings have the same shape with a different API call and method value.
     */
    public Observable<DashboardLoyaltyData> getDashboardData(String msisdn, String customerId, String userToken, String host) {
        return this.<DashboardLoyaltyData>fromNetwork(
                this.getService(LoyaltyApi.class).getLoyaltyDashboard(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        LoyaltyApiMethod.GET_DASHBOARD_DATA.getValue()
                )
        ).flatMap(LoyaltyRepository::toDashboardResult);
    }

    private static ObservableSource<DashboardLoyaltyData> toDashboardResult(DashboardLoyaltyData dashboardLoyaltyData) throws Exception {
        return Observable.just(dashboardLoyaltyData);
    }

    /**
     * Calls the getOffers endpoint with GET_FAVOURITE_OFFER, whereas the paged, category-filtered
     * listing in getOffers below calls getOffersByCategory; both emit GetOffersData.
     */
    public Observable<GetOffersData> getFavouriteOffers(String msisdn, String customerId, String userToken, String host) {
        return this.<GetOffersData>fromNetwork(
                this.getService(LoyaltyApi.class).getOffers(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        LoyaltyApiMethod.GET_FAVOURITE_OFFER.getValue()
                )
        ).flatMap(LoyaltyRepository::toFavouriteOffersResult);
    }

    private static ObservableSource<GetOffersData> toFavouriteOffersResult(GetOffersData getOffersData) throws Exception {
        return Observable.just(getOffersData);
    }

    /**
     * Sends only msisdn and userToken to getMyVouchers, leaving out customerId and host.
     * getMyVouchers in this class instead calls getMyVouchersByLocation with all four fields.
     */
    public Observable<GetMyVouchersData> getSavedVouchers(String msisdn, String userToken) {
        return this.<GetMyVouchersData>fromNetwork(
                this.getService(LoyaltyApi.class).getMyVouchers(
                        msisdn,
                        userToken,
                        LoyaltyApiMethod.GET_SAVED_VOUCHER.getValue()
                )
        ).flatMap(LoyaltyRepository::toSavedVouchersResult);
    }

    private static ObservableSource<GetMyVouchersData> toSavedVouchersResult(GetMyVouchersData getMyVouchersData) throws Exception {
        return Observable.just(getMyVouchersData);
    }

    /**
     * Emits the same GetMyVouchersData type as getSavedVouchers, but from a different endpoint,
     * under GET_MY_VOUCHER_LIST.
     */
    public Observable<GetMyVouchersData> getMyVouchers(String msisdn, String customerId, String userToken, String host) {
        return this.<GetMyVouchersData>fromNetwork(
                this.getService(LoyaltyApi.class).getMyVouchersByLocation(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        LoyaltyApiMethod.GET_MY_VOUCHER_LIST.getValue()
                )
        ).flatMap(LoyaltyRepository::toMyVouchersResult);
    }

    private static ObservableSource<GetMyVouchersData> toMyVouchersResult(GetMyVouchersData getMyVouchersData) throws Exception {
        return Observable.just(getMyVouchersData);
    }

    /**
     * No location or paging values are passed from this method; getNearbyOffers receives only the
     * shared identity fields and GET_NEAR_BY_OFFERS.
     */
    public Observable<GetNearByOffers> getNearByOffers(String msisdn, String customerId, String userToken, String host) {
        return this.<GetNearByOffers>fromNetwork(
                this.getService(LoyaltyApi.class).getNearbyOffers(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        LoyaltyApiMethod.GET_NEAR_BY_OFFERS.getValue()
                )
        ).flatMap(LoyaltyRepository::toNearByOffersResult);
    }

    private static ObservableSource<GetNearByOffers> toNearByOffersResult(GetNearByOffers getNearByOffers) throws Exception {
        return Observable.just(getNearByOffers);
    }

    /**
     * offerId is sent as a String under GET_CATEGORY_OFFER_DETAILS.
     */
    public Observable<GetOfferDetails> getOfferDetails(String msisdn, String customerId, String userToken, String host, String offerId) {
        return this.<GetOfferDetails>fromNetwork(
                this.getService(LoyaltyApi.class).getOfferDetails(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        offerId,
                        LoyaltyApiMethod.GET_CATEGORY_OFFER_DETAILS.getValue()
                )
        ).flatMap(LoyaltyRepository::toOfferDetailsResult);
    }

    private static ObservableSource<GetOfferDetails> toOfferDetailsResult(GetOfferDetails getOfferDetails) throws Exception {
        return Observable.just(getOfferDetails);
    }

    /**
     * pageNumber, itemPerPage and selectedCategoryId are forwarded unchanged, in that order,
     * before the GET_OFFERS value.
     */
    public Observable<GetOffersData> getOffers(String msisdn, String customerId, String userToken, String host, Integer pageNumber, Integer itemPerPage, Integer selectedCategoryId) {
        return this.<GetOffersData>fromNetwork(
                this.getService(LoyaltyApi.class).getOffersByCategory(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        pageNumber,
                        itemPerPage,
                        selectedCategoryId,
                        LoyaltyApiMethod.GET_OFFERS.getValue()
                )
        ).flatMap(LoyaltyRepository::toOffersResult);
    }

    private static ObservableSource<GetOffersData> toOffersResult(GetOffersData getOffersData) throws Exception {
        return Observable.just(getOffersData);
    }

    /**
     * Emits the GetTotalSavings model as fromNetwork produces it, tagged TOTAL_SAVING.
     */
    public Observable<GetTotalSavings> getTotalSavings(String msisdn, String customerId, String userToken, String host) {
        return this.<GetTotalSavings>fromNetwork(
                this.getService(LoyaltyApi.class).getTotalSavings(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        LoyaltyApiMethod.TOTAL_SAVING.getValue()
                )
        ).flatMap(LoyaltyRepository::toTotalSavingsResult);
    }

    private static ObservableSource<GetTotalSavings> toTotalSavingsResult(GetTotalSavings getTotalSavings) throws Exception {
        return Observable.just(getTotalSavings);
    }

    /**
     * Adds voucherId, offerId, category and otp after the identity fields, then
     * APP_VOUCHER_REDEEM; the otp is forwarded as given.
     */
    public Observable<RedeemVoucher> redeemAppVoucher(String msisdn, String customerId, String userToken, String host, String voucherId, String offerId, String category, String otp) {
        return this.<RedeemVoucher>fromNetwork(
                this.getService(LoyaltyApi.class).redeemOfferVoucher(
                        msisdn,
                        customerId,
                        userToken,
                        host,
                        voucherId,
                        offerId,
                        category,
                        otp,
                        LoyaltyApiMethod.APP_VOUCHER_REDEEM.getValue()
                )
        ).flatMap(LoyaltyRepository::toRedeemVoucherResult);
    }

    private static ObservableSource<RedeemVoucher> toRedeemVoucherResult(RedeemVoucher redeemVoucher) throws Exception {
        return Observable.just(redeemVoucher);
    }
}
