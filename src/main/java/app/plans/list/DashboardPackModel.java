/*
 * Builds a dashboard pack row for an Epoxy list, on top of the fields and view logic in
 * ServicePackItemModel. Each fluent setter calls onMutation() before writing an inherited field
 * and returns this, so calls can be chained and Epoxy can flag changes made after the model was
 * added to a controller. equals and hashCode compare the pack data, flags and rates by value but
 * compare listeners only by whether they are set. A bind runs handlePreBind, then the inherited
 * bind, then handlePostBind, and both hooks check that the model was not changed after being
 * added.
 */
package app.plans.list;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.dashboard.callbacks.DashboardListener;
import app.pack.callback.PackListener;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;

public class DashboardPackModel extends ServicePackItemModel
        implements GeneratedModel<ServicePackItemModel.ServicePackHolder> {

    /**
     * Optional callback run after each bind; reset clears it, and equals and hashCode look only at
     * whether it is set.
     */
    private OnModelBoundListener<DashboardPackModel, ServicePackItemModel.ServicePackHolder> onModelBoundListener;

    public DashboardPackModel countryRates(List<CountryRate> countryRates) {
        // onMutation must come before the assignment so that a model already added to a controller
        // is flagged before its state changes.
        onMutation();
        this.countryRates = countryRates;
        return this;
    }

    @Override
    protected ServicePackItemModel.ServicePackHolder createNewHolder(ViewParent parent) {
        // A new empty holder is returned for each created view, and Epoxy fills its views later
        // when binding.
        return new ServicePackItemModel.ServicePackHolder();
    }

    public DashboardPackModel dashboardListener(DashboardListener dashboardListener) {
        onMutation();
        this.dashboardListener = dashboardListener;
        return this;
    }

    @Override
    public void handlePostBind(ServicePackItemModel.ServicePackHolder holder, int position) {
        // Copying the listener into a local means the null check and the call use the same
        // reference.
        OnModelBoundListener<DashboardPackModel, ServicePackItemModel.ServicePackHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Validation runs after the listener, so a listener that changes the model during the bind
        // is caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DashboardPackModel)) {
            return false;
        }
        // The inherited comparison runs first; the field checks below only run when the inherited
        // state already matches.
        if (!super.equals(o)) {
            return false;
        }
        DashboardPackModel that = (DashboardPackModel) o;
        // Listeners match when both are set or both are null, so replacing one listener instance
        // with another does not make the models unequal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // The null-safe pattern treats two null packs as equal and a null pack and a non-null pack
        // as different.
        if (servicePack != null ? !servicePack.equals(that.servicePack) : that.servicePack != null) {
            return false;
        }
        if (standalonePack != null ? !standalonePack.equals(that.standalonePack) : that.standalonePack != null) {
            return false;
        }
        if ((packDetailsListener == null) != (that.packDetailsListener == null)) {
            return false;
        }
        if ((dashboardListener == null) != (that.dashboardListener == null)) {
            return false;
        }
        if (showMargins != that.showMargins) {
            return false;
        }
        if (isLoading != that.isLoading) {
            return false;
        }
        if (countryRates != null ? !countryRates.equals(that.countryRates) : that.countryRates != null) {
            return false;
        }
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ServicePackHolder object, int position) {
        // Catches changes made between addTo and the start of a bind, which the post-bind check
        // alone would not separate from changes made during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public DashboardPackModel hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used unless a different layout is set through layout(int).
        return R.layout.epoxy_pack_plan_model;
    }

    @Override
    public DashboardPackModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so models that are equal also hash the same; listeners
        // add only 1 or 0 for whether they are set.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (servicePack != null ? servicePack.hashCode() : 0);
        result = 31 * result + (standalonePack != null ? standalonePack.hashCode() : 0);
        result = 31 * result + (packDetailsListener != null ? 1 : 0);
        result = 31 * result + (dashboardListener != null ? 1 : 0);
        result = 31 * result + (showMargins ? 1 : 0);
        result = 31 * result + (isLoading ? 1 : 0);
        result = 31 * result + (countryRates != null ? countryRates.hashCode() : 0);
        return result;
    }

    @Override
    public DashboardPackModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DashboardPackModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardPackModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public DashboardPackModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DashboardPackModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public DashboardPackModel isLoading(boolean isLoading) {
        onMutation();
        this.isLoading = isLoading;
        return this;
    }

    @Override
    public DashboardPackModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, ServicePackHolder object) {
        // Passes straight to the inherited visibility handling and adds no behaviour of its own.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ServicePackHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public DashboardPackModel packDetailsListener(PackListener packDetailsListener) {
        onMutation();
        this.packDetailsListener = packDetailsListener;
        return this;
    }

    @Override
    public DashboardPackModel reset() {
        // Fields go back to their defaults before super.reset(), so the model returns to its
        // starting state together with the inherited fields.
        onModelBoundListener = null;
        servicePack = null;
        standalonePack = null;
        packDetailsListener = null;
        dashboardListener = null;
        showMargins = false;
        isLoading = false;
        countryRates = null;
        super.reset();
        return this;
    }

    public DashboardPackModel servicePack(ServicePack servicePack) {
        onMutation();
        this.servicePack = servicePack;
        return this;
    }

    @Override
    public String toString() {
        // Listeners print through their own toString, and the bound-listener field is not part of
        // the text.
        return "DashboardPackModel_{servicePack=" + servicePack + ", standalonePack=" + standalonePack
                + ", packDetailsListener=" + packDetailsListener + ", dashboardListener=" + dashboardListener
                + ", showMargins=" + showMargins + ", isLoading=" + isLoading + ", countryRates=" + countryRates + "}"
                + super.toString();
    }

    @Override
    public DashboardPackModel show() {
        super.show();
        return this;
    }

    @Override
    public DashboardPackModel show(boolean show) {
        super.show(show);
        return this;
    }

    public DashboardPackModel showMargins(boolean showMargins) {
        onMutation();
        this.showMargins = showMargins;
        return this;
    }

    @Override
    public DashboardPackModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public DashboardPackModel standalonePack(StandalonePack standalonePack) {
        onMutation();
        this.standalonePack = standalonePack;
        return this;
    }

    @Override
    public void unbind(ServicePackHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adds the model through the inherited addTo and then through addWithDebugValidation with
        // the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

}
