/*
 * Builds a group with a single horizontal carousel of RelatedOfferModel items, one per related
 * offer in the order given, each with the listener from the request options. Unlike the category
 * carousels, this one sets no padding. The carousel is added even when the list is null or empty.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import app.loyalty.model.RelatedOfferModel;
import sa.dalnevan.vm.model.loyalty.RelatedOffer;
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class OtherOffersCarouselController extends RxModelGroup {

    public OtherOffersCarouselController(RequestOptions dashboardControllerParams,
                                        List<RelatedOffer> offers) {
        super(R.layout.epoxy_search_offers_categories, createModels(dashboardControllerParams, offers));
    }

    private static List<EpoxyModel<?>> createModels(RequestOptions dashboardControllerParams,
                                                    List<RelatedOffer> offers) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        // These models become the carousel's children; models holds only the carousel itself.
        List<EpoxyModel<?>> otherOffersModel = new ArrayList<>();
        addOtherOfferModels(dashboardControllerParams, offers, otherOffersModel);
        models.add(new HorizontalCarouselModel()
                .setModels(otherOffersModel)
                .id("carousel_other_offers"));
        return models;
    }

    /**
     * The id comes from the offer id alone. For example, offer 9 gives "loyalty other offer9".
     */
    private static void addOtherOfferModel(List models,
                                            RequestOptions dashboardControllerParams,
                                            RelatedOffer offer) {
        models.add(new RelatedOfferModel()
                .setOfferDetails(offer)
                .setDashboardListener(dashboardControllerParams.getOptions())
                .id("loyalty other offer" + offer.getOfferID()));
    }

    private static void addOtherOfferModels(RequestOptions dashboardControllerParams,
                                             List<RelatedOffer> offers,
                                             List<EpoxyModel<?>> models) {
        // A null or empty list leaves the target list untouched.
        if (ListUtils.isNotEmpty(offers)) {
            if (ListUtils.isNotEmpty(offers))
                Stream.of(offers).forEach(offer -> addOtherOfferModel(models, dashboardControllerParams, offer));
        }
    }
}
