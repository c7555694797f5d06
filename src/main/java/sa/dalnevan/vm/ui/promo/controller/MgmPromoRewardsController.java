/*
 * Renders referral promotions as a single categories carousel, and is both that carousel's
 * span-size callback and its click listener. setPromoBundleObjects stores the list and requests a
 * rebuild. buildModels then adds one MgmCategoriesCarousel, and item clicks are forwarded to the
 * callback given at construction.
 */
package sa.dalnevan.vm.ui.promo.controller;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import app.offers.listeners.OnRewardPromotionClickListener;

import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;
import sa.dalnevan.vm.ui.base.controllers.EpoxyRxController;
import sa.dalnevan.vm.util.ListUtils;

public class MgmPromoRewardsController extends EpoxyRxController implements EpoxyModel.SpanSizeOverrideCallback, OnRewardPromotionClickListener {

    private OnRewardPromotionClickListener callback;
    private List<MGMPromotionsResponse> promotionsList;

    public MgmPromoRewardsController(OnRewardPromotionClickListener callback) {
        this.callback = callback;
    }

    @Override
    protected void buildModels() {
        // Nothing is added until a non-empty list has been set.
        if(ListUtils.isEmpty(promotionsList)) return;
        new MgmCategoriesCarousel(callback, this, promotionsList).addTo(this);
    }

    // Two items per row; with an odd item count the last item takes the full row.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        if(itemCount % 2 == 0){
            return totalSpanCount / 2;
        } else {
            // With totalSpanCount 2 and itemCount 3, positions 0 and 1 get span 1 and position 2
            // gets span 2.
            return position == itemCount -1 ? totalSpanCount : totalSpanCount / 2;
        }
    }

    @Override
    public void onClickRewardPromotion(MGMPromotionsResponse promotionsResponse) {
        callback.onClickRewardPromotion(promotionsResponse);
    }

    public void setPromoBundleObjects(List<MGMPromotionsResponse> promotionsList) {
        this.promotionsList = promotionsList;
        requestModelBuild();
    }
}
