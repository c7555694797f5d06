/*
 * Builds an Epoxy model group that stacks plan banners vertically. Each CardItem becomes a banner
 * model chosen by its type and by forceBigCard, all models go into one vertical carousel with zero
 * padding, and that carousel is the group's only child under the shared banners-group layout. bind
 * binds the root as a pager indicator and caches the recycler view, but it attaches no indicator.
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

import app.plans.storefront.BigCustomCardModel;
import app.plans.storefront.FullImageCardModel;
import app.plans.storefront.PlanCardBigModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController.CardItemListener;

import banner.BannerType;

public class PlanMixedBannersGroup extends RxModelGroup {

    private EpoxyRecyclerView recyclerView;
    private PagerIndicatorBinding binding;

    /**
     * Both flags are read only while the models are built; neither is kept on the group.
     */
    public PlanMixedBannersGroup(List<CardItem> list, boolean isBigCard, boolean forceBigCard, SfPlanViewAllListController.CardItemListener listener) {
        super(R.layout.epoxy_sf_plan_banners_group, buildGroupModels(list, isBigCard, forceBigCard, listener));
    }

    /**
     * Static because it runs inside the super(...) call; it always returns exactly one carousel
     * model, with a random UUID id, even for an empty list.
     */
    private static List<EpoxyModel<?>> buildGroupModels(List<CardItem> items, boolean isBigCard, boolean forceBigCard, CardItemListener listener) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> groups = new ArrayList<>();

        Stream.of(items).forEach(cardItem -> addMixedBannerModel(forceBigCard, models, isBigCard, listener, cardItem));

        groups.add(new VerticalCarouselModel().id(UUID.randomUUID().toString()).setPaddingDp(0).setModels(models));
        return groups;
    }

    /**
     * The checks run in order. A right-image banner becomes a BigCustomCardModel only when
     * forceBigCard is false; with forceBigCard true it matches no branch and is dropped.
     * Full-image banners take isBigCard as their single-banner flag, plan-information banners
     * ignore both flags, and every other type adds nothing. Example: forceBigCard false and types
     * [RIGHT_IMAGE, NUMBER] yield a single BigCustomCardModel.
     */
    private static void addMixedBannerModel(boolean forceBigCard, List<EpoxyModel<?>> models, boolean isBigCard, CardItemListener listener, CardItem cardItem) {
        if(cardItem.getType() == BannerType.TYPE_RIGHT_IMAGE_BANNER && !forceBigCard){
            models.add(new BigCustomCardModel().isSingleBanner(isBigCard).listener(listener).cardItem(cardItem).id(UUID.randomUUID().toString()));
        }else  if(cardItem.getType() == BannerType.TYPE_FULL_IMAGE_BANNER){
            models.add(new FullImageCardModel().isSingleBanner(isBigCard).listener(listener).cardItem(cardItem).id(UUID.randomUUID().toString()));
        }else if(cardItem.getType() == BannerType.TYPE_PLAN_INFORMATION_BANNER){
            models.add(new PlanCardBigModel().setListener(listener).setCardItem(cardItem).id(UUID.randomUUID().toString()));
        }
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);
        binding = PagerIndicatorBinding.bind(holder.getRootView());

        // The recycler view is looked up only once; on later binds the first view found is kept.
        if (recyclerView == null) recyclerView = binding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view);
    }


}
