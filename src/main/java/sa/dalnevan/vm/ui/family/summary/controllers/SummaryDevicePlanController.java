/*
 * Lists one plan row per SIM card, rebuilt whenever setSimCards replaces the list, and nothing for
 * a null or empty list.
 */
package sa.dalnevan.vm.ui.family.summary.controllers;

import com.annimon.stream.Stream;

import java.util.List;

import app.summary.models.SummaryPriveRiaModel;

import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.controllers.EpoxyRxController;
import sa.dalnevan.vm.util.ListUtils;

public class SummaryDevicePlanController extends EpoxyRxController {

    private List<SimCard> simCards;

    @Override
    protected void buildModels() {
        if (ListUtils.isEmpty(simCards)) return;
        // Plan numbers start at 1, so the third SIM shows plan 3; the row id is the SIM's mobile
        // number.
        Stream.of(simCards).forEachIndexed((n, s) -> {
            new SummaryPriveRiaModel()
                    .id(s.getMobileNumber().getNumber())
                    .setPlanNumber(n + 1)
                    .setSimCard(s)
                    .addTo(this);
        });
    }

    public void setSimCards(List<SimCard> simCards) {
        this.simCards = simCards;
        requestModelBuild();
    }
}
