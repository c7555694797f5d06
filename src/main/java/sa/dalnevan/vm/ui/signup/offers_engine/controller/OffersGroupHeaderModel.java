/*
 * Package-local subclass of OfferGroupHeaderModel that adds nothing; used for named-group headers.
 */
package sa.dalnevan.vm.ui.signup.offers_engine.controller;

import offer.header.OfferGroupHeaderModel;

class OffersGroupHeaderModel extends OfferGroupHeaderModel {
}
