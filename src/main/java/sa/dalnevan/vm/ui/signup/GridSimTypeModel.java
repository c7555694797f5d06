/*
 * Epoxy list model that shows one SIM delivery option, built on SimTypeModel's binding and click
 * handling. Callers chain simType(...), listener(...) and an id(...) setter, then add the model to
 * an EpoxyController. Each field setter calls onMutation() first, so a change after the model is
 * added can be caught. equals and hashCode cover the delivery method, the selection listener and
 * whether a bound listener is set, so Epoxy's diffing rebinds a row only when one of these
 * changes. The pre- and post-bind hooks check the state against what was recorded when the model
 * was added.
 */
package sa.dalnevan.vm.ui.signup;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController;

import app.tordatro.DeliveryMethod;

public class GridSimTypeModel extends SimTypeModel implements GeneratedModel<SimTypeModel.SimTypeHolder> {
    /**
     * Optional callback run after each bind. Only whether it is null counts in equals and
     * hashCode, so swapping one non-null listener for another is not a model change.
     */
    private OnModelBoundListener<GridSimTypeModel, SimTypeModel.SimTypeHolder> onBoundListener;

    @Override
    protected SimTypeModel.SimTypeHolder createNewHolder(ViewParent parent) {
        return new SimTypeModel.SimTypeHolder();
    }

    @Override
    public int hashCode() {
        // Starts from the base model's hash (id, layout and shown state) and folds in each field
        // with the usual 31 multiplier. The bound-listener term is only 1 or 0, matching equals.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (simType != null ? simType.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state right after it is added, as the baseline for the checks in
        // both bind hooks.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(SimTypeModel.SimTypeHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SimTypeModel.SimTypeHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SimTypeModel.SimTypeHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_sim_type_view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SimTypeModel.SimTypeHolder object, int position) {
        // Fails when debug validation is on and a setter changed the model after addTo, because
        // the hash no longer matches the recorded one.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final SimTypeModel.SimTypeHolder object, int position) {
        // The callback runs before the second check, so a callback that mutates the model is
        // reported there.
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public GridSimTypeModel simType(DeliveryMethod simType) {
        // onMutation runs before the assignment, so a change to a model already added to a
        // controller is flagged before any state changes.
        onMutation();
        this.simType = simType;
        return this;
    }

    public GridSimTypeModel listener(GetSimController.SimTypeListener listener) {
        // The listener must be non-null before the row is tapped, because the click handler calls
        // it directly with simType.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public GridSimTypeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GridSimTypeModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GridSimTypeModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GridSimTypeModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public GridSimTypeModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public GridSimTypeModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GridSimTypeModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public GridSimTypeModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public GridSimTypeModel show() {
        super.show();
        return this;
    }

    @Override
    public GridSimTypeModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GridSimTypeModel hide() {
        super.hide();
        return this;
    }

    @Override
    public GridSimTypeModel reset() {
        // Clears this model's own fields before super.reset() restores the base state, so a reused
        // instance starts with no delivery method or listener.
        onBoundListener = null;

        simType = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Lists this model's fields, then appends the base model's description.
        return "GridSimTypeModel_{" +
                "simType=" + simType +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GridSimTypeModel)) {
            return false;
        }
        // Base equality (id, layout, shown state) is checked before the fields of this model.
        if (!super.equals(o)) {
            return false;
        }

        GridSimTypeModel that = (GridSimTypeModel) o;

        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }

        // Each field is compared by value, and null equals only null. For example, two models with
        // the same simType but different listeners are not equal.
        if (simType != null ? !simType.equals(that.simType) : that.simType != null) {
            return false;
        }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }

        return true;
    }
}
