/*
 * Concrete Epoxy model for DetailItemBase rows: it supplies the epoxy_item_usage_history_details
 * layout, creates the holder, and exposes chained setters for the usage item, the pie data and the
 * two edge flags. Every setter calls onMutation before writing. equals and hashCode compare the
 * same four values plus the presence of a bound listener, which lets Epoxy's diffing decide when
 * to rebind. After addTo records the model for debug validation, handlePreBind and handlePostBind
 * verify that none of these values changed between adding and binding.
 */
package calendar.month;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.usage2.UsagePieData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;

public class DetailItemModel extends DetailItemBase
        implements GeneratedModel<DetailItemBase.DetailItemHolder> {

    /**
     * Compared by presence only; called after each bind when set, and cleared by reset.
     */
    private OnModelBoundListener<DetailItemModel, DetailItemBase.DetailItemHolder> boundListener;


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The add must come first; this call stores the hashCode that the bind-time checks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    protected DetailItemBase.DetailItemHolder createNewHolder(ViewParent parent) {
        return new DetailItemBase.DetailItemHolder();
    }


    /**
     * DetailItemBase.bind draws nothing while this is null, so it must be set for the row to show
     * data.
     */
    public DetailItemModel setDetailBundleObject(UsagePieData detailBundleObject) {
        onMutation();
        this.detailBundleObject = detailBundleObject;
        return this;
    }


    /**
     * Stored by reference; bind also skips the row while this item or its record type is null.
     */
    public DetailItemModel setDetailUsageItem(DetailUsageItem detailUsageItem) {
        onMutation();
        this.detailUsageItem = detailUsageItem;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof DetailItemModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        DetailItemModel that = (DetailItemModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }

        // Each object field is compared with its own equals under a null-safe check; both null
        // counts as equal.
        if (detailUsageItem != null ? !detailUsageItem.equals(that.detailUsageItem) : that.detailUsageItem != null) {
            return false;
        }

        if (detailBundleObject != null ? !detailBundleObject.equals(that.detailBundleObject) : that.detailBundleObject != null) {
            return false;
        }

        if (lastIndex != that.lastIndex) {
            return false;
        }
        return firstIndex == that.firstIndex;
    }

    /**
     * As in every setter here, onMutation runs before the write, so a change to an already added
     * model is rejected.
     */
    public DetailItemModel setFirstIndex(boolean firstIndex) {
        onMutation();
        this.firstIndex = firstIndex;
        return this;
    }

    @Override
    public void handlePostBind(DetailItemBase.DetailItemHolder object, int position) {
        // Listener code runs before the check, so any change it makes is reported.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_usage_history_details;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DetailItemBase.DetailItemHolder object, int position) {
        // Fails when the model was changed after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public int hashCode() {
        // Terms follow equals field for field, and the three constant zeros only multiply by 31.
        // Example: with everything null or false except lastIndex, the result is super.hashCode()
        // times 31 to the eighth, plus 31, because the lastIndex term is multiplied once more by
        // 31 for firstIndex.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (detailUsageItem != null ? detailUsageItem.hashCode() : 0);
        result = 31 * result + (detailBundleObject != null ? detailBundleObject.hashCode() : 0);
        result = 31 * result + (lastIndex ? 1 : 0);
        result = 31 * result + (firstIndex ? 1 : 0);
        return result;
    }


    /**
     * Returns this so Epoxy options can be chained; the other pass-through overrides below do the
     * same.
     */
    @Override
    public DetailItemModel hide() {
        super.hide();
        return this;
    }


    @Override
    public DetailItemModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public DetailItemModel id(long id, long secondaryId) {
        super.id(id, secondaryId);
        return this;
    }


    @Override
    public DetailItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }


    @Override
    public DetailItemModel id(@Nullable CharSequence key, long secondaryId) {
        super.id(key, secondaryId);
        return this;
    }


    @Override
    public DetailItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }


    @Override
    public DetailItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }


    public DetailItemModel setLastIndex(boolean lastIndex) {
        onMutation();
        this.lastIndex = lastIndex;
        return this;
    }


    /**
     * A replacement layout must still contain the views BoundIndicatorBinding binds, since the
     * holder always uses that binding.
     */
    @Override
    public DetailItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, DetailItemBase.DetailItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, DetailItemBase.DetailItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    @Override
    public DetailItemModel reset() {
        // Clears this model's fields before the base state is reset.
        boundListener = null;
        detailUsageItem = null;
        detailBundleObject = null;
        lastIndex = false;
        firstIndex = false;
        super.reset();
        return this;
    }


    @Override
    public String toString() {
        // Lists every value that takes part in equals except the listener.
        return "DetailItemModel_{"
                + "detailUsageItem=" + detailUsageItem
                + ", detailBundleObject=" + detailBundleObject
                + ", lastIndex=" + lastIndex
                + ", firstIndex=" + firstIndex
                + "}" + super.toString();
    }


    @Override
    public DetailItemModel show() {
        super.show();
        return this;
    }


    @Override
    public DetailItemModel show(boolean show) {
        super.show(show);
        return this;
    }


    @Override
    public DetailItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {

        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(DetailItemBase.DetailItemHolder holder) {
        super.unbind(holder);
    }
}
