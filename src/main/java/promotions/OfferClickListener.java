/*
 * Callback pair for taps on an applied offer and on an offer not applied.
 */
package promotions;

public interface OfferClickListener {
    void onClickAppliedOffer();

    void onClickNotAppliedOffer();
}
