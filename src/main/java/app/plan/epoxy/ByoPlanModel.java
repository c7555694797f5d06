/*
 * Describes one BYO plan row for an Epoxy list. Chained setters store plan data, offers and
 * callbacks on fields inherited from PlanSummaryModel, each after onMutation, and reset returns
 * them all to null or zero. While the model sits in a controller, Epoxy compares its hashCode
 * before and after binding, and equals and hashCode decide when the list diff treats two instances
 * as the same row. Listener fields count only by presence in both methods, while data fields
 * compare by value.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;

/**
 * Epoxy model for the BYO plan layout. Its setters write PlanSummaryModel fields whose names
 * differ from the setter names. For example, setChangePlanListener fills listController and
 * setOffersCount fills pendingIndex.
 */
public class ByoPlanModel extends PlanSummaryModel implements GeneratedModel<PlanSummaryModel.Holder> {

    /**
     * Layout used unless layout(int) sets another one.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_byo;
    }

    public  ByoPlanModel setCurrentPlanInfoBundle(CurrentPlanInfoBundle planInfoBundle) {
        // onMutation runs before the write so that, when debug validation is enabled, Epoxy can
        // reject changes to a model already added to a controller.
        onMutation();
        this.planInfoBundle = planInfoBundle;
        return this;
    }

    public  ByoPlanModel setChangePlanListener(ChangePlanListController.ChangePlanListener changePlanListener) {
        onMutation();
        this.listController = changePlanListener;
        return this;
    }

    public ByoPlanModel setProductsPlans(ProductPlans productsPlans) {
        onMutation();
        this.productPlans = productsPlans;
        return this;
    }

    public ByoPlanModel setOnPriceChanged(PlanSummaryModel.PriceCallback priceCallback) {
        onMutation();
        this.priceCallback = priceCallback;
        return this;
    }

    /**
     * A null list is accepted, and equals treats two null lists as equal.
     */
    public ByoPlanModel setPreselectedPlans(@Nullable ArrayList<Integer> selectedIds) {
        onMutation();
        this.selectedIds = selectedIds;
        return this;
    }

    public ByoPlanModel setOffers(List<OfferItem> offerItems) {
        onMutation();
        this.offerItems = offerItems;
        return this;
    }


    public ByoPlanModel setOffersInterface(PlanSelectionController.OffersListener offersListener) {
        onMutation();
        this.planSelectionListener = offersListener;
        return this;
    }


    public ByoPlanModel setOffersCount(int count) {
        onMutation();
        this.pendingIndex = count;
        return this;
    }

    /**
     * Gives each new view a fresh PlanSummaryModel.Holder; the parent view is not read.
     */
    protected PlanSummaryModel.Holder createNewHolder(ViewParent parent) {
        return new PlanSummaryModel.Holder();
    }

    /**
     * Called after each bind when non-null; reset clears it, and equals and hashCode look only at
     * whether it is set.
     */
    private OnModelBoundListener<ByoPlanModel, Holder> boundListener;

