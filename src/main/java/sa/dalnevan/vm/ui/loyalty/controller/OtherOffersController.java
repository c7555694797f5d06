/*
 * Shows related offers as one carousel. setOffersList stores the list and requests a rebuild. Each
 * build wraps the current list in a new OtherOffersCarouselController. Before any list is set, a
 * build still adds the group with an empty carousel.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.List;

import sa.dalnevan.vm.model.loyalty.RelatedOffer;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;

public class OtherOffersController extends AsyncEpoxyController {

    private List<RelatedOffer> offersList;
    private RequestOptions dashboardControllerParams;

    public OtherOffersController(RequestOptions dashboardControllerParams){
        super();
        this.dashboardControllerParams = dashboardControllerParams;
    }

    @Override
    protected void buildModels() {
        // A new group is created on every build, so it reflects the latest stored list.
        new OtherOffersCarouselController(dashboardControllerParams,
                offersList)
                .addTo(this);
    }

    public void setOffersList(List<RelatedOffer> offersList) {
        this.offersList = offersList;
        requestModelBuild();
    }
}
