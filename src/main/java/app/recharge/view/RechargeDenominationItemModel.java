/*
 * Concrete list model for a recharge denomination row in the library's generated-model form: it
 * adds a setter for the item, binds to its own layout, and overrides the base fluent methods only
 * to return this subtype for chaining. equals and hashCode look at the item and at whether a bound
 * listener is present. Mutations go through onMutation, and the pre- and post-bind hooks check
 * that the model did not change after it was added to a controller or while it was being bound.
 */
package app.recharge.view;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.denominations.DenominationItem;

public class RechargeDenominationItemModel extends DenominationItemModelBase implements GeneratedModel<DenominationItemModelBase.DenominationItemHolder> {
    private OnModelBoundListener<RechargeDenominationItemModel, DenominationItemHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The ordinary add runs first, then the debug-validation add records the state that the
        // bind hooks later compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {


        if (o == this) {
            return true;
        }

        if (!(o instanceof RechargeDenominationItemModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        RechargeDenominationItemModel that = (RechargeDenominationItemModel) o;

        // Only whether a listener is present is compared, not which one, so models with different
        // listeners can still be equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Null-safe item comparison: two null items are equal, and a null item never equals a
        // non-null one.
        if (this.denominationItem != null) {

            if (!this.denominationItem.equals(that.denominationItem)) {
                return false;
            }
        } else if (that.denominationItem != null) {

            return false;
        }

        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_recharge_denomination_item;
    }

    @Override
    protected DenominationItemHolder createNewHolder(ViewParent parent) {
        return new DenominationItemHolder();
    }

    @Override
    public int hashCode() {

        int result = super.hashCode();
        // Adds 1 or 0 for listener presence; the three zero terms only multiply by 31. Example:
        // base hash 1, listener present, item null gives 32, then 32 times 31 to the fourth,
        // 29552672.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.denominationItem != null ? this.denominationItem.hashCode() : 0);

        return result;
    }

    public RechargeDenominationItemModel setDenominationItem(final DenominationItem denominationItem) {
        // onMutation runs before the field changes so the library can detect a change made after
        // the model was added.
        this.onMutation();
        this.denominationItem = denominationItem;
        return this;
    }

    @Override
    public void handlePostBind(final DenominationItemHolder object, int position) {

        if (boundListener != null) {
            // The listener, when set, sees the model after the holder is bound, and the check that
            // follows also catches any change the listener made.
            boundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eah, final DenominationItemHolder object, int position) {

        // Compares the current state with the state recorded when the model was added; a
        // difference means it changed before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The hide, show, id, layout and spanSizeOverride overrides only delegate and narrow the
     * return type so builder chains keep this class.
     */
    @Override
    public RechargeDenominationItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RechargeDenominationItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RechargeDenominationItemModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public RechargeDenominationItemModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public RechargeDenominationItemModel id(@Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public RechargeDenominationItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RechargeDenominationItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RechargeDenominationItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DenominationItemHolder object) {
        // The visibility callbacks and unbind only pass through to the base class.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public String toString() {

        // Puts this model's item before the base class's own description.
        return "RechargeDenominationItemModel_{" +
                "denominationItem=" + this.denominationItem +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DenominationItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public RechargeDenominationItemModel reset() {
        // Clears this class's fields before the base reset so the model returns to its unset
        // state.
        this.boundListener = null;
        this.denominationItem = null;
        super.reset();
        return this;
    }

    @Override
    public RechargeDenominationItemModel show() {
        super.show();
        return this;
    }

    @Override
    public RechargeDenominationItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RechargeDenominationItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(DenominationItemHolder holder) {
        super.unbind(holder);
    }
}
