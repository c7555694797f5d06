/*
 * Concrete Epoxy model for the spin-reward banner, in the generated-model style. Setters and
 * overrides return this so calls can be chained. Setters call onMutation before writing, and reset
 * clears every model field back to null. addTo records the model with debug validation so the
 * pre-bind and post-bind hooks can check that nothing changed afterwards. equals and hashCode
 * decide when Epoxy treats two instances as the same content. The layout comes from
 * getDefaultLayout unless layout(...) overrides it.
 */
package app.ralrovo;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.dashboard.callbacks.DashboardListener;
import app.loyalty.dashboard.LoyaltyDashboardListener;

public class DashboardSpinRewardModel extends DashboardSpinRewardBaseModel implements GeneratedModel<DashboardSpinRewardBaseModel.DashboardSpinRewardHolder> {
    /**
     * Optional callback run after each bind. Only whether it is set, not which object it is,
     * counts in equals and hashCode.
     */
    private OnModelBoundListener<DashboardSpinRewardModel, DashboardSpinRewardHolder> onBindListener_epoxyGeneratedModel;

    @Override
    public void onVisibilityStateChanged(int visibilityState, DashboardSpinRewardHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public DashboardSpinRewardModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        this.autoRechargeDetails = null;
        this.dashboardListener = null;
        this.loyaltyDashboardListener = null;
        super.reset();
        return this;
    }

    @Override
    public DashboardSpinRewardModel show() {
        super.show();
        return this;
    }

    @Override
    public DashboardSpinRewardModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DashboardSpinRewardModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(DashboardSpinRewardHolder holder) {
        super.unbind(holder);
    }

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
        if (!(o instanceof DashboardSpinRewardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DashboardSpinRewardModel that = (DashboardSpinRewardModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (autoRechargeDetails != null ? !autoRechargeDetails.equals(that.autoRechargeDetails) : that.autoRechargeDetails != null) {
            return false;
        }
        if ((dashboardListener == null) != (that.dashboardListener == null)) {
            return false;
        }
        return (loyaltyDashboardListener == null) == (that.loyaltyDashboardListener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_dashboard_spin_reward;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (autoRechargeDetails != null ? autoRechargeDetails.hashCode() : 0);
        result = 31 * result + (dashboardListener != null ? 1 : 0);
        result = 31 * result + (loyaltyDashboardListener != null ? 1 : 0);
        return result;
    }

    @Override
    protected DashboardSpinRewardHolder createNewHolder(ViewParent parent) {
        return new DashboardSpinRewardHolder();
    }

    /**
     * Calls onMutation before the write so Epoxy can flag a change made after the model was added
     * to a controller.
     */
    public DashboardSpinRewardModel setDashboardListener(DashboardListener dashboardListener) {
        onMutation();
        this.dashboardListener = dashboardListener;
        return this;
    }

    @Override
    public void handlePostBind(final DashboardSpinRewardHolder object, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DashboardSpinRewardHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DashboardSpinRewardModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DashboardSpinRewardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardSpinRewardModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DashboardSpinRewardModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardSpinRewardModel_{" + "autoRechargeDetails=" + autoRechargeDetails + ", dashboardListener=" + dashboardListener + ", loyaltyDashboardListener=" + loyaltyDashboardListener + "}" + super.toString();
    }

    @Override
    public DashboardSpinRewardModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DashboardSpinRewardModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DashboardSpinRewardModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DashboardSpinRewardModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Same contract as setDashboardListener: onMutation first, then the write, then this.
     */
    public DashboardSpinRewardModel setLoyaltyDashboardListener(LoyaltyDashboardListener loyaltyDashboardListener) {
        onMutation();
        this.loyaltyDashboardListener = loyaltyDashboardListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int visibleHeight, DashboardSpinRewardHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, visibleHeight, holder);
    }

}
