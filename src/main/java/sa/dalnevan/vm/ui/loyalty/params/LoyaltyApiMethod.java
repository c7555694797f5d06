/*
 * Maps each loyalty API operation to the method name string sent for it. getValue returns that
 * string, which need not match the constant's own name: ADD_TO_FAVOURITE gives "addToFavorite" and
 * TOTAL_SAVING gives "totalSavings".
 */
package sa.dalnevan.vm.ui.loyalty.params;

public enum LoyaltyApiMethod {
    GET_DASHBOARD_DATA ("getDashboardData"),
    APP_VOUCHER_REDEEM ("appVoucherRedeem"),
    TOTAL_SAVING ("totalSavings"),
    GET_MY_VOUCHER_LIST ("getMyVoucherList"),
    GET_FAVOURITE_OFFER ("getFavouriteOffer"),
    ADD_TO_FAVOURITE ("addToFavorite"),
    UPDATE_REVIEW_RATING ("updateReviewRating"),
    ADD_REVIEW_RATING ("addReviewRating"),
    GET_APP_VOUCHER ("getAppVoucher"),
    GET_NEAR_BY_OFFERS ("getNearByOffers"),
    GET_CATEGORY_OFFER_DETAILS ("getCategoryOfferDetails"),
    GET_OFFERS ("getOffers"),
    GET_SAVED_VOUCHER ("getSavedVoucher");


    protected String name;

    LoyaltyApiMethod(String name) {
        this.name = name;
    }

    public String getValue() {
        return name;
    }
}
