package sa.dalnevan.vm.ui.dashboard.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.plans.list.PlanDetails;

import app.gauge2.StickyGaugeModel;
import sa.dalnevan.vm.util.ListUtils;

public class StickyGaugeController extends EpoxyController {

    List<PlanDetails> inputList;

    public StickyGaugeController() {
    }

    @Override
    protected void buildModels() {
        if (ListUtils.isEmpty(inputList)){
            return;
        }
        // Draws one gauge per plan, keyed by plan type and position, so two plans of the same type
        // get distinct ids. A null or empty list draws nothing.
        Stream.of(inputList)
                .forEachIndexed(((i, planDetails2) -> {
                    new StickyGaugeModel()
                            .setStandalonePack(planDetails2)
                            .id("sticky" + planDetails2.getPlanType(), i)
                            .addTo(this);
                }))
        ;

    }

    public void setInputList(List<PlanDetails> inputList) {
        this.inputList = inputList;
        requestModelBuild();
    }
}
