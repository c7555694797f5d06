/*
 * Builds a dashboard group holding one horizontal carousel with a card for every ad, and links a
 * pager indicator to that carousel when the group is bound. The constructor hands the group layout
 * and the one-element list from buildAdsModels to RxModelGroup. Each card gets the shared listener
 * and SIM type. Each card also gets a flag that is true only when the ad list has exactly one
 * entry.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import androidx.annotation.NonNull;

import ads.DashboardCvmBonusModel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.ModelGroupHolder;

import app.binding.PagerIndicatorBinding;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.callbacks.DashboardListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;

public class AdsBannersGroupModel extends RxModelGroup {

    private PagerIndicatorBinding binding;
    private EpoxyRecyclerView recyclerView;

    public AdsBannersGroupModel(final List<AdsDetails> adsList,
                                final DashboardListener dashboardListener,
                                final SimType simType) {
        // buildAdsModels must be static because it runs inside the super(...) argument, before any
        // instance state exists.
        super(R.layout.epoxy_dashboard_banners_group, buildAdsModels(adsList, dashboardListener, simType));
    }

    private static List<EpoxyModel<?>> buildAdsModels(List<AdsDetails> adsList, final DashboardListener dashboardListener, final SimType simType) {
        final List<EpoxyModel<?>> cards = new ArrayList<>();
        final List<EpoxyModel<?>> horizontalCarouselModel = new ArrayList<>();
        // An empty adsList still yields the carousel model, just with no cards in it.
        Stream.of(adsList).forEach(ads -> addAdModel(cards, dashboardListener, adsList, simType, ads));
        horizontalCarouselModel.add(new HorizontalCarouselModel()
                .id("carousel_ads")
                .setPaddingDp(0)
                .setModels(cards));
        return horizontalCarouselModel;
    }

    private static void addAdModel(List<EpoxyModel<?>> cards, DashboardListener dashboardListener, List<AdsDetails> adsList, SimType simType, AdsDetails ads) {
        // The card id comes from the ad's UID, so two ads with the same UID give Epoxy two models
        // with the same id.
        cards.add(new DashboardCvmBonusModel()
                .id(ads.getUID())
                .setListener(dashboardListener)
                .setSingleItem(adsList.size() == 1)
                .setAdsDetails(ads)
                .setSimType(simType));
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);
        // The binding is rebuilt from the holder's root view on every bind, so it always matches
        // the view currently shown.
        binding = PagerIndicatorBinding.bind(holder.getRootView());
        if (recyclerView == null) {
            recyclerView = binding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view);
        }

        // The recycler view is looked up afresh under the root on each bind. A recycled holder
        // therefore gets its indicator reattached to whatever carousel it now shows.
        binding.indicator.attachToRecyclerView(binding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view));
    }
}
