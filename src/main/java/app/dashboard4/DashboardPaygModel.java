/*
 * Defines the concrete Epoxy model for the pay-as-you-go dashboard card, on top of the rendering
 * logic in PayAsYouGoDashboardModel. Each chained setter first calls onMutation and then writes a
 * field the parent reads during bind. equals and hashCode tell Epoxy when the card's inputs
 * changed. addTo, handlePreBind and handlePostBind work together so that a change to the model
 * after it is added to a controller, or during bind, is reported. reset returns every field this
 * class sets to its default so the instance can be reused.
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

import app.dashboard.callbacks.DashboardListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;

public class DashboardPaygModel extends PayAsYouGoDashboardModel implements GeneratedModel<PayAsYouGoDashboardModel.Holder> {
    /**
     * Optional callback run at the end of each bind in handlePostBind; nothing here assigns it
     * except reset, which clears it, and equals and hashCode look only at whether it is set.
     */
    private OnModelBoundListener<DashboardPaygModel, Holder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Every setter follows one pattern: onMutation first, so Epoxy can reject the change once the
     * model is added to a controller, then the field write, then this for chaining.
     */
    public DashboardPaygModel setBoosterListener(BoosterDetailsListener boosterListener) {
        this.onMutation();
        this.boosterListener = boosterListener;
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The holder starts with no view; Epoxy calls its bindView later, which is where the
        // binding is created.
        return new Holder();
    }

    public DashboardPaygModel setCurrentMonth(boolean currentMonth) {
        this.onMutation();
        this.currentMonth = currentMonth;
        return this;
    }

    public DashboardPaygModel setCurrentPlanDetails(CurrentPlanDetails currentPlanDetails) {
        this.onMutation();
        this.currentPlanDetails = currentPlanDetails;
        return this;
    }

    public DashboardPaygModel setCurrentPlansInfo(CurrentPlansInfo currentPlansInfo) {
        this.onMutation();
        this.currentPlansInfo = currentPlansInfo;
        return this;
    }

    public DashboardPaygModel setDashboardListener(DashboardListener dashboardListener) {
        this.onMutation();
        this.dashboardListener = dashboardListener;
        return this;
    }

    /**
     * Runs after bind: the listener, if any, sees the bound holder, and the state check then
     * reports any setter call made while the view was being bound.
     */
    @Override
    public void handlePostBind(final Holder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder, final Holder holder,
            final int position) {
        // Compares the model's current state with the state recorded when it was added, so a
        // setter call made between addTo and binding is reported here rather than shown silently.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DashboardPaygModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DashboardPaygModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardPaygModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time; the checks in handlePreBind and handlePostBind
        // rely on it.
        addWithDebugValidation(controller);
    }

    @Override
    public DashboardPaygModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardPaygModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DashboardPaygModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DashboardPaygModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Epoxy uses this to decide whether the card needs rebinding, so every field the parent reads
     * while binding should be compared here. context, planDetails and the label controller are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DashboardPaygModel)) return false;
        if (!super.equals(o)) return false;
        DashboardPaygModel that = (DashboardPaygModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Only null versus non-null counts, so replacing one non-null dashboard listener with
        // another does not make the models differ and causes no rebind.
        if ((dashboardListener == null) != (that.dashboardListener == null)) return false;
        if (isLoading != that.isLoading) return false;
        if (paygDataInfo != null ? !paygDataInfo.equals(that.paygDataInfo) : that.paygDataInfo != null) {
            return false;
        }
        if (currentPlansInfo != null ? !currentPlansInfo.equals(that.currentPlansInfo) : that.currentPlansInfo != null) {
            return false;
        }
        if (currentPlanDetails != null ? !currentPlanDetails.equals(that.currentPlanDetails) : that.currentPlanDetails != null) {
            return false;
        }
        if (currentMonth != that.currentMonth) return false;
        // Unlike dashboardListener, the booster listener is compared with equals, so a new
        // instance that is not equal to the old one makes the models differ.
        if (boosterListener != null ? !boosterListener.equals(that.boosterListener) : that.boosterListener != null) {
            return false;
        }
        return true;
    }

    /**
     * isLoading decides whether the rates button is enabled, and because equals compares it,
     * toggling it makes Epoxy rebind the card.
     */
    public DashboardPaygModel setLoading(boolean isLoading) {
        this.onMutation();
        this.isLoading = isLoading;
        return this;
    }

    @Override
    public DashboardPaygModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // This layout is the view that Holder.bindView wraps with EpoxyDashboardPaygBinding.
        return R.layout.epoxy_dashboard_payg;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field so that equal models hash alike: the two listener fields
        // that equals checks only for null contribute just 1 or 0, the data objects contribute
        // their own hash codes.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (dashboardListener != null ? 1 : 0);
        result = 31 * result + (isLoading ? 1 : 0);
        result = 31 * result + (paygDataInfo != null ? paygDataInfo.hashCode() : 0);
        result = 31 * result + (currentPlansInfo != null ? currentPlansInfo.hashCode() : 0);
        result = 31 * result + (currentPlanDetails != null ? currentPlanDetails.hashCode() : 0);
        result = 31 * result + (currentMonth ? 1 : 0);
        result = 31 * result + (boosterListener != null ? boosterListener.hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * paygDataInfo is read only when the service type is DATA; a null value keeps the plain data
     * rate on the card.
     */
    public DashboardPaygModel setPaygDataInfo(PAYGDataInfo paygDataInfo) {
        this.onMutation();
        this.paygDataInfo = paygDataInfo;
        return this;
    }

    @Override
    public DashboardPaygModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        dashboardListener = null;
        isLoading = false;
        paygDataInfo = null;
        currentPlansInfo = null;
        currentPlanDetails = null;
        currentMonth = false;
        boosterListener = null;
        super.reset();
        return this;
    }

    @Override
    public DashboardPaygModel show() {
        super.show();
        return this;
    }

    @Override
    public DashboardPaygModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DashboardPaygModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // Lists the fields that equals compares by value or by presence, followed by the parent's
        // own description.
        return "DashboardPAYGModel_{" +
                "dashboardListener=" + dashboardListener +
                ", isLoading=" + isLoading +
                ", paygDataInfo=" + paygDataInfo +
                ", currentPlansInfo=" + currentPlansInfo +
                ", currentPlanDetails=" + currentPlanDetails +
                ", currentMonth=" + currentMonth +
                ", boosterDetailsListener=" + boosterListener +
                "}" + super.toString();
    }
}
