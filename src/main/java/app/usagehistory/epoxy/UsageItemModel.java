/*
 * Concrete Epoxy model for one usage record row. It inflates the item layout and passes usageItem,
 * planType and showBottomDivider to the binding in UsageItemBaseModel. Setters call onMutation
 * before writing. addTo records the state once the model is added, and handlePreBind and
 * handlePostBind compare against that record to catch later changes. equals and hashCode include
 * all three fields by value and the bound listener only by presence, which governs when Epoxy's
 * diff rebinds a row. The other overrides either return this for chaining or delegate unchanged.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.plan.PlanType;

public class UsageItemModel extends UsageItemBaseModel implements GeneratedModel<UsageItemBaseModel.Holder> {
    /**
     * Optional post-bind callback; equality and hashing track only whether it is set.
     */
    private OnModelBoundListener<UsageItemModel, UsageItemBaseModel.Holder> onModelBoundListener;

    @Override
    protected UsageItemBaseModel.Holder createNewHolder(ViewParent parent) {
        return new UsageItemBaseModel.Holder();
    }

    public UsageItemModel usageItem(DetailUsageItem usageItem) {
        // Guards before writing, so a model already added to a controller cannot have its record
        // swapped.
        onMutation();
        this.usageItem = usageItem;
        return this;
    }

    @Override
    public void handlePostBind(UsageItemBaseModel.Holder object, int position) {
        if (onModelBoundListener != null) {
            // Receives this model, the bound holder and the adapter position.
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Checked after the listener, so a change made during binding by any code fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, UsageItemBaseModel.Holder object, int position) {
        // Compares the current hash with the one recorded in addTo, before the row is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public UsageItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public UsageItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UsageItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public UsageItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UsageItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public UsageItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public UsageItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public UsageItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, UsageItemBaseModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, UsageItemBaseModel.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public UsageItemModel planType(PlanType planType) {
        // Same guard as the other setters. planType chooses which binding branch bind takes, so
        // the row looks different only after a new model is built.
        onMutation();
        this.planType = planType;
        return this;
    }

    @Override
    public UsageItemModel reset() {
        // Clears this class's fields first, then lets the base class reset its own state.
        onModelBoundListener = null;
        usageItem = null;
        showBottomDivider = false;
        planType = null;
        super.reset();
        return this;
    }

    @Override
    public UsageItemModel show() {
        super.show();
        return this;
    }

    @Override
    public UsageItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    public UsageItemModel showBottomDivider(boolean showBottomDivider) {
        // Guarded like the other setters; the flag takes part in equals and hashCode, so changing
        // it counts as a changed row.
        onMutation();
        this.showBottomDivider = showBottomDivider;
        return this;
    }

    @Override
    public UsageItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(UsageItemBaseModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must come after super.addTo, so the recorded state is the state at the moment of adding.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UsageItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UsageItemModel that = (UsageItemModel) o;
        // Presence-only comparison; two different non-null listeners still count as equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Null-safe comparison using DetailUsageItem's own equals, so an equal but new record does
        // not trigger a rebind.
        if (usageItem != null ? !usageItem.equals(that.usageItem) : that.usageItem != null) {
            return false;
        }
        if (showBottomDivider != that.showBottomDivider) {
            return false;
        }
        // Null-safe: two null plan types are equal, but a null and a set plan type are not.
        if (planType != null ? !planType.equals(that.planType) : that.planType != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_uhs_item;
    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash and folds in each field with the 31 multiplier, matching
        // the fields tested in equals.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (usageItem != null ? usageItem.hashCode() : 0);
        result = 31 * result + (showBottomDivider ? 1 : 0);
        // A null plan type contributes 0.
        result = 31 * result + (planType != null ? planType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the three row fields, followed by the base model's own description.
        return "UHSItemModel_{detailUsageItem=" + usageItem + ", showBottomDivider=" + showBottomDivider
                + ", planType=" + planType + "}" + super.toString();
    }
}
