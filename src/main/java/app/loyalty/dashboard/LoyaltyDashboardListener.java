package app.loyalty.dashboard;

import sa.dalnevan.vm.model.loyalty.CategoryDatum;

/**
 * Callbacks of the loyalty lists (categories, banners, offers, vouchers, savings, the spin banner)
 * to the screen that shows them; the screen passes itself through RequestOptions. Each screen
 * overrides only the callbacks its lists send; the rest do nothing.
 */
public interface LoyaltyDashboardListener {

    /**
     * The spin-the-wheel banner was tapped.
     */
    default void openSpinTheWheel() {
    }

    default void onRefreshRequested() {
    }

    default void onErrorRetry() {
    }

    /**
     * A category tile or tab was tapped.
     */
    default void onCategorySelected(CategoryDatum category) {
    }

    default void onCategoryClick(CategoryDatum category) {
    }

    default void onQueryChanged(String query) {
    }

    default void onSearchQuery(String query) {
    }

    /**
     * An offer or banner was tapped: open the offer with this id.
     */
    default void openOffers(String offerId, boolean flag) {
    }

    /**
     * A voucher or related offer was tapped; the flag is the voucher's saved state.
     */
    default void onOfferClick(String offerId, boolean flag) {
    }

    /**
     * The offer's action button ("get now") was tapped.
     */
    default void onSavedOfferClick(String offerId) {
    }

    default void onViewAll() {
    }

    default void onRefresh() {
    }
}
