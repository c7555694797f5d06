/*
 * Epoxy controller that shows one subscription card: buildModels adds the current
 * sfSubscriptionCardModel, and both resetState and setData only request a rebuild, so that field
 * has to be set before the build runs.
 */
package sa.dalnevan.vm.ui.storefront.content_services.subscriptions.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import ui.subscription.SubscriptionCardModel;

public class SfSubscriptionListController extends AsyncEpoxyController {

    /**
     * Set by the one-argument constructor but never read by this class.
     */
    private SfSubscriptionListController listener;

    SubscriptionCardModel sfSubscriptionCardModel;

    public SfSubscriptionListController(SfSubscriptionListController listener) {
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        add(sfSubscriptionCardModel);
    }


    public void resetState() {
        requestModelBuild();
    }

    public void setData() {
        requestModelBuild();
    }

    public SfSubscriptionListController() {}

}
