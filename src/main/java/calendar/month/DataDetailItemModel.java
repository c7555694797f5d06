/*
 * Epoxy row model that reuses UsageDetailModel's view holder and the epoxy_item_detail_usage
 * layout, and carries one DetailUsageItem and two flags in the inherited usageItem, hideValue and
 * hideTimestamp fields. Each chained setter calls onMutation before writing. equals and hashCode
 * cover exactly those values plus whether a bound listener exists, so Epoxy's diffing rebinds a
 * row only when one of them changes. addTo records the model for debug validation, and the pre-
 * and post-bind hooks then check that the state still matches what was added.
 */
package calendar.month;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.usage_details.DetailUsageItem;

public class DataDetailItemModel extends UsageDetailModel
        implements GeneratedModel<UsageDetailModel.UsageDetailViewHolder> {

    /**
     * Only its presence counts in equals and hashCode; when present, handlePostBind calls it, and
     * reset clears it.
     */
    private OnModelBoundListener<DataDetailItemModel, UsageDetailModel.UsageDetailViewHolder> boundListener;

    /**
     * Overrides that only call super and return this narrow the return type, so setters and Epoxy
     * options can be chained on this model.
     */
    @Override
    public DataDetailItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {

        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(
            UsageDetailModel.UsageDetailViewHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow the add; it stores the hashCode at add time, which the validate calls in the
        // bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof DataDetailItemModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        DataDetailItemModel that = (DataDetailItemModel) o;

        // Listeners are compared by presence only, so two models with different non-null listeners
        // can still be equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }

        // Null-safe comparison: two null items match, but one null and one set do not.
        if (usageItem != null ? !usageItem.equals(that.usageItem) : that.usageItem != null) {
            return false;
        }

        if (hideValue != that.hideValue) {
            return false;
        }
        return hideTimestamp == that.hideTimestamp;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used unless layout(int) has set a different resource.
        return sa.friendimobile.vm.R.layout.epoxy_item_detail_usage;
    }

    @Override
    protected UsageDetailModel.UsageDetailViewHolder createNewHolder(ViewParent parent) {
        // The holder starts empty; Epoxy attaches its views afterwards.
        return new UsageDetailModel.UsageDetailViewHolder();
    }

    @Override
    public int hashCode() {
        // Each term multiplies the running value by 31, so the three constant zero terms only
        // scale it. With no listener, a null item and both flags false, the result is
        // super.hashCode() times 31 to the seventh, and a true hideTimestamp adds 1. Must stay
        // consistent with equals, which checks the same fields.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (usageItem != null ? usageItem.hashCode() : 0);
        result = 31 * result + (hideValue ? 1 : 0);
        result = 31 * result + (hideTimestamp ? 1 : 0);
        return result;
    }

    public DataDetailItemModel setDetailUsageItem(DetailUsageItem detailUsageItem) {
        // Must come before the write so Epoxy can refuse a change to a model already added to a
        // controller; the item is stored by reference.
        onMutation();
        usageItem = detailUsageItem;
        return this;
    }

    public DataDetailItemModel setFirstIndex(boolean firstIndex) {
        onMutation();
        // The firstIndex argument is kept in the inherited hideTimestamp field.
        hideTimestamp = firstIndex;
        return this;
    }

    @Override
    public void handlePostBind(UsageDetailModel.UsageDetailViewHolder object, int position) {
        // The listener runs before validation, so any change it makes to the model is caught by
        // the check below.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, UsageDetailModel.UsageDetailViewHolder object, int position) {
        // Catches changes made after addTo but before this bind started.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DataDetailItemModel hide() {
        super.hide();
        return this;
    }


    @Override
    public DataDetailItemModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public DataDetailItemModel id(long id, long secondaryId) {
        super.id(id, secondaryId);
        return this;
    }


    @Override
    public DataDetailItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }


    @Override
    public DataDetailItemModel id(@Nullable CharSequence key, long secondaryId) {
        super.id(key, secondaryId);
        return this;
    }


    @Override
    public DataDetailItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }


    @Override
    public DataDetailItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }


    public DataDetailItemModel setLastIndex(boolean lastIndex) {
        onMutation();
        // The lastIndex argument is kept in the inherited hideValue field.
        hideValue = lastIndex;
        return this;
    }

    @Override
    public String toString() {
        // Labels follow the setter names rather than the field names.
        return "DataDetailItemModel_{"
                + "detailUsageItem=" + usageItem
                + ", lastIndex=" + hideValue
                + ", firstIndex=" + hideTimestamp
                + "}" + super.toString();
    }


    @Override
    public DataDetailItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, UsageDetailModel.UsageDetailViewHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         UsageDetailModel.UsageDetailViewHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    @Override
    public DataDetailItemModel reset() {
        // This model's fields return to their defaults before the base model resets its own state.
        boundListener = null;
        usageItem = null;
        hideValue = false;
        hideTimestamp = false;
        super.reset();
        return this;
    }


    @Override
    public DataDetailItemModel show() {
        super.show();
        return this;
    }


    @Override
    public DataDetailItemModel show(boolean show) {
        super.show(show);
        return this;
    }
}
