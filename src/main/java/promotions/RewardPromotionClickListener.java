/*
 * Callback that receives the promotions response behind a tapped reward promotion.
 */
package promotions;

import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;

public interface RewardPromotionClickListener {
    void onClickRewardPromotion(MGMPromotionsResponse promotions);
}
