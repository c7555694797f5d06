/*
 * Epoxy model for the wallet-balance dashboard card. It adds chainable setters and identity
 * methods on top of DashboardWbModelBase, which holds the binding logic. Each setter calls
 * onMutation before writing one of the package-private fields, balance or dashboardListener, that
 * it shares with the base class. handlePreBind and handlePostBind wrap each bind in checks that
 * the model did not change after it was added to a controller, and the optional bound listener
 * fires between them. equals and hashCode compare balance by value but the listeners only by
 * presence, so diffing sees a change only when the balance differs or a listener appears or
 * disappears.
 */
package app.dashboard5;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.Balance;

public class DashboardWbModel
        extends DashboardWbModelBase
        implements GeneratedModel<DashboardWbModelBase.DashboardWbHolder> {
    /**
     * Called after each bind when set; reset clears it, and equals and hashCode count it only as
     * present or absent.
     */
    private OnModelBoundListener<DashboardWbModel, DashboardWbModelBase.DashboardWbHolder> boundListener;

    @Override
    protected DashboardWbModelBase.DashboardWbHolder createNewHolder(ViewParent parent) {
        return new DashboardWbModelBase.DashboardWbHolder();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final DashboardWbModelBase.DashboardWbHolder object, final int position) {
        // Epoxy compares the model against the state it recorded at addTo, so a setter called
        // after the model went to the controller is reported here, before any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DashboardWbModelBase.DashboardWbHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // This check runs after the bound listener, so a mutation made by bind or by that listener
        // is also caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DashboardWbModelBase.DashboardWbHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DashboardWbModelBase.DashboardWbHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(DashboardWbModelBase.DashboardWbHolder object) {
        super.unbind(object);
    }

    @Override
    public DashboardWbModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardWbModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DashboardWbModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardWbModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public DashboardWbModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DashboardWbModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DashboardWbModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DashboardWbModel show() {
        super.show();
        return this;
    }

    @Override
    public DashboardWbModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DashboardWbModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DashboardWbModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so Epoxy records the model's state at the moment it was added,
        // which the later bind checks compare against.
        addWithDebugValidation(controller);
    }

    public DashboardWbModel setDashboardListener(DashboardListener dashboardListener) {
        // onMutation must come before the assignment so Epoxy can act on the change while the old
        // value is still in place.
        onMutation();
        this.dashboardListener = dashboardListener;
        return this;
    }

    public DashboardWbModel setBalance(Balance balance) {
        // A null balance is allowed, but bind then returns early and leaves the card unfilled.
        onMutation();
        this.balance = balance;
        return this;
    }

    @Override
    public DashboardWbModel reset() {
        // The subclass fields are cleared first and the base state after, so a reused model starts
        // with no balance and no listeners.
        boundListener = null;
        balance = null;
        dashboardListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof DashboardWbModel)) {
            if (!super.equals(o)) {
                return false;
            }

            DashboardWbModel that = (DashboardWbModel) o;
            // Only null-ness counts, so swapping one non-null listener for another leaves the
            // models equal and does not cause a rebind.
            if ((boundListener == null) != (that.boundListener == null)) {
                return false;
            }
            // Balance.equals decides whether a new balance is treated as a change that needs a
            // rebind.
            if (balance != null ? !balance.equals(that.balance) : that.balance != null) {
                return false;
            }
            if ((dashboardListener == null) != (that.dashboardListener == null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0 and balance adds its own hash, so models that
        // are equal also hash alike.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (dashboardListener == null ? 0 : 1);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used when layout() has not been called on the model.
        return R.layout.epoxy_dashboard_wb;
    }

    @Override
    public String toString() {
        return "DashboardWBModel_{"
                + "balance=" + balance
                + ", dashboardListener=" + dashboardListener
                + "}"
                + super.toString();
    }
}
