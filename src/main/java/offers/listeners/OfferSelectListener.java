/*
 * Callback receiving the OfferItem that has been selected.
 */
package offers.listeners;

import sa.dalnevan.vm.model.offers.OfferItem;

public interface OfferSelectListener {
    void onOfferSelected(OfferItem offerItem);
}
