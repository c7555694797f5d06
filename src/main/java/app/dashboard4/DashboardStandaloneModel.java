/*
 * Epoxy model that shows PlanUsageModel's plan usage card in the epoxy_dashboard_standalone layout
 * and adds Epoxy's model plumbing around it. The currentPlanDetails setter and the many overrides
 * return this, so a controller can chain calls, and the setter calls onMutation first. addTo
 * registers the model with debug validation. The pre- and post-bind hooks then check that its
 * state has not changed since it was added, running an optional bound listener before the last
 * check. equals and hashCode add currentPlanDetails, and whether a listener is set, to the
 * parent's state.
 */
package app.dashboard4;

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

/**
 * Model for displaying the plan usage chart
 * with the epoxy_dashboard_standalone layout.
 */
public class DashboardStandaloneModel extends PlanUsageModel implements GeneratedModel<PlanUsageModel.PlanUsageHolder> {
    /**
     * Only cleared here, in reset; equals and hashCode look at whether it is null, not at the
     * listener itself.
     */
    private OnModelBoundListener<DashboardStandaloneModel, PlanUsageModel.PlanUsageHolder> onModelBoundListener;

    @Override
    protected PlanUsageModel.PlanUsageHolder createNewHolder(ViewParent parent) {
        return new PlanUsageModel.PlanUsageHolder();
    }

    /**
     * onMutation runs before the field changes, so Epoxy can flag an edit to a model that was
     * already added to a controller.
     */
    public DashboardStandaloneModel currentPlanDetails(CurrentPlanDetails currentPlanDetails) {
        onMutation();
        this.currentPlanDetails = currentPlanDetails;
        return this;
    }

    /**
     * The listener runs before the validation, so a listener that changes the model during bind is
     * reported with this position.
     */
    @Override
    public void handlePostBind(PlanUsageModel.PlanUsageHolder holder, int position) {
        OnModelBoundListener<DashboardStandaloneModel, PlanUsageModel.PlanUsageHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PlanUsageModel.PlanUsageHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * This override and the id, layout, show and spanSizeOverride overrides below only delegate to
     * EpoxyModel and narrow the return type, so chained calls keep this subclass.
     */
    @Override
    public DashboardStandaloneModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DashboardStandaloneModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardStandaloneModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DashboardStandaloneModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardStandaloneModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DashboardStandaloneModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DashboardStandaloneModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DashboardStandaloneModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * This method, onVisibilityStateChanged and unbind only pass through to the parent.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, PlanUsageModel.PlanUsageHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanUsageModel.PlanUsageHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * The model's own fields are cleared before super.reset, leaving no plan details and no
     * listener.
     */
    @Override
    public DashboardStandaloneModel reset() {
        onModelBoundListener = null;
        currentPlanDetails = null;
        super.reset();
        return this;
    }

    @Override
    public DashboardStandaloneModel show() {
        super.show();
        return this;
    }

    @Override
    public DashboardStandaloneModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DashboardStandaloneModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(PlanUsageModel.PlanUsageHolder holder) {
        super.unbind(holder);
    }

    /**
     * super.addTo adds the model, then addWithDebugValidation records its state, which the checks
     * in the bind hooks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DashboardStandaloneModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DashboardStandaloneModel that = (DashboardStandaloneModel) o;
        // Listeners count only by presence: two models with different listener objects are still
        // equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Null plan details equal only null; otherwise CurrentPlanDetails.equals decides.
        if (currentPlanDetails != null ? !currentPlanDetails.equals(that.currentPlanDetails) : that.currentPlanDetails != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_dashboard_standalone;
    }

    @Override
    public int hashCode() {
        // Follows equals: the listener adds 1 or 0 and the plan details add their own hash, so
        // equal models hash alike.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (currentPlanDetails != null ? currentPlanDetails.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardStandaloneModel_{currentPlanDetails=" + currentPlanDetails + "}" + super.toString();
    }
}
