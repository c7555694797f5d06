/*
 * Bundles the data and callbacks for a plan selection screen into one object, which is assembled
 * through its Builder. The object carries offers, current plan info, product plans, selected and
 * optional ids, paging counts, a total and listeners. The private constructor copies each Builder
 * field once, and no method here changes those fields afterwards, so a different state means
 * building a new object. Lists and listeners are kept by reference, so later edits to a list
 * passed to the Builder show through the getters.
 */
package plan.summary;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.view.ActionListener;

import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;

public class PlanSelectionState {

    private List<OfferItem> offerItems;
    private CurrentPlanInfoBundle currentPlanInfo;
    private ChangePlanListController.ChangePlanListener changePlanCallback;
    private ProductPlans productPlans;
    private int selectedPlanId;
    /**
     * The getter marks this NonNull, but the Builder leaves it null unless withSelectedIds is
     * called, so callers must supply it.
     */
    private ArrayList<Integer> selectedIds;
    private int selectedCount;
    /**
     * Stays null when withOptionalIds was never called, which matches its getter's Nullable mark.
     */
    private ArrayList<Integer> optionalIds;
    private PlanSelectionController.OffersListener selectionListener;
    private List<Integer> planIds;
    /**
     * Stored exactly as given, with no check that it lies below pageCount or is non-negative.
     */
    private int pageIndex;
    private int pageCount;
    private boolean hasChanges;
    /**
     * Non-null by default, because the Builder starts it as an empty list.
     */
    private List<PlansBundle> plansBundles;
    /**
     * The same event object the Builder received, so every holder of this state observes and posts
     * to one shared counter.
     */
    private SingleLiveEvent2<Integer> liveCounter;
    private int maxSelection;
    private int total;
    private ActionListener errorHandler;
    private SimType planType;
    private ChangePlanListController.ChangePlanMarker listState;

    /**
     * Private, so states can only come from Builder.build. Each Builder field is read once here,
     * so setting the Builder again after build leaves this state's fields alone, although shared
     * lists and listeners remain the same objects.
     */
    private PlanSelectionState(Builder builder) {
        currentPlanInfo = builder.currentPlanInfo;
        plansBundles = builder.plansBundles;
        changePlanCallback = builder.changePlanCallback;
        productPlans = builder.productPlans;
        selectedPlanId = builder.selectedPlanId;
        pageIndex = builder.pageIndex;
        maxSelection = builder.maxSelection;
        selectedIds = builder.selectedIds;
        selectedCount = builder.selectedCount;
        optionalIds = builder.optionalIds;
        offerItems = builder.offerItems;
        selectionListener = builder.selectionListener;
        pageCount = builder.pageCount;
        planIds = builder.planIds;
        hasChanges = builder.hasChanges;
        errorHandler = builder.errorHandler;
        planType = builder.planType;
        total = builder.total;
        liveCounter = builder.liveCounter;
        listState = builder.listState;
    }

