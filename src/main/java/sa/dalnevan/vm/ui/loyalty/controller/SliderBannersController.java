/*
 * Builds the promo banner section. It is a group whose layout holds a horizontal carousel of
 * PromotionModel items, one per slider, plus a pager indicator. On each bind, the indicator is
 * attached to the recycler view found inside the bound view, so it tracks the carousel's pages.
 * DashboardLoyaltyController creates this group only with a non-empty slider list.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyLoyaltyDashboardBannersGroupBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.HomesliderDatum;
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;

import app.loyalty.model.PromotionModel;
import app.loyalty.dashboard.LoyaltyDashboardListener;

public class SliderBannersController extends RxModelGroup {

    /**
     * The binding and the recycler view are both replaced on every bind and refer only to the most
     * recently bound view.
     */
    private EpoxyLoyaltyDashboardBannersGroupBinding bannersBinding;

    private EpoxyRecyclerView recyclerView;

    public SliderBannersController(List<HomesliderDatum> sliders, LoyaltyDashboardListener options) {
        super(R.layout.epoxy_loyalty_dashboard_banners_group, createBannerModels(sliders, options));
    }

    private static List<EpoxyModel<?>> createBannerModels(List<HomesliderDatum> sliders, LoyaltyDashboardListener listener) {
        List<EpoxyModel<?>> banners = new ArrayList<>();
        List<EpoxyModel<?>> models = new ArrayList<>();
        Stream.of(sliders).forEach(slider -> {
            addBannerModel(banners, listener, slider);
        });
        // Padding is 0 here, while the category carousels use 10.
        models.add(new HorizontalCarouselModel()
                .id("carousel_ads")
                .setPaddingDp(0)
                .setModels(banners));
        return models;
    }
    private static void addBannerModel(List banners,
                                        LoyaltyDashboardListener listener,
                                        HomesliderDatum slider) {
        // Each banner's id is its slider id, so two sliders with the same id would give two models
        // with the same id.
        banners.add(new PromotionModel()
                .id(slider.getSliderID())
                .setSlider(slider)
                .setDashboardListener(listener));
    }

    @Override
    public void bind(@NonNull  ModelGroupHolder holder) {
        // super.bind runs first so the group's children are bound before the indicator is attached
        // to the recycler view.
        super.bind(holder);
        View view = holder.getRootView();
        bannersBinding = EpoxyLoyaltyDashboardBannersGroupBinding.bind(view);
        // The recycler view is looked up on every bind, in the view being bound.
        recyclerView = bannersBinding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view);
        bannersBinding.pagerIndicator.attachToRecyclerView(recyclerView);
    }
}
