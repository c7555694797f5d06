/*
 * Concrete Epoxy model for the promotion card: chained setters, each after onMutation, fill the
 * fields that PlanSelectionPromotionBase reads during bind, and the remaining overrides give Epoxy
 * its bind hooks, reset and equality. The bind hooks compare the model's hash with the one
 * recorded in addTo, so a setter call after the model is added, or one made by the bound listener
 * during binding, is reported. equals and hashCode cover the services, the details and the flow,
 * while isMultiplePromotion only appears in toString.
 */
package app.plan.sixmonth;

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
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;

public class PlanSelectionPromotionModel extends PlanSelectionPromotionBase implements GeneratedModel<PlanSelectionPromotionBase.PromotionHolder> {
    /**
     * Compared and hashed only by whether it is set; handlePostBind calls it after each bind.
     */
    private OnModelBoundListener<PlanSelectionPromotionModel, PromotionHolder> boundListener;

    /**
     * isMultiplePromotion is not part of equals or hashCode, so changing only this flag leaves the
     * model equal to its previous version.
     */
    public PlanSelectionPromotionModel setMultiplePromotion(boolean multiplePromotion) {
        onMutation();
        this.isMultiplePromotion = multiplePromotion;
        return this;
    }

    @Override
    public PlanSelectionPromotionModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float visibility, float visibleTop, int v, int i1, PromotionHolder promotionHolder) {
        super.onVisibilityChanged(visibility, visibleTop, v, i1, promotionHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, PromotionHolder promotionHolder) {
        super.onVisibilityStateChanged(visibility, promotionHolder);
    }

    /**
     * SUMMARY and CHANGE pick their own branches in the base bind; null and any other value take
     * the non-SUMMARY paths.
     */
    public PlanSelectionPromotionModel setPlanSelectionType(PlanFlow planType) {
        onMutation();
        this.planSelectionType = planType;
        return this;
    }

    /**
     * A non-null entry sends bind through bindPromotionDetails; null leaves only the SUMMARY logo
     * row.
     */
    public PlanSelectionPromotionModel setPromotionDetails(PlanDetails entry) {
        onMutation();
        this.promotionDetails = entry;
        return this;
    }

    /**
     * List equality is ordered and element-wise, so reordering services makes the model unequal
     * and changes which three logos are drawn.
     */
    public PlanSelectionPromotionModel setPromotionServices(List<PlanDetails> promotionServices) {
        onMutation();
        this.promotionServices = promotionServices;
        return this;
    }

    @Override
    public PlanSelectionPromotionModel reset() {
        this.boundListener = null;
        this.promotionServices = null;
        this.promotionDetails = null;
        this.isMultiplePromotion = false;
        this.planSelectionType = null;
        super.reset();
        return this;
    }

    @Override
    public PlanSelectionPromotionModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanSelectionPromotionModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanSelectionPromotionModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(PromotionHolder promotionHolder) {
        super.unbind(promotionHolder);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Registers with the controller, then records the hash that handlePreBind and
        // handlePostBind check.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanSelectionPromotionModel)) {
            return false;
        }
        // The base model state must match before any field here is looked at.
        if (!super.equals(o)) {
            return false;
        }
        PlanSelectionPromotionModel that = (PlanSelectionPromotionModel) o;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (this.promotionServices == null ? that.promotionServices != null : !this.promotionServices.equals(that.promotionServices)) {
            return false;
        }
        if (this.promotionDetails == null ? that.promotionDetails != null : !this.promotionDetails.equals(that.promotionDetails)) {
            return false;
        }
        // Last check: the flows must be equal or both null.
        if (this.planSelectionType != null) {
            if (this.planSelectionType.equals(that.planSelectionType)) {
                return true;
            }
        } else if (that.planSelectionType == null) {
            return true;
        }
        return false;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_plan_selection_promotion;
    }

    @Override
    public int hashCode() {
        // Same field order as equals: 1 or 0 for the listener, three constant zeros, then the
        // services, details and flow hashes; a model with only planSelectionType changed differs
        // in the last term alone.
        int hashCode = super.hashCode();
        return ((((((hashCode * 31 + (this.boundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.promotionServices != null ? this.promotionServices.hashCode() : 0)) * 31 + (this.promotionDetails != null ? this.promotionDetails.hashCode() : 0)) * 31 + (this.planSelectionType != null ? this.planSelectionType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints isMultiplePromotion, even though equality ignores it.
        return "PlanSelectionPromotionModel_{promotionServices=" + this.promotionServices + ", promotionDetails=" + this.promotionDetails + ", isMultiplePromotion=" + this.isMultiplePromotion + ", planSelectionType=" + this.planSelectionType + "}" + super.toString();
    }

    @Override
    protected PromotionHolder createNewHolder(ViewParent viewParent) {
        return new PromotionHolder();
    }

    @Override
    public void handlePostBind(PromotionHolder promotionHolder, int i) {
        OnModelBoundListener<PlanSelectionPromotionModel, PromotionHolder> modelBoundListener = this.boundListener;
        if (modelBoundListener != null) {
            modelBoundListener.onModelBound(this, promotionHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PromotionHolder promotionHolder, int i) {
        // Fails when a setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public PlanSelectionPromotionModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PlanSelectionPromotionModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public PlanSelectionPromotionModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PlanSelectionPromotionModel id(@Nullable CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public PlanSelectionPromotionModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public PlanSelectionPromotionModel id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public PlanSelectionPromotionModel hide() {
        super.hide();
        return this;
    }
}
