/*
 * Package-local subclass of GreenPromotionItemModel that adds nothing; used for each promotion
 * row.
 */
package sa.dalnevan.vm.ui.signup.offers_engine.controller;

import offer.header.GreenPromotionItemModel;

class OffersPromoModel extends GreenPromotionItemModel {
}