    /**
     * Each call returns a fresh Builder in which ints are zero, the boolean is false, references
     * are null and plansBundles is an empty list.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public List<OfferItem> getOfferItems() {
        return offerItems;
    }

    public ChangePlanListController.ChangePlanListener getChangePlanCallback() {
        return changePlanCallback;
    }

    public CurrentPlanInfoBundle getCurrentPlanInfo() {
        return currentPlanInfo;
    }

    @NonNull
    public ArrayList<Integer> getSelectedIds() {
        // Returns the stored list itself, so a caller that adds or removes ids changes what every
        // holder of this state sees.
        return selectedIds;
    }

    public List<Integer> getPlanIds() {
        return planIds;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public ArrayList<Integer> getOptionalIds() {
        return optionalIds;
    }

    public int getPageCount() {
        return pageCount;
    }

    public PlanSelectionController.OffersListener getSelectionListener() {
        return selectionListener;
    }

    public List<PlansBundle> getPlansBundles() {
        return plansBundles;
    }

    public SingleLiveEvent2<Integer> getLiveCounter() {
        return liveCounter;
    }

    @NonNull
    public List<PackagesPricingTable> getPackagePricingTables() {
        // Falls back to a new empty list when no product plans were set, so callers can iterate
        // without a null check. When plans were set, it returns whatever ProductPlans gives back.
        return productPlans == null ? new ArrayList<>() : productPlans.getPackagePricingTable();
    }

    public int getTotal() {
        return total;
    }

    public ProductPlans getProductPlans() {
        return productPlans;
    }

    /**
     * Each with method sets one field and returns the same Builder, so calls can be chained in any
     * order. A repeated call overwrites the earlier value.
     */
    public static class Builder {
        private SimType planType;
        private CurrentPlanInfoBundle currentPlanInfo;
        private ChangePlanListController.ChangePlanListener changePlanCallback;
        private ProductPlans productPlans;
        private int selectedPlanId;
        private int maxSelection;
        private ArrayList<Integer> selectedIds;
        private List<OfferItem> offerItems;
        private ArrayList<Integer> optionalIds;
        private int selectedCount;
        private List<Integer> planIds;
        private int pageIndex;
        private int pageCount;
        private boolean hasChanges;
        private PlanSelectionController.OffersListener selectionListener;
        private ActionListener errorHandler;
        /**
         * Starting with an empty list keeps getPlansBundles from returning null, unless
         * withPlansBundles is given null explicitly.
         */
        private List<PlansBundle> plansBundles = Collections.emptyList();
        private SingleLiveEvent2<Integer> liveCounter;
        private int total;
        private ChangePlanListController.ChangePlanMarker listState;

        private Builder() {
        }

        public Builder withSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
            return this;
        }

        public Builder withPlanIds(List<Integer> planIds) {
            this.planIds = planIds;
            return this;
        }

        public Builder withHasChanges(boolean hasChanges) {
            this.hasChanges = hasChanges;
            return this;
        }

        public Builder withPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder withOptionalIds(ArrayList<Integer> optionalIds) {
            this.optionalIds = optionalIds;
            return this;
        }

        public Builder withOfferItems(List<OfferItem> offerItems) {
            this.offerItems = offerItems;
            return this;
        }

        public Builder withPageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder withSelectionListener(PlanSelectionController.OffersListener selectionListener) {
            this.selectionListener = selectionListener;
            return this;
        }

        public Builder withListState(ChangePlanListController.ChangePlanMarker listState) {
            this.listState = listState;
            return this;
        }

        /**
         * Passing null here overrides the empty default, and getPlansBundles will then return
         * null.
         */
        public Builder withPlansBundles(List<PlansBundle> plansBundles) {
            this.plansBundles = plansBundles;
            return this;
        }

        public Builder withLiveCounter(SingleLiveEvent2<Integer> liveCounter) {
            this.liveCounter = liveCounter;
            return this;
        }

        public Builder withTotal(int total) {
            this.total = total;
            return this;
        }

        public Builder withProductPlans(ProductPlans productPlans) {
            this.productPlans = productPlans;
            return this;
        }

        public Builder withPlanType(SimType type) {
            this.planType = type;
            return this;
        }

        /**
         * Nothing is validated, so any field never set keeps its default. The Builder can be built
         * again to get another state from its current values.
         */
        public PlanSelectionState build() {
            return new PlanSelectionState(this);
        }

        public Builder withErrorHandler(ActionListener errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder withChangePlanCallback(ChangePlanListController.ChangePlanListener changePlanCallback) {
            this.changePlanCallback = changePlanCallback;
            return this;
        }

        public Builder withCurrentPlanInfo(CurrentPlanInfoBundle currentPlanInfo) {
            this.currentPlanInfo = currentPlanInfo;
            return this;
        }

        public Builder withSelectedPlanId(int selectedPlanId) {
            this.selectedPlanId = selectedPlanId;
            return this;
        }

        /**
         * The list is stored without copying, and the built state's getter hands out this same
         * instance.
         */
        public Builder withSelectedIds(ArrayList<Integer> selectedIds) {
            this.selectedIds = selectedIds;
            return this;
        }
    }
}
