/*
 * Builds an Epoxy model group whose single child is a vertical carousel of discounted-number
 * banner cards. Only items of the number-banner type become cards; others are dropped. The models
 * are built once in the constructor, and each gets a fresh random id. Binding caches the group's
 * recycler view on first bind.
 */
package storefront.banners;

import androidx.annotation.NonNull;

import app.binding.FrameBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import banner.BannerType;

import storefront.SfNumberDiscountedListModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;

public class PlanBannersController extends RxModelGroup {

    private FrameBinding binding;
    private EpoxyRecyclerView recyclerView;

    public PlanBannersController(List<CardItem> bannerFields, SfPlanViewAllListController.CardItemListener listener) {
        // The models must exist before the superclass constructor runs, so they come from a static
        // method.
        super(R.layout.epoxy_sf_number_banners_group, buildModels(bannerFields, listener));
    }

    /**
     * For example, three items of which two are number banners give a carousel with two cards, and
     * the group gets that one carousel.
     */
    private static List<EpoxyModel<?>> buildModels(
            List<CardItem> bannerFields, SfPlanViewAllListController.CardItemListener listener) {
        List<EpoxyModel<?>> cardElements = new ArrayList<>();
        List<EpoxyModel<?>> models = new ArrayList<>();
        Stream.of(bannerFields).forEach(field -> addBannerModel(cardElements, listener, field));
        // The carousel is added even when no item passes the filter, leaving it empty.
        models.add(new VerticalCarouselModel().id(UUID.randomUUID().toString()).setModels(cardElements));
        return models;
    }

    private static void addBannerModel(
            List<EpoxyModel<?>> cardElements, SfPlanViewAllListController.CardItemListener listener, CardItem field) {
        if (field.getType() == BannerType.TYPE_NUMBER_BANNER) {
            cardElements.add(new SfNumberDiscountedListModel().setListener(listener).setCardItem(field).id(UUID.randomUUID().toString()));
        }
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);
        // The binding is rebuilt on every bind, while the recycler view is looked up only once and
        // kept.
        binding = FrameBinding.bind(holder.getRootView());
        if (recyclerView == null) {
            recyclerView = (EpoxyRecyclerView)
                    binding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view);
        }
    }


}
