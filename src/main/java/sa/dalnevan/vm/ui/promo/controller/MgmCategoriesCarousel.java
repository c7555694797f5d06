/*
 * Builds one Epoxy model group that wraps a two-column grid carousel of referral reward category
 * items, with one item per promotion. The constructor passes the layout and the built model list
 * to RxModelGroup. buildCategoryModels creates the carousel, and addRewardItems fills its item
 * list through addRewardItem. The same span-size callback is set on the carousel and on every
 * item, so the caller's getSpanSize decides how wide each item is.
 */
package sa.dalnevan.vm.ui.promo.controller;

import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.offers.listeners.OnRewardPromotionClickListener;

import app.offers.epoxy.ReferralRewardCategoryItemModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;
import sa.dalnevan.vm.ui.base.controllers.GridTwoCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.util.ListUtils;

public class MgmCategoriesCarousel extends RxModelGroup {

    public MgmCategoriesCarousel(OnRewardPromotionClickListener listener, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback, List<MGMPromotionsResponse> promotionsList) {
        // buildCategoryModels is static because the argument to a super call has to be computed
        // before the instance exists.
        super(R.layout.epoxy_mgm_categories, buildCategoryModels(listener, spanSizeOverrideCallback, promotionsList));
    }

    private static List<EpoxyModel<?>> buildCategoryModels(
        OnRewardPromotionClickListener callback,
        EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback,
        List<MGMPromotionsResponse> promotions) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        List<EpoxyModel<?>> itemModels = new ArrayList<>();
        // With a null or empty promotion list, itemModels stays empty and the carousel is still
        // created with no items.
        addRewardItems(callback, spanSizeOverrideCallback, promotions, itemModels);

        models.add(
            new GridTwoCarouselModel()
                .setModels(itemModels)
                .setPaddingDp(0)
                .spanSizeOverride(spanSizeOverrideCallback)
                .id("carousel_categories")
        );

        return models;
    }

    /**
     * Appends one item model per call, and its id comes from the list position: index 2 gives
     * "refferal-reward-cat-item2".
     */
    private static void addRewardItem(List<EpoxyModel<?>> data, List<MGMPromotionsResponse> items, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback, OnRewardPromotionClickListener listener, int index, MGMPromotionsResponse rewardCategoryItem) {

        data.add(new ReferralRewardCategoryItemModel()
            .setItem(items.get(index))
            .spanSizeOverride(spanSizeOverrideCallback)
            .setListener(listener)
            .id("refferal-reward-cat-item" + index));
    }

    private static void addRewardItems(OnRewardPromotionClickListener callback, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback, List<MGMPromotionsResponse> promotions, List<EpoxyModel<?>> data) {
        if(ListUtils.isNotEmpty(promotions)) {
            Stream.of(promotions)
                .forEachIndexed((index, rewardCategoryItem) -> addRewardItem(data, promotions, spanSizeOverrideCallback, callback, index, rewardCategoryItem));
        }
    }

}
