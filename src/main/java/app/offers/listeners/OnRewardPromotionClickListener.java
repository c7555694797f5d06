package app.offers.listeners;

import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;

/**
 * A refer-a-friend reward promotion's buy button was tapped.
 */
public interface OnRewardPromotionClickListener {

    void onClickRewardPromotion(MGMPromotionsResponse promotion);
}