    @Override
    public void handlePreBind(EpoxyViewHolder model, PlanSummaryModel.Holder holder, int position) {
        // Compares the current hashCode with the one recorded in addTo and fails if any counted
        // field changed after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(PlanSummaryModel.Holder holder, int position) {
        if (boundListener != null) {
            // Save null check by assigning to local variable first
            OnModelBoundListener<ByoPlanModel, Holder> _boundListener = boundListener;
            if (_boundListener != null) {
                // The listener runs before the second check, so a listener that changes a counted
                // field also trips the validation below.
                _boundListener.onModelBound(this,
                        holder, position);
            }
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Labels follow the setter names, not the field names, e.g. listController prints as
        // changePlanListener; the superclass text follows the closing brace.
        return "BYOModel_{"
                + "currentPlanInfoBundle=" + planInfoBundle
                + ", productsPlans=" + productPlans
                + ", changePlanListener=" + listController
                + ", onPriceChanged=" + priceCallback
                + ", preselectedPlans=" + selectedIds
                + ", offers=" + offerItems
                + ", offersInterface=" + planSelectionListener
                + ", offersCount=" + pendingIndex
                + ", product=" + product
                + ", currentProduct=" + secondaryProduct
                + "}"
                + super.toString();
    }


    /**
     * These overrides only delegate to PlanSummaryModel, keeping its unbind and visibility
     * behaviour.
     */
    @Override
    public void unbind(PlanSummaryModel.Holder holder) {
        super.unbind(holder);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanSummaryModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    // EpoxyModel BEGIN
    @Override
    public ByoPlanModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Calls the superclass and returns this so chained setup keeps the ByoPlanModel type; the
        // id, layout and show overrides below follow the same pattern.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ByoPlanModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ByoPlanModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ByoPlanModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ByoPlanModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ByoPlanModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ByoPlanModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public ByoPlanModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public ByoPlanModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ByoPlanModel show() {
        super.show();
        return this;
    }

    @Override
    public ByoPlanModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation must follow super.addTo: it records the hashCode that the bind
        // checks later compare against, so every setter has to be called before addTo.
        addWithDebugValidation(controller);
    }

    @Override
    public ByoPlanModel reset() {
        boundListener = null;
        planInfoBundle = null;
        productPlans = null;
        listController = null;
        priceCallback = null;
        selectedIds = null;
        offerItems = null;
        planSelectionListener = null;
        pendingIndex = 0;
        product = null;
        secondaryProduct = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByoPlanModel)) {
            return false;
        }
        // The superclass comparison runs first; a mismatch there returns false before any field
        // here is read.
        if (!super.equals(o)) {
            return false;
        }
        ByoPlanModel that = (ByoPlanModel) o;
        // Callbacks compare by presence only: two models with different non-null listeners are
        // equal, so swapping one listener for another does not by itself change equality.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Value fields use null-safe equals: both null counts as equal, one null as different.
        if (planInfoBundle != null ? !planInfoBundle.equals(that.planInfoBundle) : that.planInfoBundle != null) {
            return false;
        }
        if (productPlans != null ? !productPlans.equals(that.productPlans) : that.productPlans != null) {
            return false;
        }
        if ((listController == null) != (that.listController == null)) {
            return false;
        }
        if ((priceCallback == null) != (that.priceCallback == null)) {
            return false;
        }
        if (selectedIds != null ? !selectedIds.equals(that.selectedIds) : that.selectedIds != null) {
            return false;
        }
        if (offerItems != null ? !offerItems.equals(that.offerItems) : that.offerItems != null) {
            return false;
        }
        if ((planSelectionListener == null) != (that.planSelectionListener == null)) {
            return false;
        }
        // pendingIndex compares as a plain int, so the 0 left by reset equals an explicit
        // setOffersCount(0).
        if (pendingIndex != that.pendingIndex) {
            return false;
        }
        if (product != null ? !product.equals(that.product) : that.product != null) {
            return false;
        }
        return secondaryProduct != null ? secondaryProduct.equals(that.secondaryProduct) : that.secondaryProduct == null;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so equal models get equal hashes: listeners add 1 when set and 0 when
        // null, and value fields add their own hashCode or 0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (planInfoBundle != null ? planInfoBundle.hashCode() : 0);
        result = 31 * result + (productPlans != null ? productPlans.hashCode() : 0);
        result = 31 * result + (listController != null ? 1 : 0);
        result = 31 * result + (priceCallback != null ? 1 : 0);
        result = 31 * result + (selectedIds != null ? selectedIds.hashCode() : 0);
        result = 31 * result + (offerItems != null ? offerItems.hashCode() : 0);
        result = 31 * result + (planSelectionListener != null ? 1 : 0);
        // The int is added after multiplying by 31, e.g. result 5 with pendingIndex 3 gives 158.
        result = 31 * result + pendingIndex;
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (secondaryProduct != null ? secondaryProduct.hashCode() : 0);

        return result;
    }
    // EpoxyModel END

}
