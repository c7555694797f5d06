/*
 * Lists loyalty offers, one OfferModel per offer in the order given, each with the listener from
 * the request options. setOffersList stores the list and requests a rebuild. clearList sets the
 * list to null and rebuilds, which empties the view.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.loyalty.model.OfferModel;
import sa.dalnevan.vm.model.loyalty.Datum;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class OffersController extends AsyncEpoxyController {

    private RequestOptions dashboardControllerParams;
    private List<Datum> offersList;

    public OffersController(RequestOptions dashboardControllerParams){
        super();
        this.dashboardControllerParams = dashboardControllerParams;
    }

    @Override
    protected void buildModels() {
        if(ListUtils.isNotEmpty(offersList))
            Stream.of(offersList).forEach(offer -> {
                new OfferModel()
                        .setOffer(offer)
                        .setDashboardListener(dashboardControllerParams.getOptions())
                        .setFavorite(dashboardControllerParams.isAutoRefresh())
                        .id("loyalty offer" + offer.getOfferID())
                        .addTo(this);
            });
    }

    public void clearList() {
        // Null fails the isNotEmpty check in buildModels, so the next build adds no models.
        offersList = null;
        requestModelBuild();
    }

    public void setOffersList(List<Datum> offersList) {
        this.offersList = offersList;
        requestModelBuild();
    }

}
