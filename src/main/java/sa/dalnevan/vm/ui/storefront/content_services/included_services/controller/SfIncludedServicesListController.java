/*
 * Epoxy controller that shows one subscription card: buildModels adds whatever
 * sfSubscriptionCardModel holds at build time, and both resetState and setData only request a new
 * model build, so that field must be assigned before the build runs.
 */
package sa.dalnevan.vm.ui.storefront.content_services.included_services.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import ui.subscription.SubscriptionCardModel;

/**
 * The constructor argument is stored in listener, but no method in this class reads it.
 */
public class SfIncludedServicesListController extends AsyncEpoxyController {

    private SfIncludedServicesListController listener;

    SubscriptionCardModel sfSubscriptionCardModel;

    public SfIncludedServicesListController(SfIncludedServicesListController listener) {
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

    public SfIncludedServicesListController() {}

}
