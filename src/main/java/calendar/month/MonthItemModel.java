/*
 * Concrete Epoxy model for MonthItemBase rows: it supplies the epoxy_item_month layout, creates
 * the holder, and offers chained setters for the usage item, the inbound and outbound PieEntry
 * lists, and the two edge flags. Setters call onMutation before writing. equals and hashCode cover
 * those five values plus whether a bound listener exists, so Epoxy's diffing rebinds a row only
 * when one of them changes. addTo records the model's hashCode, and the pre- and post-bind hooks
 * check that it is unchanged.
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
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;

public class MonthItemModel extends MonthItemBase
        implements GeneratedModel<MonthItemBase.MonthItemHolder> {

    /**
     * Only its presence enters equals and hashCode; handlePostBind calls it when set.
     */
    private OnModelBoundListener<MonthItemModel, MonthItemBase.MonthItemHolder> boundListener;


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow the add; it stores the hashCode that the bind-time validation compares
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    protected MonthItemBase.MonthItemHolder createNewHolder(ViewParent parent) {
        return new MonthItemBase.MonthItemHolder();
    }


    /**
     * MonthItemBase.bind dereferences this item without a null check, so it must be set before the
     * row binds.
     */
    public MonthItemModel setDetailUsageItem(DetailUsageItem detailUsageItem) {
        onMutation();
        this.detailUsageItem = detailUsageItem;
        return this;
    }


    public MonthItemModel setFirstIndex(boolean firstIndex) {
        onMutation();
        this.firstIndex = firstIndex;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof MonthItemModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        MonthItemModel that = (MonthItemModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }

        if (detailUsageItem != null ? !detailUsageItem.equals(that.detailUsageItem) : that.detailUsageItem != null) {
            return false;
        }

        // Lists are compared with List.equals, which checks the size and then each element pair in
        // order through the elements' equals.
        if (inComingEntries != null ? !inComingEntries.equals(that.inComingEntries) : that.inComingEntries != null) {
            return false;
        }

        if (outComingEntries != null ? !outComingEntries.equals(that.outComingEntries) : that.outComingEntries != null) {
            return false;
        }

        if (lastIndex != that.lastIndex) {
            return false;
        }
        return firstIndex == that.firstIndex;
    }

    @Override
    public void handlePostBind(MonthItemBase.MonthItemHolder object, int position) {
        if (boundListener != null) {
            // The listener runs first, so any change it makes is caught by the following check.
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MonthItemBase.MonthItemHolder object, int position) {
        // Fails when the model changed after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_month;
    }


    @Override
    public MonthItemModel hide() {
        super.hide();
        return this;
    }


    @Override
    public int hashCode() {
        // Mirrors equals with one term per field, and the three constant zeros only multiply by
        // 31. Example: with no listener, a null item and lists, and both flags false, the result
        // is super.hashCode() times 31 to the ninth.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (detailUsageItem != null ? detailUsageItem.hashCode() : 0);
        // Adding or removing entries in a stored list after the model was added normally changes
        // this value, which the bind-time checks then report.
        result = 31 * result + (inComingEntries != null ? inComingEntries.hashCode() : 0);
        result = 31 * result + (outComingEntries != null ? outComingEntries.hashCode() : 0);
        result = 31 * result + (lastIndex ? 1 : 0);
        result = 31 * result + (firstIndex ? 1 : 0);
        return result;
    }


    @Override
    public MonthItemModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public MonthItemModel id(long id, long secondaryId) {
        super.id(id, secondaryId);
        return this;
    }


    @Override
    public MonthItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }


    @Override
    public MonthItemModel id(@Nullable CharSequence key, long secondaryId) {
        super.id(key, secondaryId);
        return this;
    }


    @Override
    public MonthItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }


    @Override
    public MonthItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }


    /**
     * Stores the list by reference; bind matches it against the row title for inbound records.
     */
    public MonthItemModel setInComingEntries(List<PieEntry> inComingEntries) {
        onMutation();
        this.inComingEntries = inComingEntries;
        return this;
    }


    /**
     * When true, MonthItemBase.bind hides the bottom view.
     */
    public MonthItemModel setLastIndex(boolean lastIndex) {
        onMutation();
        this.lastIndex = lastIndex;
        return this;
    }


    /**
     * A replacement layout must still contain the views BoundCardBinding binds.
     */
    @Override
    public MonthItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, MonthItemBase.MonthItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, MonthItemBase.MonthItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    /**
     * Works like the inbound setter, but the list is used for outbound records.
     */
    public MonthItemModel setOutComingEntries(List<PieEntry> outComingEntries) {
        onMutation();
        this.outComingEntries = outComingEntries;
        return this;
    }


    @Override
    public String toString() {
        // Fields are listed in the order equals checks them, without the listener.
        return "ItemMonthModel_{"
                + "detailUsageItem=" + detailUsageItem
                + ", inComing=" + inComingEntries
                + ", outComing=" + outComingEntries
                + ", lastIndex=" + lastIndex
                + ", firstIndex=" + firstIndex
                + "}" + super.toString();
    }


    @Override
    public MonthItemModel reset() {
        // Clears every field this model adds before the base model resets its own state.
        boundListener = null;
        detailUsageItem = null;
        inComingEntries = null;
        outComingEntries = null;
        lastIndex = false;
        firstIndex = false;
        super.reset();
        return this;
    }


    @Override
    public MonthItemModel show() {
        super.show();
        return this;
    }


    @Override
    public MonthItemModel show(boolean show) {
        super.show(show);
        return this;
    }


    /**
     * Returns this for chaining, like the other pass-through overrides.
     */
    @Override
    public MonthItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {

        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(MonthItemBase.MonthItemHolder holder) {
        super.unbind(holder);
    }
}
