/*
 * Builds an Epoxy model group that lays plan cards out in a two-column grid carousel. Each
 * CardItem is mapped by its type to a small-card model, and all of the models go into one
 * GridTwoCarouselModel, which is the group's only child under the small-card layout. On bind the
 * root is bound as a container, and its recycler_view_card child is looked up once and cached.
 */
package sa.dalnevan.vm.ui.storefront.plan.controller;

import androidx.annotation.NonNull;

import app.binding.ContainerBinding;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.ModelGroupHolder;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.plans.storefront.FullImageVerticalModel;
import app.plans.storefront.PlanCardSmallModel;
import app.plans.storefront.PlanCustomCardModel;
import app.plans.storefront.QuickTopUpPlanModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.controllers.GridTwoCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController.CardItemListener;

public class PlanSmallCardsGroup extends RxModelGroup {

    private EpoxyRecyclerView recyclerView;
    private ContainerBinding binding;

    public PlanSmallCardsGroup(List<CardItem> list, SfPlanViewAllListController.CardItemListener listener) {
        super(R.layout.epoxy_sf_small_card_group, buildGroupModels(list, listener));
    }

    /**
     * Static because it runs inside the super(...) call; the result always holds exactly one grid
     * carousel with a random UUID id, which is empty when items is empty.
     */
    private static List<EpoxyModel<?>> buildGroupModels(List<CardItem> items, CardItemListener listener) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> groups = new ArrayList<>();
        Stream.of(items).forEach(e -> addSmallCardModel(models, listener, e));
        groups.add(new GridTwoCarouselModel().id(UUID.randomUUID().toString()).setModels(models));
        return groups;
    }

    /**
     * Each item adds at most one model. A type with no case is skipped, so the grid can hold fewer
     * cells than there are items.
     */
    private static void addSmallCardModel(List<EpoxyModel<?>> models, CardItemListener listener, CardItem e) {
        switch (e.getType()){
            case TYPE_PLAN_INFORMATION_BANNER:
                   models.add(new PlanCardSmallModel().setCardItem(e).setListener(listener).id(UUID.randomUUID().toString()));
                   break;
            case TYPE_FULL_IMAGE_BANNER:
                models.add(new FullImageVerticalModel().setCardItem(e).setListener(listener).id(UUID.randomUUID().toString()));
                break;
            // Right-image and top-up recharge banners fall through to the same quick top-up model.
            case TYPE_RIGHT_IMAGE_BANNER:
            case TOP_UP_RECHARGE_BANNER:
                models.add(new QuickTopUpPlanModel().cardItem(e).listener(listener).id(UUID.randomUUID().toString()));
                break;
                // Default banners get the custom card model.
                case TYPE_DEFAULT_BANNER:
                    models.add(new PlanCustomCardModel().setCardItem(e).setListener(listener).id(UUID.randomUUID().toString()));
                    break;
        }
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {

        super.bind(holder);
        // binding is replaced on every bind, while the recycler view below is looked up only while
        // the field is still null.
        binding = ContainerBinding.bind(holder.getRootView());

        if (recyclerView == null)
            recyclerView = (EpoxyRecyclerView) binding.getRoot().findViewById(R.id.recycler_view_card);

    }

}
