/*
 * Builds the Epoxy list holding the allowance row of a summary screen from SIM cards, using the
 * new or old row model by a flag fixed at construction. setSimCardList stores the list and asks
 * Epoxy to rebuild, which calls buildModels, and each row gets the listener passed to the
 * constructor.
 */
package sa.dalnevan.vm.ui.family.summary.controllers;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.summary.models.AllowanceNumberModelBuilder;
import app.summary.models.AllowanceNumberNewModelBuilder;

import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.util.ListUtils;

public class SummaryAllowanceController extends EpoxyController {

    private AllowanceListener allowanceListener;
    private List<SimCard> simCardList;
    boolean isNewDesign;

    public SummaryAllowanceController(boolean isNewDesign, AllowanceListener allowanceListener) {
        this.allowanceListener = allowanceListener;
        this.isNewDesign = isNewDesign;
    }

    @Override
    protected void buildModels() {
        // A null or empty list yields no rows.
        if (ListUtils.isEmpty(simCardList)) return;
        // Only the first SIM with a paid allowance gets a model
if (isNewDesign){
        // Indexes count only the filtered SIMs, so with three SIMs where only the last has a price
        // above zero, that SIM gets n 0, id allowance_number0, and a divider because 0 < 3 - 1.
        Stream.of(simCardList)
                .filter(s -> s.getAllowance().getTotalPrice() > 0)
                .forEachIndexed((n, s) -> {
                    if(n==0) {
                        new AllowanceNumberNewModelBuilder()
                                .setSimCard(s)
                                .id("allowance_number" + n)
                                .setAllowanceListener(allowanceListener)
                                .setShowDivider(n < simCardList.size() - 1)
                                .addTo(this);
                    }
                });

}else {
    Stream.of(simCardList)
            .filter(s -> s.getAllowance().getTotalPrice() > 0)
            .forEachIndexed((n, s) -> {if(n==0) {
                new AllowanceNumberModelBuilder()
                        .setSimCard(s)
                        .id("allowance_number" + n)
                        .setAllowanceListener(allowanceListener)
                        .setShowDivider(n < simCardList.size() - 1)
                        .addTo(this);
            }
            });
}
    }

    public interface AllowanceListener {
        void onAllowanceSelected(SimCard simCard);
    }

    public void setSimCardList(List<SimCard> simCardList) {
        this.simCardList = simCardList;
        requestModelBuild();
    }
}
