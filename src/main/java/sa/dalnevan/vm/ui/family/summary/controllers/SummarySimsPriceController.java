/*
 * Builds a price list of one row per SIM card followed by one row per mobile number summary, each
 * list set on its own and each triggering a rebuild. The design flag picks the new or old row
 * builder, and the no-argument constructor keeps the old design.
 */
package sa.dalnevan.vm.ui.family.summary.controllers;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.summary.models.SimPriceNewModelBuilder;
import app.summary.models.SimPriceModelBuilder;

import sa.dalnevan.vm.model.MobileNumberSummary;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.util.ListUtils;

public class SummarySimsPriceController extends EpoxyController {

    /**
     * Either list may be null or empty; that part is then skipped while the other still builds.
     */
    private List<SimCard> simCardList;
    private List<MobileNumberSummary> mobileNumberSummaryList;
    boolean isNewDesign;

    public SummarySimsPriceController(){
        isNewDesign=false;
    }

    @Override
    protected void buildModels() {
        // Both branches lay rows out the same way and differ only in the builder class.
        if(isNewDesign){
        if (ListUtils.isNotEmpty(simCardList)) {
            // A divider follows every SIM row but the last: with three SIMs, n 0 and 1 get one and
            // n 2 does not.
            Stream.of(simCardList).forEachIndexed((n, s) -> {
                new SimPriceNewModelBuilder()
                        .setSimCard(s)
                        .id("sim_price" + n)
                        .setShowDivider(n < simCardList.size() - 1)
                        .addTo(this);
            });
        }

        // Summary rows come after the SIM rows, use their own id prefix and restart their divider
        // count at 0.
        if (ListUtils.isNotEmpty(mobileNumberSummaryList)) {
            Stream.of(mobileNumberSummaryList).forEachIndexed((n, s) -> {
                new SimPriceNewModelBuilder()
                        .setMobileNumberSummary(s)
                        .id("summary_price" + n)
                        .setShowDivider(n < mobileNumberSummaryList.size() - 1)
                        .addTo(this);
            });
        }
    }else {
        if (ListUtils.isNotEmpty(simCardList)) {
            Stream.of(simCardList).forEachIndexed((n, s) -> {
                new SimPriceModelBuilder()
                        .setSimCard(s)
                        .id("sim_price" + n)
                        .setShowDivider(n < simCardList.size() - 1)
                        .addTo(this);
            });
        }

        if (ListUtils.isNotEmpty(mobileNumberSummaryList)) {
            Stream.of(mobileNumberSummaryList).forEachIndexed((n, s) -> {
                new SimPriceModelBuilder()
                        .setMobileNumberSummary(s)
                        .id("summary_price" + n)
                        .setShowDivider(n < mobileNumberSummaryList.size() - 1)
                        .addTo(this);
            });
        }
    }
    }

    /**
     * Setting either list alone redraws both parts, as buildModels always reads both fields.
     */
    public void setMobileNumberSummaryList(List<MobileNumberSummary> mobileNumberSummaryList) {
        this.mobileNumberSummaryList = mobileNumberSummaryList;
        requestModelBuild();
    }

    public void setSimCardList(List<SimCard> simCardList) {
        this.simCardList = simCardList;
        requestModelBuild();
    }

    /**
     * Lets the caller choose the design; the other constructor always picks the old one.
     */
    public SummarySimsPriceController(boolean isNewDesign) {
        this.isNewDesign = isNewDesign;
    }
}
