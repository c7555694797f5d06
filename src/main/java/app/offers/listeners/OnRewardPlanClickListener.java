package app.offers.listeners;

import sa.dalnevan.vm.model.packs.StandalonePack;

/**
 * A reward plan (a pack offered as a reward) was tapped.
 */
public interface OnRewardPlanClickListener {

    void onRewardPlanClicked(StandalonePack plan);
}
