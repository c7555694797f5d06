/*
 * Epoxy model for the roaming/international plan card; it reuses RoamingPackModel's holder and
 * binding and inflates epoxy_roaming_plan_dashboard by default. Each fluent setter writes an
 * inherited field (pack, country rates, category, listener or loading flag) after calling
 * onMutation, so Epoxy can reject changes made once the model is in a controller. equals and
 * hashCode cover those same fields, which Epoxy uses to tell whether a row changed. The pre- and
 * post-bind hooks check that those values did not move while the model was in use.
 */
package app.dashboard.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

import app.dashboard.callbacks.DashboardListener;
import roamingtype.RoamingCategory;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;

public class RoamingInternationalDashboardModel extends RoamingPackModel
        implements GeneratedModel<RoamingPackModel.RoamingPackHolder> {
    /**
     * Used only in handlePostBind; equals and hashCode count it by presence alone, and reset
     * clears it.
     */
    private OnModelBoundListener<RoamingInternationalDashboardModel, RoamingPackModel.RoamingPackHolder> onModelBoundListener;

    @Override
    public void unbind(RoamingPackModel.RoamingPackHolder holder) {
        super.unbind(holder);
    }

    /**
     * The list reference is stored directly; equals later compares it with List.equals, so models
     * holding equal elements in the same order match.
     */
    public RoamingInternationalDashboardModel countriesRate(List<CountryRate> countriesRate) {
        onMutation();
        this.countriesRate = countriesRate;
        return this;
    }

    @Override
    protected RoamingPackModel.RoamingPackHolder createNewHolder(ViewParent parent) {
        return new RoamingPackModel.RoamingPackHolder();
    }

    public RoamingInternationalDashboardModel dashboardListener(DashboardListener dashboardListener) {
        onMutation();
        this.dashboardListener = dashboardListener;
        return this;
    }

    /**
     * Runs after bind: the bound listener, if any, sees the model, holder and position first, then
     * the state check fails if binding changed the model's state.
     */
    @Override
    public void handlePostBind(RoamingPackModel.RoamingPackHolder holder, int position) {
        OnModelBoundListener<RoamingInternationalDashboardModel, RoamingPackModel.RoamingPackHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches writes made between addTo and binding, which would otherwise show a row whose data
     * differs from what the diff compared.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RoamingPackModel.RoamingPackHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public RoamingInternationalDashboardModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public RoamingInternationalDashboardModel isLoading(boolean isLoading) {
        onMutation();
        this.isLoading = isLoading;
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, RoamingPackModel.RoamingPackHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RoamingPackModel.RoamingPackHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Clears this class's fields before super.reset, so a reused model starts with no pack, rates,
     * category or listener and with isLoading false.
     */
    @Override
    public RoamingInternationalDashboardModel reset() {
        onModelBoundListener = null;
        roamingInternationalPack = null;
        countriesRate = null;
        roamingInternationalType = null;
        dashboardListener = null;
        isLoading = false;
        super.reset();
        return this;
    }

    public RoamingInternationalDashboardModel roamingInternationalPack(RoamingInternationalPack roamingInternationalPack) {
        onMutation();
        this.roamingInternationalPack = roamingInternationalPack;
        return this;
    }

    public RoamingInternationalDashboardModel roamingInternationalType(RoamingCategory roamingInternationalType) {
        onMutation();
        this.roamingInternationalType = roamingInternationalType;
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel show() {
        super.show();
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RoamingInternationalDashboardModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * super.addTo places the model in the controller; addWithDebugValidation then turns on the
     * debug-time state checks run by handlePreBind and handlePostBind.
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
        if (!(o instanceof RoamingInternationalDashboardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RoamingInternationalDashboardModel that = (RoamingInternationalDashboardModel) o;
        // Listeners count only as set or unset, so two models with different non-null listeners
        // still compare equal, and swapping a listener alone does not mark the row as changed.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        RoamingInternationalPack pack = this.roamingInternationalPack;
        // Null-safe comparison: two nulls match, one null does not, and otherwise the pack's own
        // equals decides; rates and category below follow the same pattern.
        if (pack != null ? !pack.equals(that.roamingInternationalPack) : that.roamingInternationalPack != null) {
            return false;
        }
        List<CountryRate> rates = countriesRate;
        if (rates != null ? !rates.equals(that.countriesRate) : that.countriesRate != null) {
            return false;
        }
        RoamingCategory type = this.roamingInternationalType;
        if (type != null ? !type.equals(that.roamingInternationalType) : that.roamingInternationalType != null) {
            return false;
        }
        if ((dashboardListener == null) != (that.dashboardListener == null)) {
            return false;
        }
        return isLoading == that.isLoading;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_roaming_plan_dashboard;
    }

    @Override
    public int hashCode() {
        // Mixes fields in the same order that equals checks them, multiplying by 31 at each step;
        // both listeners add only a presence bit, matching equals, so equal models always hash
        // equally.
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        RoamingInternationalPack pack = this.roamingInternationalPack;
        result = (result + (pack != null ? pack.hashCode() : 0)) * 31;
        List<CountryRate> rates = countriesRate;
        result = (result + (rates != null ? rates.hashCode() : 0)) * 31;
        RoamingCategory type = this.roamingInternationalType;
        return ((result + (type != null ? type.hashCode() : 0)) * 31 + (dashboardListener == null ? 0 : 1)) * 31
                + (isLoading ? 1 : 0);
    }

    @Override
    public String toString() {
        // dashboardListener is printed through its own toString, although equals only checks
        // whether it is set.
        return "RoamingInternationalDashboardModel_{roamingInternationalPack=" + roamingInternationalPack
                + ", countriesRate=" + countriesRate + ", roamingInternationalType=" + roamingInternationalType
                + ", dashboardListener=" + dashboardListener + ", isLoading=" + isLoading + "}" + super.toString();
    }
}
