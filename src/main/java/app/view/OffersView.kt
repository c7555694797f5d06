/*
 * View contract for offers: show the offers and handle the chosen OfferItem.
 */
package app.view

import sa.dalnevan.vm.model.offers.OfferItem

interface OffersView : BaseView {
    fun showOffers()

    fun onOfferSelected(item: OfferItem)
}
