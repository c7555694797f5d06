/*
 * An Epoxy list model for one promotion bonus row, holding a plan type, bonus value, validity,
 * unit, charging type, package type and day/night segment that are declared in PackPlanBase. Every
 * setter calls onMutation before writing, and handlePreBind and handlePostBind check that the
 * state has not changed since the model was added to a controller. equals and hashCode cover the
 * same fields, so the controller's diffing treats two models as the same row content only when all
 * of them match. The id, show, hide, layout and spanSizeOverride overrides only call super and
 * return this, which keeps chained calls typed as this class.
 */
package app.packs.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.DayNightFilter;
import sa.dalnevan.vm.model.packs.PackageType;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;

public class PromotionBonusItemModel extends PackPlanBase implements GeneratedModel<PackPlanBase.PackPlanHolder> {
    /**
     * Optional callback run after each bind. Only whether it is set counts in equals and hashCode,
     * so two models with different non-null listeners still compare equal.
     */
    private OnModelBoundListener<PromotionBonusItemModel, PackPlanBase.PackPlanHolder> boundListener;


    /**
     * Pass-through override: visibility handling is left entirely to PackPlanBase.
     */
    @Override
    public void onVisibilityStateChanged(int i, PackPlanBase.PackPlanHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    public PromotionBonusItemModel setPackageType(PackageType packageType) {
        // onMutation runs before the write so that Epoxy can report a change to a model it already
        // holds, instead of letting a shown row change silently.
        onMutation();
        this.packageType = packageType; return this;
    }

    /**
     * Clears the listener and every bonus field to null or zero before super.reset, so a reused
     * model carries no values from its previous row.
     */
    @Override
    public PromotionBonusItemModel reset() {
        this.boundListener = null;
        this.planType = null;
        this.bonusValue = 0;
        this.bonusValidity = 0;
        this.unitType = null;
        this.chargingType = null;
        this.packageType = null;
        this.timeSegment = null;
        super.reset();
        return this;
    }

    @Override
    public PromotionBonusItemModel show() {
        super.show();
        return this;
    }

    @Override
    public PromotionBonusItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PromotionBonusItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public PromotionBonusItemModel setTimeSegment(DayNightFilter TimeSegment) {
        onMutation();
        this.timeSegment = TimeSegment; return this;
    }

    public PromotionBonusItemModel setPlanType(PlanType planType) {
        onMutation();
        this.planType = planType; return this;
    }

    @Override
    public void unbind(PackPlanBase.PackPlanHolder holder) {
        super.unbind(holder);
    }

    public PromotionBonusItemModel setUnitType(UsageUnit unitType) {
        onMutation();
        this.unitType = unitType; return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Checks run from cheapest to widest: identity, type, the base class fields, then this class's
     * fields. The first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PromotionBonusItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PromotionBonusItemModel that = (PromotionBonusItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (planType != null ? !planType.equals(that.planType) : that.planType != null) {
            return false;
        }
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
        // For example, 0.0f against -0.0f gives a non-zero result and the models are unequal.
        if (Float.compare(that.bonusValue, bonusValue) != 0) {
            return false;
        }
        if (bonusValidity != that.bonusValidity) {
            return false;
        }
        if (unitType != null ? !unitType.equals(that.unitType) : that.unitType != null) {
            return false;
        }
        if (chargingType != null ? !chargingType.equals(that.chargingType) : that.chargingType != null) {
            return false;
        }
        if (packageType != null ? !packageType.equals(that.packageType) : that.packageType != null) {
            return false;
        }
        return timeSegment != null ? timeSegment.equals(that.timeSegment) : that.timeSegment == null;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used when no layout(...) call has set another resource.
        return R.layout.epoxy_promotion_bonus_item;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // These three constant terms each multiply the running result by 31 and add nothing from
        // this model's state.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (planType != null ? planType.hashCode() : 0);
        // -0.0f == +0.0f is true in Java, so both zeros hash to 0 while equals still tells them
        // apart. Unequal models sharing a hash is allowed.
        result = 31 * result + (bonusValue != +0.0f ? Float.floatToIntBits(bonusValue) : 0);
        // Folds the 64-bit validity into an int by XOR of its high and low halves. For example, 1L
        // << 32 gives 1 ^ 0 = 1.
        result = 31 * result + (int) (bonusValidity ^ (bonusValidity >>> 32));
        result = 31 * result + (unitType != null ? unitType.hashCode() : 0);
        result = 31 * result + (chargingType != null ? chargingType.hashCode() : 0);
        result = 31 * result + (packageType != null ? packageType.hashCode() : 0);
        result = 31 * result + (timeSegment != null ? timeSegment.hashCode() : 0);
        return result;
    }

    public PromotionBonusItemModel setBonusValidity(long bonusValidity) {
        onMutation();
        this.bonusValidity = bonusValidity; return this;
    }

    public PromotionBonusItemModel setBonusValue(float bonusValue) {
        onMutation();
        this.bonusValue = bonusValue; return this;
    }

    public PromotionBonusItemModel setChargingType(BundleType chargingType) {
        onMutation();
        this.chargingType = chargingType; return this;
    }

    @Override
    protected PackPlanBase.PackPlanHolder createNewHolder(ViewParent parent) {
        // Each new view gets an empty holder, and the parent is not used here.
        return new PackPlanBase.PackPlanHolder();
    }

    @Override
    public void handlePostBind(PackPlanBase.PackPlanHolder holder, int position) {
        // The listener runs first and the state check follows, so a listener that changes the
        // model fails the check with this message.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, PackPlanBase.PackPlanHolder holder, int position) {
        // Catches setter calls made after the model was added but before its first bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PromotionBonusItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PromotionBonusItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PromotionBonusItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public String toString() {
        // planType is printed under the label "type", and the base class's description is appended
        // after the closing brace.
        return "PromotionBonusItem_{" +
            "type=" + planType +
            ", bonusValue=" + bonusValue +
            ", bonusValidity=" + bonusValidity +
            ", unitType=" + unitType +
            ", chargingType=" + chargingType +
            ", packageType=" + packageType +
            ", timeSegment=" + timeSegment +
            "}" + super.toString();
    }

    @Override
    public PromotionBonusItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PromotionBonusItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PromotionBonusItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PromotionBonusItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PromotionBonusItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PackPlanBase.PackPlanHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }


}
