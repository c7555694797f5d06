/*
 * Describes one offer row on the plan selection screen as an Epoxy model. Each chained setter
 * calls onMutation before storing into a field inherited from AppliedOfferModel, so Epoxy can flag
 * edits made after the model was added to a controller. The bind hooks check that the model's hash
 * still matches the one recorded when it was added, and an optional bound listener runs after
 * binding. equals and hashCode cover every field the setters write, and Epoxy diffing uses them to
 * decide whether a rebuilt row differs from the one on screen.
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

import app.view.BaseView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;

public class PlanSelectionOfferModel extends AppliedOfferModel implements GeneratedModel<AppliedOfferModel.OfferHolder> {
    /**
     * Optional callback run from handlePostBind; equals and hashCode look only at whether it is
     * set, not at which instance it is.
     */
    private OnModelBoundListener<PlanSelectionOfferModel, AppliedOfferModel.OfferHolder> boundListener;

    @Override
    protected AppliedOfferModel.OfferHolder createNewHolder(ViewParent viewParent) {
        return new AppliedOfferModel.OfferHolder();
    }

    /**
     * The change-plan flag is kept in usesCallback, the last field equals checks and the last term
     * of hashCode.
     */
    public PlanSelectionOfferModel setFromChangePlan(boolean fromChangePlan) {
        onMutation();
        this.usesCallback = fromChangePlan;
        return this;
    }

    @Override
    public void handlePostBind(AppliedOfferModel.OfferHolder offerHolder, int i) {
        OnModelBoundListener<PlanSelectionOfferModel, AppliedOfferModel.OfferHolder> modelBoundListener = this.boundListener;
        if (modelBoundListener != null) {
            // The listener runs before the check below, so a change it makes to the model's state
            // is caught by that check.
            modelBoundListener.onModelBound(this, offerHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AppliedOfferModel.OfferHolder offerHolder, int i) {
        // A setter called between addTo and this bind changes the hash recorded when the model was
        // added, and Epoxy reports it with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public PlanSelectionOfferModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanSelectionOfferModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PlanSelectionOfferModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public PlanSelectionOfferModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PlanSelectionOfferModel id(@Nullable CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public PlanSelectionOfferModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public PlanSelectionOfferModel id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    /**
     * The self-care flag is kept in isActionEnabled, which equals compares directly and hashCode
     * folds in as 1 or 0.
     */
    public PlanSelectionOfferModel setFromSelfCare(boolean setFromSelfCare) {
        onMutation();
        this.isActionEnabled = setFromSelfCare;
        return this;
    }

    @Override
    public PlanSelectionOfferModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * The BaseView goes into callback, which, unlike listener, equals compares with
     * BaseView.equals, so a different view instance makes the model unequal unless that class
     * defines equality otherwise.
     */
    public PlanSelectionOfferModel setListener(BaseView baseView) {
        onMutation();
        this.callback = baseView;
        return this;
    }

    /**
     * listener is compared only by presence, so replacing one non-null OffersListener with another
     * leaves the model equal and does not by itself make Epoxy rebind the row.
     */
    public PlanSelectionOfferModel setOfferListener(PlanSelectionController.OffersListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public PlanSelectionOfferModel setOfferModel(OfferItem offerModel) {
        onMutation();
        this.offer = offerModel;
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, AppliedOfferModel.OfferHolder offerHolder) {
        super.onVisibilityChanged(f, f2, i, i2, offerHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, AppliedOfferModel.OfferHolder offerHolder) {
        super.onVisibilityStateChanged(i, offerHolder);
    }

    /**
     * The discount is stored in displayText and the monthly cost (next setter) in label; both take
     * part in equals and hashCode by value.
     */
    public PlanSelectionOfferModel setPlanDiscount(String discount) {
        onMutation();
        this.displayText = discount;
        return this;
    }

    public PlanSelectionOfferModel setPlanMonthlyCost(String planCost) {
        onMutation();
        this.label = planCost;
        return this;
    }

    public PlanSelectionOfferModel setPlans(PlanDetailsList plans) {
        onMutation();
        this.currentPlan = plans;
        return this;
    }

    @Override
    public PlanSelectionOfferModel reset() {
        this.boundListener = null;
        this.offer = null;
        this.listener = null;
        this.isActionEnabled = false;
        this.currentPlan = null;
        this.promotions = null;
        this.screenName = null;
        this.appliedPromoText = null;
        this.label = null;
        this.displayText = null;
        this.callback = null;
        this.usesCallback = false;
        super.reset();
        return this;
    }

    public PlanSelectionOfferModel setScreenType(String screenType) {
        onMutation();
        this.screenName = screenType;
        return this;
    }

    @Override
    public PlanSelectionOfferModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanSelectionOfferModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public PlanSelectionOfferModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(AppliedOfferModel.OfferHolder offerHolder) {
        super.unbind(offerHolder);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals must also match, so the base Epoxy state, such as the id, is compared
        // before any field here.
        if (!(o instanceof PlanSelectionOfferModel) || !super.equals(o)) {
            return false;
        }
        PlanSelectionOfferModel planSelectionOfferModel = (PlanSelectionOfferModel) o;
        // A model with a bound listener never equals one without, but any two set listeners match.
        if ((this.boundListener == null) != (planSelectionOfferModel.boundListener == null)) {
            return false;
        }
        OfferItem offerItem = this.offer;
        if (offerItem == null ? planSelectionOfferModel.offer != null : !offerItem.equals(planSelectionOfferModel.offer)) {
            return false;
        }
        if ((this.listener == null) != (planSelectionOfferModel.listener == null) || this.isActionEnabled != planSelectionOfferModel.isActionEnabled) {
            return false;
        }
        PlanDetailsList planDetailsList = this.currentPlan;
        if (planDetailsList == null ? planSelectionOfferModel.currentPlan != null : !planDetailsList.equals(planSelectionOfferModel.currentPlan)) {
            return false;
        }
        List<Promotion> list = this.promotions;
        if (list == null ? planSelectionOfferModel.promotions != null : !list.equals(planSelectionOfferModel.promotions)) {
            return false;
        }
        String str = this.screenName;
        if (str == null ? planSelectionOfferModel.screenName != null : !str.equals(planSelectionOfferModel.screenName)) {
            return false;
        }
        AppliedPromoTextData appliedPromoTextData = this.appliedPromoText;
        if (appliedPromoTextData == null ? planSelectionOfferModel.appliedPromoText != null : !appliedPromoTextData.equals(planSelectionOfferModel.appliedPromoText)) {
            return false;
        }
        String str2 = this.label;
        if (str2 == null ? planSelectionOfferModel.label != null : !str2.equals(planSelectionOfferModel.label)) {
            return false;
        }
        String str3 = this.displayText;
        if (str3 == null ? planSelectionOfferModel.displayText != null : !str3.equals(planSelectionOfferModel.displayText)) {
            return false;
        }
        BaseView baseView = this.callback;
        // Once callback matches, the result rests on usesCallback alone.
        if (baseView == null ? planSelectionOfferModel.callback == null : baseView.equals(planSelectionOfferModel.callback)) {
            return this.usesCallback == planSelectionOfferModel.usesCallback;
        }
        return false;
    }

    /**
     * Used unless layout() was called with another resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_plan_selection_offer;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field with factor 31, in the same order as
        // equals; listeners add 1 when set and 0 otherwise. For example, two models differing only
        // in isActionEnabled end up with hashes differing by 31 to the eighth power, taken modulo
        // 2 to the 32 since int arithmetic wraps.
        int hashCode = super.hashCode();
        return ((((((((((((((hashCode * 31 + (this.boundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.offer != null ? this.offer.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.isActionEnabled ? 1 : 0)) * 31 + (this.currentPlan != null ? this.currentPlan.hashCode() : 0)) * 31 + (this.promotions != null ? this.promotions.hashCode() : 0)) * 31 + (this.screenName != null ? this.screenName.hashCode() : 0)) * 31 + (this.appliedPromoText != null ? this.appliedPromoText.hashCode() : 0)) * 31 + (this.label != null ? this.label.hashCode() : 0)) * 31 + (this.displayText != null ? this.displayText.hashCode() : 0)) * 31 + (this.callback != null ? this.callback.hashCode() : 0)) * 31 + (this.usesCallback ? 1 : 0);
    }

    @Override
    public String toString() {
        // Labels use the setter parameter names, so isFromSelfCare prints isActionEnabled and
        // planMonthlyCost prints label, followed by the base model's own text.
        return "PlanSelectionOfferModel_{offerModel=" + this.offer + ", offerListener=" + this.listener + ", isFromSelfCare=" + this.isActionEnabled + ", plans=" + this.currentPlan + ", corePromotions=" + this.promotions + ", screenType=" + this.screenName + ", appliedPromoTextData=" + this.appliedPromoText + ", planMonthlyCost=" + this.label + ", planDiscount=" + this.displayText + ", listener=" + this.callback + ", fromChangePlan=" + this.usesCallback + "}" + super.toString();
    }

    public PlanSelectionOfferModel setAppliedPromoTextData(AppliedPromoTextData appliedPromoTextData) {
        onMutation();
        this.appliedPromoText = appliedPromoTextData;
        return this;
    }

    /**
     * promotions is compared with List.equals, so both the order and the equality of each element
     * matter.
     */
    public PlanSelectionOfferModel setCorePromotions(List<Promotion> promotions) {
        onMutation();
        this.promotions = promotions;
        return this;
    }
}
