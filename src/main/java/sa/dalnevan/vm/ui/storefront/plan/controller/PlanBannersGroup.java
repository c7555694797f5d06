/*
 * Builds an Epoxy model group for a row of plan banners. The constructor turns each CardItem into
 * a banner model chosen by its type, puts all of them in one horizontal carousel model, and hands
 * that single-element list to RxModelGroup together with the banners-group layout. On each bind
 * the group's root view is bound as a pager indicator, and the indicator is attached to the
 * recycler view found under that root.
 */
package sa.dalnevan.vm.ui.storefront.plan.controller;

import androidx.annotation.NonNull;

import app.binding.PagerIndicatorBinding;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.ModelGroupHolder;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.plans.storefront.FullImageCardModel;
import app.plans.storefront.PlanByoBannerModel;
import app.plans.storefront.SfPlanCardBigBannerModel;
import storefront.SfGenerateNumberCardBigModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController.CardItemListener;

public class PlanBannersGroup extends RxModelGroup {

    private EpoxyRecyclerView recyclerView;
    private PagerIndicatorBinding binding;

    /**
     * isSingleBanner is not stored; it is only passed to each banner model while the group is
     * built.
     */
    public PlanBannersGroup(List<CardItem> list, SfPlanViewAllListController.CardItemListener listener, boolean isSingleBanner) {
        super(R.layout.epoxy_sf_plan_banners_group, buildGroupModels(list, listener, isSingleBanner));
    }

    /**
     * Static because it runs as an argument to super(...), before any instance field exists. The
     * returned list always holds exactly one carousel, even when items is empty, in which case the
     * carousel simply has no models.
     */
    private static List<EpoxyModel<?>> buildGroupModels(List<CardItem> items, CardItemListener listener, boolean isSingle) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> groups = new ArrayList<>();

        Stream.of(items).forEach(cardItem -> addBannerModel(models, isSingle, listener, cardItem));

        // Every model here, the carousel included, gets a random UUID id, so a new group never
        // shares ids with models from an earlier build.
        groups.add(new HorizontalCarouselModel().id(UUID.randomUUID().toString()).setModels(models));
        return groups;
    }

    /**
     * Picks the model class from the card's banner type: full image, plan information, right image
     * and number banners each map to their own model, and isSingle and listener go to every one of
     * them. A type with no case adds nothing, so the carousel can hold fewer models than there are
     * items.
     */
    private static void addBannerModel(List<EpoxyModel<?>> models, boolean isSingle, CardItemListener listener, CardItem cardItem) {
        switch (cardItem.getType()) {
            case TYPE_FULL_IMAGE_BANNER:
                models.add(new FullImageCardModel().isSingleBanner(isSingle).listener(listener).cardItem(cardItem).id(UUID.randomUUID().toString()));
                break;
            case TYPE_PLAN_INFORMATION_BANNER:
                models.add(new SfPlanCardBigBannerModel().setSingleBanner(isSingle).setListener(listener).setCardItem(cardItem).id(UUID.randomUUID().toString()));
                break;
            case TYPE_RIGHT_IMAGE_BANNER:
                models.add(new PlanByoBannerModel().setSingleBanner(isSingle).setListener(listener).setCardItem(cardItem).id(UUID.randomUUID().toString()));
                break;
           case TYPE_NUMBER_BANNER:
               models.add(new SfGenerateNumberCardBigModel().setSingleBanner(isSingle).setListener(listener).setCardItem(cardItem).id(UUID.randomUUID().toString()));
               break;
        }
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);
        // binding is replaced on every bind, while recyclerView below is looked up only while it
        // is still null.
        binding = PagerIndicatorBinding.bind(holder.getRootView());

        if (recyclerView == null) recyclerView = binding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view);

        // The indicator is attached to a fresh lookup of the recycler view instead of the cached
        // recyclerView field, so it uses the view under the current root even if the cache was
        // filled on an earlier bind.
        binding.indicator.attachToRecyclerView(binding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view));
    }


}
