/*
 * Concrete Epoxy model for a bottom sheet row. Its fluent setters and its id, show, hide and
 * layout overrides return this, so calls can be chained. Every setter first calls onMutation,
 * which lets Epoxy catch changes made after the model was added. equals and hashCode cover all
 * display fields, but only whether the click and bound listeners are present. Binding is bracketed
 * by pre- and post-bind checks that the model's state has not changed since it was added.
 */
package app.ui.sheet;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

/**
 * Model for creating bottom sheet items with an optional icon and title text
 */
public class BottomSheetItemModel extends BottomSheetItemBase implements GeneratedModel<BottomSheetItemBase.BottomSheetItemHolder> {
    /**
     * Called after each bind when non-null. reset clears it, and equals and hashCode look only at
     * whether it is set.
     */
    private OnModelBoundListener<BottomSheetItemModel, BottomSheetItemBase.BottomSheetItemHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * These overrides only narrow the return type to BottomSheetItemModel, so chained calls keep
     * access to the setters below.
     */
    @Override
    public BottomSheetItemModel show() {
        super.show();
        return this;
    }

    @Override
    public BottomSheetItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BottomSheetItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public BottomSheetItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public BottomSheetItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BottomSheetItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public BottomSheetItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BottomSheetItemModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public BottomSheetItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public BottomSheetItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BottomSheetItemBase.BottomSheetItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BottomSheetItemBase.BottomSheetItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // The layout inflated for this row unless layout(int) sets another.
        return R.layout.epoxy_bottom_sheet_item_base;
    }

    @Override
    public BottomSheetItemModel layout(@LayoutRes int arg0) {
        super.layout(arg0);
        return this;
    }

    @Override
    public void unbind(BottomSheetItemBase.BottomSheetItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public BottomSheetItemModel reset() {
        // Restores every field this class and its base hold to its starting value, then lets the
        // parent reset its own state. Writing the fields directly skips the onMutation check that
        // the setters apply.
        onModelBoundListener_epoxyGeneratedModel = null;
        this.title = null;
        this.isLastItem = false;
        this.titleRes = 0;
        this.imageRes = 0;
        this.colorRes = 0;
        this.disabled = false;
        this.lastItem = false;
        this.onClickItem = null;
        super.reset();
        return this;
    }

    public BottomSheetItemModel setTitle(String title) {
        // onMutation runs before the write, so Epoxy can reject the change if the model was
        // already added to a controller and may no longer be modified.
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * True marks the final row; bind then hides its divider.
     */
    public BottomSheetItemModel setIsLastItem(boolean isLastItem) {
        onMutation();
        this.isLastItem = isLastItem;
        return this;
    }

    /**
     * Zero means no custom color, so bind uses the primary text color unless the row is disabled.
     */
    public BottomSheetItemModel setColorRes(int colorRes) {
        onMutation();
        this.colorRes = colorRes;
        return this;
    }

    /**
     * Zero makes bind hide the icon view.
     */
    public BottomSheetItemModel setImageRes(int imageRes) {
        onMutation();
        this.imageRes = imageRes;
        return this;
    }

    /**
     * A disabled row gets a gray title and ignores clicks in the base class, but it keeps its
     * click subscription.
     */
    public BottomSheetItemModel setDisabled(boolean disabled) {
        onMutation();
        this.disabled = disabled;
        return this;
    }

    /**
     * A null listener makes bind skip the click subscription.
     */
    public BottomSheetItemModel setOnClickItem(android.view.View.OnClickListener onClickItem) {
        onMutation();
        this.onClickItem = onClickItem;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation lets Epoxy record the model's state at add time, which the
        // validateStateHasNotChangedSinceAdded calls below compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BottomSheetItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BottomSheetItemModel that = (BottomSheetItemModel) o;
        // Listeners are compared only by presence. Swapping one non-null listener for another
        // leaves two models equal, so that swap alone does not make them differ in Epoxy's
        // diffing.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (isLastItem != that.isLastItem) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if (imageRes != that.imageRes) {
            return false;
        }
        if (colorRes != that.colorRes) {
            return false;
        }
        if (disabled != that.disabled) {
            return false;
        }
        if (lastItem != that.lastItem) {
            return false;
        }
        return (onClickItem == null) == (that.onClickItem == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Every field that equals compares feeds the hash the same way, with presence only for
        // listeners, so equal models get equal hashes. Each step multiplies the running value by
        // 31 and adds the next term; for example, a running 5 followed by an absent title gives
        // 155.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // slots for listeners this model does not hold
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (isLastItem ? 1 : 0);
        result = 31 * result + titleRes;
        result = 31 * result + imageRes;
        result = 31 * result + colorRes;
        result = 31 * result + (disabled ? 1 : 0);
        result = 31 * result + (lastItem ? 1 : 0);
        result = 31 * result + (onClickItem != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: stringTitle is title, resString is titleRes,
        // resImg is imageRes, resColor is colorRes and disableState is disabled.
        return "BottomSheetItemModelBase_{"
                + "stringTitle=" + title
                + ", isLastItem=" + isLastItem
                + ", resString=" + titleRes
                + ", resImg=" + imageRes
                + ", resColor=" + colorRes
                + ", disableState=" + disabled
                + ", lastItem=" + lastItem
                + ", onClickItem=" + onClickItem
                + "}" + super.toString();
    }

    @Override
    protected BottomSheetItemBase.BottomSheetItemHolder createNewHolder(ViewParent parent) {
        // A new holder has no binding until Epoxy calls its bindView with the inflated view.
        return new BottomSheetItemBase.BottomSheetItemHolder();
    }

    @Override
    public void handlePostBind(final BottomSheetItemBase.BottomSheetItemHolder object, int position) {
        // The bound listener runs first and the change check comes after it, so a listener that
        // mutates the model is reported by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BottomSheetItemBase.BottomSheetItemHolder object, final int position) {
        // Runs before bind, so a model edited after addTo is reported before its changed state
        // reaches the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

}
