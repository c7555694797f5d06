/*
 * Describes a predefined plan row for an Epoxy list, built on ChangePlanModel and marked
 * deprecated. Chained setters store plans, pricing tables, the current plan, offers and callbacks
 * on inherited fields, each after onMutation, and reset returns all of them to null or zero.
 * equals and hashCode compare data fields by value and the two listeners only by whether they are
 * set. When debug validation is enabled, Epoxy uses that hashCode to detect changes between addTo
 * and the end of a bind.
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

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;

@Deprecated
public class PlanPredefinedModel extends ChangePlanModel implements GeneratedModel<ChangePlanModel.Holder> {

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Default layout unless layout(int) overrides it.
        return R.layout.epoxy_predefined_plan;
    }

    public PlanPredefinedModel setOffers(List<OfferItem> offerItems) {
        // onMutation precedes each write here so Epoxy can report a change made after the model
        // joined a controller.
        onMutation();
        this.offerItems = offerItems;
       return this;
    }

    public PlanPredefinedModel setOffersInterface(PlanSelectionController.OffersListener offersListener) {
        onMutation();
        this.planSelectionListener = offersListener;
        return this;
    }

    public PlanPredefinedModel setOffersCount(int count) {
        onMutation();
        // Stored in count and compared as a plain int; reset sets it back to 0.
        this.count = count;
        return this;
    }

    public PlanPredefinedModel setPlanDuration(int planDuration) {
        onMutation();
        // planDuration is stored in defaultValidityDays and takes part in equals and hashCode as a
        // plain int; reset returns it to 0.
        this.defaultValidityDays = planDuration;
        return this;
    }

    public PlanPredefinedModel setChangePlanListener(ChangePlanListController.ChangePlanListener changePlanListener2) {
        onMutation();
        // Only presence of this listener counts in equality, so replacing it with another non-null
        // listener leaves equals true and the hash unchanged.
        this.changeListener = changePlanListener2;
        return this;
    }

    public PlanPredefinedModel setCurrentPlanInfoBundle(CurrentPlanInfoBundle currentPlanInfoBundle) {
        onMutation();
        this.currentPlanInfo = currentPlanInfoBundle;
        return this;
    }

    public PlanPredefinedModel setPlansBundle(PlansBundle plansBundle) {
        onMutation();
        this.plansBundle = plansBundle;
        return this;
    }

    public PlanPredefinedModel setPricingTables(List<PackagesPricingTable> pricingTables) {
        onMutation();
        this.pricingTables = pricingTables;
        return this;
    }

    @Override protected Holder createNewHolder(ViewParent parent) {
        // Returns a fresh ChangePlanModel.Holder for every new view, ignoring the parent.
        return new Holder();
    }

    /**
     * Invoked after bind when set; only its presence, not its identity, affects equals and
     * hashCode, and reset clears it.
     */
    private OnModelBoundListener<PlanPredefinedModel, Holder> boundListener;

    @Override
    public void handlePreBind(EpoxyViewHolder model, Holder holder, int position) {
        // Compares the current hashCode with the one stored in addTo and fails if a counted field,
        // such as pricingTables, changed before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Holder holder, int position) {
        if (boundListener != null) {
            // Save null check by assigning to local variable first
            OnModelBoundListener<PlanPredefinedModel, Holder> _boundListener = boundListener;
            if (_boundListener != null) {
                // Called before the last check so any counted change made by the listener during
                // bind is reported.
                _boundListener.onModelBound(this,
                                 holder, position);
            }
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Labels use the setter names, e.g. defaultValidityDays prints as planDuration and
        // selectedProduct as product; superclass text follows.
        return "PlanPredefinedModel_{"
                + "plansBundle=" + plansBundle
                + ", pricingTables=" + pricingTables
                + ", currentPlanInfoBundle=" + currentPlanInfo
                + ", changePlanListener=" + changeListener
                + ", offers=" + offerItems
                + ", offersInterface=" + planSelectionListener
                + ", offersCount=" + count
                + ", planDuration=" + defaultValidityDays
                + ", product=" + selectedProduct
                + ", currentProduct=" + currentProduct
                + "}"
                + super.toString();
    }


    /**
     * These overrides keep ChangePlanModel's unbind and visibility behaviour unchanged.
     */
    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    // EpoxyModel BEGIN
    @Override
    public PlanPredefinedModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Calls through and returns this so chains keep the PlanPredefinedModel type, as do the
        // id, layout and show overrides below.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PlanPredefinedModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanPredefinedModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanPredefinedModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanPredefinedModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanPredefinedModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanPredefinedModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public PlanPredefinedModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public PlanPredefinedModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanPredefinedModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanPredefinedModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo and records the hashCode that handlePreBind and handlePostBind
        // check, so all setters must run before addTo.
        addWithDebugValidation(controller);
    }

    @Override
    public PlanPredefinedModel reset() {
        // Clears every field, including selectedProduct and currentProduct, which have no setter
        // in this class, before the superclass reset.
        boundListener = null;
        plansBundle = null;
        pricingTables = null;
        currentPlanInfo = null;
        changeListener = null;
        offerItems = null;
        planSelectionListener = null;
        count = 0;
        defaultValidityDays = 0;
        selectedProduct = null;
        currentProduct = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlanPredefinedModel)) return false;
        // Superclass equality is checked first; only if it passes are the fields below compared,
        // in the same order hashCode combines them.
        if (!super.equals(o)) return false;

        PlanPredefinedModel that = (PlanPredefinedModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (plansBundle != null ? !plansBundle.equals(that.plansBundle) : that.plansBundle != null)
            return false;
        if (pricingTables != null ? !pricingTables.equals(that.pricingTables) : that.pricingTables != null)
            return false;
        if (currentPlanInfo != null ? !currentPlanInfo.equals(that.currentPlanInfo) : that.currentPlanInfo != null)
            return false;
        // Listener checks look only at null versus non-null.
        if ((changeListener == null) != (that.changeListener == null)) return false;
        if (offerItems != null ? !offerItems.equals(that.offerItems) : that.offerItems != null)
            return false;
        if ((planSelectionListener == null) != (that.planSelectionListener == null))
            return false;
        // count and defaultValidityDays compare as ints, e.g. a model with count 2 differs from
        // one with count 3 even if all else matches.
        if (count != that.count) return false;
        if (defaultValidityDays != that.defaultValidityDays) return false;
        if (selectedProduct != null ? !selectedProduct.equals(that.selectedProduct) : that.selectedProduct != null)
            return false;
        return currentProduct != null ? currentProduct.equals(that.currentProduct) : that.currentProduct == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step is result = 31 * result + part, with 1 or 0 for listener presence and a field
        // hash or 0 for data fields.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (plansBundle != null ? plansBundle.hashCode() : 0);
        result = 31 * result + (pricingTables != null ? pricingTables.hashCode() : 0);
        result = 31 * result + (currentPlanInfo != null ? currentPlanInfo.hashCode() : 0);
        result = 31 * result + (changeListener != null ? 1 : 0);
        result = 31 * result + (offerItems != null ? offerItems.hashCode() : 0);
        result = 31 * result + (planSelectionListener != null ? 1 : 0);
        result = 31 * result + count;
        // Worked step: result 2 with defaultValidityDays 30 gives 31 * 2 + 30 = 92.
        result = 31 * result + defaultValidityDays;
        result = 31 * result + (selectedProduct != null ? selectedProduct.hashCode() : 0);
        result = 31 * result + (currentProduct != null ? currentProduct.hashCode() : 0);
        return result;
    }
    // EpoxyModel END
}
