/*
 * Callback receiving the OfferItem the user clicked on.
 */
package offers.listeners;

import sa.dalnevan.vm.model.offers.OfferItem;

public interface OfferClickListener {
    void onOfferClick(OfferItem offerItem);
}
