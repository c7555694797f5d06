/*
 * Lists merchant offers, one MerchantOfferModel per offer in the order given, each wired to the
 * listener from the request options. setOffersList stores the list and requests a rebuild. A null
 * or empty list produces no models.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.loyalty.model.MerchantOfferModel;
import sa.dalnevan.vm.model.loyalty.OfferDetail;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class MerchantOffersController extends AsyncEpoxyController {

    private RequestOptions dashboardControllerParams;
    private List<OfferDetail> offersList;

    public MerchantOffersController(RequestOptions dashboardControllerParams){
        super();
        this.dashboardControllerParams = dashboardControllerParams;
    }

    @Override
    protected void buildModels() {
        if(ListUtils.isNotEmpty(offersList))
            Stream.of(offersList).forEach(offer -> {
                new MerchantOfferModel()
                        .setOffer(offer)
                        .setDashboardListener(dashboardControllerParams.getOptions())
                        .id("merchant offer" + offer.getOfferID())
                        .addTo(this);
            });

    }

    public void setOffersList(List<OfferDetail> offersList) {
        this.offersList = offersList;
        requestModelBuild();
    }

}
