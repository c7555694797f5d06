/*
 * Shows the top plan-details row by combining the shared binding logic of PlanDetailsModel with
 * its own layout and holder creation. A caller sets the plan details with the setter and adds the
 * model to an EpoxyController. Epoxy then calls handlePreBind, bind and handlePostBind in that
 * order. The state captured when the model is added is checked again around binding, so the model
 * must not change once added. The other overrides only return this class, so builder-style calls
 * keep the subclass type.
 */
package app.planitem;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;

public class PlanDetailsItemTopModel extends PlanDetailsModel implements GeneratedModel<PlanDetailsModel.PlanDetailsHolder> {
    /**
     * Optional callback run after each bind. equals and hashCode look only at whether it is set,
     * not at which listener it is.
     */
    private OnModelBoundListener<PlanDetailsItemTopModel, PlanDetailsModel.PlanDetailsHolder> boundListener;

    public PlanDetailsItemTopModel() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state as it is at add time, so the later
        // validateStateHasNotChangedSinceAdded calls have something to compare against.
        addWithDebugValidation(controller);
    }

    public PlanDetailsItemTopModel setCurrentPlanDetails(CurrentPlanDetails currentPlanDetails) {
        // Called before the field changes so Epoxy can flag a change made after the model was
        // added to a controller.
        onMutation();
        this.currentPlanDetails = currentPlanDetails;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eih, PlanDetailsHolder holder, int position) {
        // Runs before the bind in PlanDetailsModel and fails if any field changed between addTo
        // and now.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(PlanDetailsHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that mutates the model is caught here too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, PlanDetailsHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanDetailsHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(PlanDetailsHolder holder) {
        super.unbind(holder);
    }

    @Override
    public PlanDetailsItemTopModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanDetailsItemTopModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_plan_details_item_top;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanDetailsItemTopModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanDetailsItemTopModel that = (PlanDetailsItemTopModel) o;
        // Two models differ when only one of them has a listener. Two different non-null listeners
        // still count as equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (currentPlanDetails != null ? !currentPlanDetails.equals(that.currentPlanDetails) : that.currentPlanDetails != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: the listener adds only 1 or 0, and the plan details add their own hash.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (currentPlanDetails != null ? currentPlanDetails.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlanDetailsItemTopModel_{"
            +
            "currentPlanDetails="
            + currentPlanDetails
            +
            "}"
            + super.toString();
    }

    @Override
    protected PlanDetailsHolder createNewHolder(ViewParent parent) {
        // A fresh holder gets its view binding only when Epoxy calls bindView on it.
        return new PlanDetailsHolder();
    }

    @Override
    public PlanDetailsItemTopModel id(long id) {
        // Each id overload delegates and returns this so chained calls keep the subclass type.
        super.id(id);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PlanDetailsItemTopModel reset() {
        // Clears this class's fields before the base reset, so a reused model starts with no
        // details and no listener.
        boundListener = null;
        currentPlanDetails = null;
        super.reset();
        return this;
    }
}
