/*
 * Epoxy model for the placeholder roaming card, inflating epoxy_roaming_dashboard_placeholder. For
 * dimming, the category's image and text, and the add-button click, it relies on
 * AbstractRoamingInternationalDashboardModel.bind. Its fluent setters fill the listener, the
 * category and the loading flag after calling onMutation. equals and hashCode reflect those three
 * values plus whether a bound listener is set, and the pre- and post-bind hooks verify that
 * nothing changed since the model was added. reset clears these values before the base reset.
 */
package app.dashboard.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.dashboard.callbacks.DashboardListener;
import roamingtype.RoamingCategory;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class RoamingInternationalDashboardPlaceholderModel extends AbstractRoamingInternationalDashboardModel
        implements GeneratedModel<AbstractRoamingInternationalDashboardModel.Holder> {
    /**
     * Used only in handlePostBind; equals and hashCode count it by presence alone, and reset sets
     * it back to null.
     */
    private OnModelBoundListener<RoamingInternationalDashboardPlaceholderModel, AbstractRoamingInternationalDashboardModel.Holder> onModelBoundListener;

    @Override
    public RoamingInternationalDashboardPlaceholderModel show() {
        super.show();
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(AbstractRoamingInternationalDashboardModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // After the base addTo, this enables the debug-time checks made in handlePreBind and
        // handlePostBind against the state captured here.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RoamingInternationalDashboardPlaceholderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RoamingInternationalDashboardPlaceholderModel that = (RoamingInternationalDashboardPlaceholderModel) o;
        // Both listeners compare only by being set, so replacing one non-null listener with
        // another leaves the model equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((dashboardListener == null) != (that.dashboardListener == null)) {
            return false;
        }
        // Category is compared by value, with null matching only null; a null category still
        // compares, but the base bind switch would throw on it.
        RoamingCategory type = roamingInternationalType;
        if (type != null ? !type.equals(that.roamingInternationalType) : that.roamingInternationalType != null) {
            return false;
        }
        return isLoading == that.isLoading;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_roaming_dashboard_placeholder;
    }

    @Override
    public int hashCode() {
        // Example: with super hash h, no bound listener, a dashboard listener set, category hash r
        // and isLoading true, the result is ((h*31^5 + 1)*31 + r)*31 + 1, wrapping on int
        // overflow; an enum hash is identity-based, so it varies between runs but stays stable
        // within one.
        int result = (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (dashboardListener == null ? 0 : 1)) * 31;
        RoamingCategory type = roamingInternationalType;
        return (result + (type != null ? type.hashCode() : 0)) * 31 + (isLoading ? 1 : 0);
    }

    @Override
    protected AbstractRoamingInternationalDashboardModel.Holder createNewHolder(ViewParent parent) {
        // Returns an empty holder; its binding is filled only when Epoxy calls bindView on it.
        return new AbstractRoamingInternationalDashboardModel.Holder();
    }

    public RoamingInternationalDashboardPlaceholderModel dashboardListener(DashboardListener dashboardListener) {
        onMutation();
        this.dashboardListener = dashboardListener;
        return this;
    }

    @Override
    public void handlePostBind(AbstractRoamingInternationalDashboardModel.Holder holder, int position) {
        // Reads the field once into a local, calls it if set, then checks that the bind step left
        // the model's state unchanged.
        OnModelBoundListener<RoamingInternationalDashboardPlaceholderModel, AbstractRoamingInternationalDashboardModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, AbstractRoamingInternationalDashboardModel.Holder holder, int position) {
        // Runs before bind and fails if the model was written to after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        // Lists the three settable values, then appends the base description.
        return "RoamingInternationalDashboardPlaceholder_{dashboardListener=" + dashboardListener
                + ", roamingInternationalType=" + roamingInternationalType + ", isLoading=" + isLoading + "}"
                + super.toString();
    }

    public RoamingInternationalDashboardPlaceholderModel isLoading(boolean isLoading) {
        onMutation();
        this.isLoading = isLoading;
        return this;
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, AbstractRoamingInternationalDashboardModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AbstractRoamingInternationalDashboardModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public RoamingInternationalDashboardPlaceholderModel reset() {
        onModelBoundListener = null;
        dashboardListener = null;
        roamingInternationalType = null;
        isLoading = false;
        super.reset();
        return this;
    }

    /**
     * Needed before the model binds, since the base bind switches on this value; onMutation runs
     * first to flag writes made after the model was added.
     */
    public RoamingInternationalDashboardPlaceholderModel roamingInternationalType(RoamingCategory roamingInternationalType) {
        onMutation();
        this.roamingInternationalType = roamingInternationalType;
        return this;
    }
}
