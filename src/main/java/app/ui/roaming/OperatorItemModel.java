/*
 * Epoxy model for an operator row, with chained setters for the fields that BaseOperatorItem
 * binds. Each setter calls onMutation before it writes. equals and hashCode cover every bound
 * field, so the controller can tell when a row must be rebound. The pre-bind and post-bind hooks
 * check that the model's state has not changed since addTo. reset returns every field to its
 * default, so the model can be reused.
 */
package app.ui.roaming;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import roaming.OperatorListSheet;

/**
 * Generated file. Do not modify! Representive of the class BaseOperatorItem.
 */
public class OperatorItemModel
        extends BaseOperatorItem
        implements GeneratedModel<BaseOperatorItem.OperatorItemHolder> {
    /**
     * Optional callback run after each bind; equality looks only at whether it is set, not at
     * which listener it is.
     */
    private OnModelBoundListener<OperatorItemModel, BaseOperatorItem.OperatorItemHolder> boundListener;

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            BaseOperatorItem.OperatorItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Each setter follows the same pattern: call onMutation, write the field, then return this for
     * chaining. This lets Epoxy check that a model is not changed after it has been added.
     */
    public OperatorItemModel setPosition(int position) {
        this.onMutation();
        this.position = position;
        return this;
    }

    @Override
    public OperatorItemModel reset() {
        // Clears this class's fields before the superclass resets its own state. References become
        // null and both positions become 0, so a reset row shows as checked if bound as is, since
        // 0 == 0.
        this.boundListener = null;
        this.itemModelListener = null;
        this.name = null;
        this.position = 0;
        this.selectedPosition = 0;
        super.reset();
        return this;
    }

    public OperatorItemModel setSelectedPosition(int selectedPosition) {
        this.onMutation();
        this.selectedPosition = selectedPosition;
        return this;
    }

    @Override
    public OperatorItemModel show() {
        super.show();
        return this;
    }

    @Override
    public OperatorItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OperatorItemModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(BaseOperatorItem.OperatorItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // After the normal add, registers the model for the state checks run in handlePreBind and
        // handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an OperatorItemModel can be equal, and super.equals compares the shared Epoxy state
        // before the fields here.
        if (!(o instanceof OperatorItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OperatorItemModel that = (OperatorItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // The listener and the name are compared with null-safe equals, and the two positions by
        // value. A change in either position changes which row shows as checked.
        if (itemModelListener != null ? !itemModelListener.equals(that.itemModelListener) : that.itemModelListener != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (selectedPosition != that.selectedPosition) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_operator_cell;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the bound listener adds only 1 or 0, and every other field is folded in
        // with the multiply-by-31 step. For example, position 2 and selectedPosition 2 turn a
        // prior value p into 961*p + 64.
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (itemModelListener != null ? itemModelListener.hashCode() : 0);
        _result = 31 * _result + (name != null ? name.hashCode() : 0);
        _result = 31 * _result + position;
        _result = 31 * _result + selectedPosition;
        return _result;
    }

    @Override
    protected BaseOperatorItem.OperatorItemHolder createNewHolder(ViewParent parent) {
        // The holder starts empty, and its binding is filled in when Epoxy calls bindView.
        return new BaseOperatorItem.OperatorItemHolder();
    }

    @Override
    public void handlePostBind(final BaseOperatorItem.OperatorItemHolder object, final int position) {
        // The optional listener runs first, then the check that the bind call itself did not
        // change the model.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final BaseOperatorItem.OperatorItemHolder object, final int position) {
        // Checks that no setter changed the model between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OperatorItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OperatorItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OperatorItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OperatorItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OperatorItemModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public String toString() {
        // Lists the bound fields, then the superclass string; the bound listener is left out.
        return "OperatorItemModel_{" + "itemModelListener=" + itemModelListener + ", name=" + name + ", position=" + position + ", selectedPosition=" + selectedPosition + "}" + super.toString();
    }

    @Override
    public OperatorItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public OperatorItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, BaseOperatorItem.OperatorItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public OperatorItemModel setItemModelListener(
            OperatorListSheet.OnOperatorSelectedListener itemModelListener) {
        this.onMutation();
        this.itemModelListener = itemModelListener;
        return this;
    }

    @Override
    public OperatorItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public OperatorItemModel setName(String name) {
        this.onMutation();
        this.name = name;
        return this;
    }
}
