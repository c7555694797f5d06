/*
 * Lists eligible standalone packs as reward plan rows in an async Epoxy controller.
 * setPromoBundleObjects stores the packs and requests a rebuild. Each row's listener is the
 * controller, which passes the clicked pack on to the listener given at construction.
 */
package sa.dalnevan.vm.ui.promo.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.offers.listeners.OnRewardPlanClickListener;

import app.offers.epoxy.RewardPlanItemModel;

import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.util.ListUtils;

public class RewardPlansController extends AsyncEpoxyController implements OnRewardPlanClickListener {

    private OnRewardPlanClickListener listener;
    private List<StandalonePack> eligibleServices;

    public RewardPlansController(OnRewardPlanClickListener rewardPlanClickListener) {
        super();
        this.listener = rewardPlanClickListener;
    }

    @Override
    protected void buildModels() {
        // A null or empty list builds no rows.
        if(ListUtils.isEmpty(eligibleServices)) return;
        // Ids use the list position, so the first pack gets "reward-plan-item0" whichever pack it
        // is.
        Stream.of(eligibleServices).forEachIndexed((index, standaloneBundle) -> {
            new RewardPlanItemModel()
                .setPlan(standaloneBundle)
                .setListener(RewardPlansController.this)
                .id("reward-plan-item" + index)
                .addTo(RewardPlansController.this);
        });
    }

    @Override
    public void onRewardPlanClicked(StandalonePack plan) {
        listener.onRewardPlanClicked(plan);
    }

    public void setPromoBundleObjects(List<StandalonePack> eligibleServices) {
        this.eligibleServices = eligibleServices;
        requestModelBuild();
    }
}
