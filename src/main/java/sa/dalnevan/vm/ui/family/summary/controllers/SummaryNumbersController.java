/*
 * Builds the summary list of chosen numbers or devices from SIM cards. The process type given at
 * construction picks device rows for IOT and number rows for FAMILY, the latter in the new or old
 * design by flag; setSimCardList stores the list and requests a rebuild.
 */
package sa.dalnevan.vm.ui.family.summary.controllers;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import app.summary.models.SummaryDeviceModel;
import app.summary.models.SummaryNumberModel;
import app.summary.models.SummaryNumberNewModel;

import com.annimon.stream.Stream;

import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.util.ListUtils;

public class SummaryNumbersController extends EpoxyController {

    private List<SimCard> simCardList;
    private CategoryType processType;
    boolean isNewDesign;

    public SummaryNumbersController(boolean isNewDesign, CategoryType processType) {
        this.processType = processType;
        this.isNewDesign = isNewDesign;
    }

    @Override
    protected void buildModels() {
        // Null or empty lists produce no rows.
        if (ListUtils.isEmpty(simCardList)) return;
        // Types other than FAMILY and IOT produce no rows, and a null processType fails in this
        // switch with a NullPointerException.
        switch (processType) {
            case FAMILY:
                if (isNewDesign) {
                    // Ids carry the list index, e.g. summary_number0 for the first SIM, while
                    // device rows use the summary_device prefix.
                    Stream.of(simCardList).forEachIndexed((n, s) -> {
                        new SummaryNumberNewModel()
                                .id("summary_number" + n)
                                .setSimCard(s)
                                .addTo(this);
                    });
                } else {
                    Stream.of(simCardList).forEachIndexed((n, s) -> {
                        new SummaryNumberModel()
                                .id("summary_number" + n)
                                .setSimCard(s)
                                .addTo(this);
                    });
                }
                break;
            case IOT:
                Stream.of(simCardList).forEachIndexed((n, s) -> {
                    new SummaryDeviceModel()
                            .id("summary_device" + n)
                            .setSimCard(s)
                            .addTo(this);
                });
                break;
        }
    }

    public void setSimCardList(List<SimCard> simCardList) {
        this.simCardList = simCardList;
        requestModelBuild();
    }
}
