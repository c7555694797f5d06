package app.loyalty.host;

import sa.dalnevan.vm.model.loyalty.GetOfferDetails;

/**
 * The activity that hosts the loyalty offer screens in one container (LoyaltyOffersActivity):
 * its fragments ask it to show the next screen and to restyle its toolbar.
 */
public interface LoyaltyOffersHost {

    void setTransparentToolbar();

    void setOpaqueToolbar();

    /**
     * The color is a color resource id.
     */
    void onStatusBarColorChanged(int color);

    void showOffersForQuery(String query);

    /**
     * Shows the details of the offer with this id.
     */
    void showOffersList(String offerId, boolean offersNearMe);

    void onOfferSelected(GetOfferDetails offer);

    void onLocationSelected(Double latitude, Double longitude);
}
