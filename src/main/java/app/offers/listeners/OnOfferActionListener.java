package app.offers.listeners;

/**
 * Taps on a promo offer row: the applied offer, or one not applied yet.
 */
public interface OnOfferActionListener {

    void onClickAppliedOffer();

    void onClickNotAppliedOffer();
}
