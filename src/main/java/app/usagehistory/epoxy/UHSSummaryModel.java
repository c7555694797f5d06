/*
 * Epoxy model for one usage summary row, carrying a UsageItem and a plan-type listener that
 * UsageSimpleModelBase binds to the row. Setters call onMutation before assigning, and addTo
 * records the model's state. The pre- and post-bind hooks check that state against hashCode, so
 * every field that affects the row takes part in equals and hashCode. The overridden fluent
 * methods only return this class so calls can chain.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.usage3.UsageItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSController;

public class UHSSummaryModel extends UsageSimpleModelBase
        implements GeneratedModel<UsageSimpleModelBase.UsageSimpleHolder> {

    /**
     * Called after each bind with this model, the holder and its position; cleared by reset.
     */
    private OnModelBoundListener<UHSSummaryModel, UsageSimpleHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    protected UsageSimpleHolder createNewHolder(ViewParent parent) {
        return new UsageSimpleHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_uh_summary_simple_model;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the recorded state belongs to a model that is already in the
        // controller.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(final UsageSimpleModelBase.UsageSimpleHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // Fails if the bound listener changed the item or the listener while reacting to the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController,
                              final UsageSimpleHolder object, int position) {
        // Fails when a setter ran between addTo and this bind, since the hash then differs from
        // the one recorded.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UHSSummaryModel)) return false;
        if (!super.equals(o)) return false;
        UHSSummaryModel that = (UHSSummaryModel) o;
        // Only whether a bound listener exists matters here, not which one it is.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The item decides equality through UsageItem.equals, so a changed item makes Epoxy rebind
        // the row with new text.
        if (usageItem != null ? !usageItem.equals(that.usageItem) : that.usageItem != null) {
            return false;
        }
        // Swapping one listener for another keeps the models equal, so that change alone does not
        // make the diff rebind the row.
        return (usageListener == null) == (that.usageListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // three further listener slots, always empty
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Item and listener follow the equals checks: a null item adds 0, and a listener adds 1
        // when set.
        result = 31 * result + (usageItem != null ? usageItem.hashCode() : 0);
        result = 31 * result + (usageListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "UHSSummaryModel_{"
                + "usageSummaryItem=" + usageItem
                + ", usageSimpleListener=" + usageListener
                + "}"
                + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, UsageSimpleHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, UsageSimpleHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public UHSSummaryModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        // Nulling the item makes a later bind skip all row content until a new item is set.
        usageItem = null;
        usageListener = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(UsageSimpleHolder holder) {
        super.unbind(holder);
    }

    @Override
    public UHSSummaryModel hide() {
        super.hide();
        return this;
    }

    @Override
    public UHSSummaryModel show() {
        super.show();
        return this;
    }

    @Override
    public UHSSummaryModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public UHSSummaryModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UHSSummaryModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public UHSSummaryModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public UHSSummaryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UHSSummaryModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public UHSSummaryModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public UHSSummaryModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public UHSSummaryModel setUsageSimpleListener(UHSController.PlanTypeListener usageSimpleListener) {
        // onMutation comes first, so a change to a model already added is reported before the
        // listener is replaced.
        this.onMutation();
        this.usageListener = usageSimpleListener;
        return this;
    }

    public UHSSummaryModel setUsageSummaryItem(UsageItem usageSummaryItem) {
        // A null item is accepted; bind then returns early without touching the row.
        this.onMutation();
        this.usageItem = usageSummaryItem;
        return this;
    }

    @Override
    public UHSSummaryModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
