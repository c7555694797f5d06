/*
 * Callback that receives the StandalonePack whose reward plan was tapped.
 */
package promotions;

import sa.dalnevan.vm.model.packs.StandalonePack;

public interface RewardPlanClickListener {
    void onRewardPlanClicked(StandalonePack pack);
}
