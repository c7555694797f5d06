/*
 * Value holder for the plan-selection screen, grouping the plans bundle, two controller listeners,
 * pricing tables, offer items and current plan info. Instances come only from the nested builder,
 * reached through builder(), because both constructors are private. build() copies the builder's
 * current fields into a new state, which exposes them through getters and has no setters.
 */
package plan.selection.state;

import java.util.List;

import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;

public class PlanSelectionState {

    private PlansBundle plansBundle;

    /**
     * tab and filter hold PlanSelectionController listener callbacks rather than data. Consumers
     * read them through getTab and getFilter.
     */
    private  PlanSelectionController.PlanSelectionListener tab;
    private  PlanSelectionController.OffersListener filter;

    private List<PackagesPricingTable> packagesPricingTables;

    private List<OfferItem> offerItems;

    private CurrentPlansInfo currentPlansInfo;

    public static PlanSelectionStateBuilder builder() {
        return new PlanSelectionStateBuilder();
    }

    /**
     * Field values are copied at build time, so later builder calls don't change this instance.
     * The lists, however, are the same references the caller passed, so changes made to those
     * lists show through here.
     */
    private PlanSelectionState(PlanSelectionStateBuilder builder) {

        this.plansBundle = builder.plansBundle;
        this.tab = builder.tab;
        this.filter = builder.filter;
        this.packagesPricingTables = builder.packagesPricingTables;
        this.offerItems = builder.offerItems;
        this.currentPlansInfo = builder.currentPlansInfo;
    }

    public CurrentPlansInfo getCurrentPlansInfo() {
        return currentPlansInfo;
    }

    public List<OfferItem> getOfferItems() {
        return offerItems;
    }

    public PlanSelectionController.OffersListener getFilter() {
        return filter;
    }

    public PlanSelectionController.PlanSelectionListener getTab() {
        return tab;
    }

    public PlansBundle getPlansBundle() {
        return plansBundle;
    }

    public List<PackagesPricingTable> getPackagesPricingTables() {
        return packagesPricingTables;
    }

    /**
     * Mutable and reusable: each build() produces a new state from whatever has been set so far,
     * and any field that was never set stays null.
     */
    public static final class PlanSelectionStateBuilder {
        private PlansBundle plansBundle;
        private PlanSelectionController.PlanSelectionListener tab;
        private PlanSelectionController.OffersListener filter;
        private List<PackagesPricingTable> packagesPricingTables;
        private List<OfferItem> offerItems;
        private CurrentPlansInfo currentPlansInfo;

        private PlanSelectionStateBuilder() {
        }


        public PlanSelectionState build() {
            return new PlanSelectionState(this);
        }

        /**
         * Setters return this so that calls chain, e.g.
         * builder().setPlansBundle(b).setTab(t).build(). They accept null without checks.
         */
        public PlanSelectionStateBuilder setCurrentPlansInfo(CurrentPlansInfo currentPlansInfo) {
            this.currentPlansInfo = currentPlansInfo;
            return this;
        }

        public PlanSelectionStateBuilder setOfferItems(List<OfferItem> offerItems) {
            this.offerItems = offerItems;
            return this;
        }

        public PlanSelectionStateBuilder setFilter(PlanSelectionController.OffersListener filter) {
            this.filter = filter;
            return this;
        }

        public PlanSelectionStateBuilder setPackagesPricingTables(List<PackagesPricingTable> packagesPricingTables) {
            this.packagesPricingTables = packagesPricingTables;
            return this;
        }

        public PlanSelectionStateBuilder setPlansBundle(PlansBundle plansBundle) {
            this.plansBundle = plansBundle;
            return this;
        }

        public PlanSelectionStateBuilder setTab(PlanSelectionController.PlanSelectionListener tab) {
            this.tab = tab;
            return this;
        }
    }
}
