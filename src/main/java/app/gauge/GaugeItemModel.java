/*
 * Epoxy model for one gauge row, holding the plan details, click listener, selected plan type and
 * loading flag that the base class reads in bind. Each fluent setter calls onMutation before
 * writing, so Epoxy can flag edits made after the model was added. equals and hashCode cover those
 * fields: Epoxy's diffing uses them to decide whether a row must be rebound, and the checks around
 * each bind use them to detect changes since addTo. reset puts every field back to its default so
 * the instance can be reused.
 */
package app.gauge;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import app.plans.list.PlanDetails;

import app.dashboard.callbacks.PlanListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.plan.PlanType;

public class GaugeItemModel extends GaugeItemModelBase
        implements GeneratedModel<GaugeItemModelBase.Holder> {

    /**
     * Optional callback run in handlePostBind after each bind; only whether it is set, not which
     * callback it is, counts in equals and hashCode.
     */
    private OnModelBoundListener<GaugeItemModel, GaugeItemModelBase.Holder> boundCallback;

    @Override
    public GaugeItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * onMutation runs before the write so that, with debug validation on, changing a model already
     * added to a controller is reported rather than silently altering a row Epoxy has already
     * diffed.
     */
    public GaugeItemModel setLoading(boolean isLoading) {
        this.onMutation();
        this.isLoading = isLoading;
        return this;
    }

    @Override
    public GaugeItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, GaugeItemModelBase.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GaugeItemModelBase.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Clears this class's fields before super.reset, so a reused instance keeps no gauge, listener
     * or selection from its last use; isLoading returns to false.
     */
    @Override
    public GaugeItemModel reset() {
        this.boundCallback = null;
        this.gauge = null;
        this.gaugeClickListener = null;
        this.selectedPlan = null;
        this.isLoading = false;
        super.reset();
        return this;
    }

    public GaugeItemModel setSelectedPlan(PlanType selectedPlan) {
        this.onMutation();
        this.selectedPlan = selectedPlan;
        return this;
    }

    @Override
    public GaugeItemModel show() {
        super.show();
        return this;
    }

    @Override
    public GaugeItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GaugeItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public GaugeItemModel setGauge(PlanDetails gauge) {
        this.onMutation();
        this.gauge = gauge;
        return this;
    }

    @Override
    public void unbind(GaugeItemModelBase.Holder object) {
        super.unbind(object);
    }

    /**
     * super.addTo adds the model to the controller; addWithDebugValidation then records its state
     * for the pre- and post-bind checks to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GaugeItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GaugeItemModel that = (GaugeItemModel) o;
        // Listeners are compared only by nullness, so swapping one non-null listener for another
        // keeps the models equal and does not by itself trigger a rebind.
        if ((boundCallback == null) != (that.boundCallback == null)) {
            return false;
        }
        // Plan details and selected plan type use value equality, and two nulls count as equal.
        if (gauge != null ? !gauge.equals(that.gauge) : that.gauge != null) {
            return false;
        }
        if ((gaugeClickListener == null) != (that.gaugeClickListener == null)) {
            return false;
        }
        if (selectedPlan != null ? !selectedPlan.equals(that.selectedPlan) : that.selectedPlan != null) {
            return false;
        }
        return isLoading == that.isLoading;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_gauge_item;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Terms mirror equals: listeners add 1 or 0 by presence and value fields add their own
        // hash, so equal models hash alike.
        result = 31 * result + (boundCallback != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (gauge != null ? gauge.hashCode() : 0);
        result = 31 * result + (gaugeClickListener == null ? 0 : 1);
        result = 31 * result + (selectedPlan != null ? selectedPlan.hashCode() : 0);
        result = 31 * result + (isLoading ? 1 : 0);
        return result;
    }

    /**
     * Each call builds an empty holder; its binding is filled when Epoxy passes the inflated view
     * to Holder.bindView.
     */
    @Override
    protected GaugeItemModelBase.Holder createNewHolder(ViewParent parent) {
        return new GaugeItemModelBase.Holder();
    }

    public GaugeItemModel setGaugeClickListener(PlanListener gaugeClickListener) {
        this.onMutation();
        this.gaugeClickListener = gaugeClickListener;
        return this;
    }

    /**
     * The callback runs before the check, so a callback that changes the model's fields fails it
     * with the during-bind message.
     */
    @Override
    public void handlePostBind(final GaugeItemModelBase.Holder object, int position) {
        if (boundCallback != null) {
            boundCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Compares the current state with the one recorded in addTo, so a setter called between adding
     * and binding is caught before any view is filled.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder diffHelper, GaugeItemModelBase.Holder holder,
            int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public String toString() {
        return "GaugeItemModel_{"
                + "standalonePackGrouped=" + gauge
                + ", dashboardPlanControllerListener=" + gaugeClickListener
                + ", selectedGauge=" + selectedPlan
                + ", isLoading=" + isLoading
                + "}" + super.toString();
    }

    @Override
    public GaugeItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public GaugeItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GaugeItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GaugeItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GaugeItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public GaugeItemModel id(@Nullable CharSequence key1,
            @Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }
}
