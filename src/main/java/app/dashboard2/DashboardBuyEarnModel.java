/*
 * Concrete Epoxy model for the buy-and-earn card. It supplies the card layout and a fresh holder,
 * and it exposes the listener through a setter that returns the model for chaining. The builder
 * overrides return this type so calls can chain. equals and hashCode define the model's identity
 * for diffing. They also back the checks, run before and after each bind, that the model did not
 * change after it was added to a controller.
 */
package app.dashboard2;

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

public class DashboardBuyEarnModel extends DashboardBuyEarnBase implements GeneratedModel<DashboardBuyEarnBase.Holder> {

    /**
     * Optional callback that handlePostBind invokes when it is non-null. reset clears it.
     */
    private OnModelBoundListener<DashboardBuyEarnModel, DashboardBuyEarnBase.Holder> boundListener;

    @Override
    public DashboardBuyEarnModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DashboardBuyEarnModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the model is registered first. It then records the model's
        // state for the pre-bind and post-bind checks when the controller has debug validation on.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DashboardBuyEarnModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        DashboardBuyEarnModel that = (DashboardBuyEarnModel) o;
        // Listeners are compared only by whether they are set, not by instance. Replacing one
        // non-null listener with another leaves the models equal, so that change alone does not
        // make Epoxy rebind the card.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_buy_earn;
    }

    @Override
    public int hashCode() {
        // Must agree with equals. Each listener adds only 1 when set or 0 when null. Switching
        // from one listener instance to another therefore leaves the hash unchanged, while setting
        // or clearing a listener changes it.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    protected DashboardBuyEarnBase.Holder createNewHolder(ViewParent parent) {
        return new DashboardBuyEarnBase.Holder();
    }

    public DashboardBuyEarnModel setListener(DashboardListener listener) {
        // onMutation runs before the field changes. This lets Epoxy reject a change made after the
        // model was added to a controller instead of letting it pass unnoticed.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePostBind(final DashboardBuyEarnBase.Holder object, int position) {
        // The bound callback fires before the check. A callback that mutates the model is
        // therefore caught by the "changed during the bind call" validation.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final DashboardBuyEarnBase.Holder object, int position) {
        // Detects changes made between addTo and binding by comparing against the state recorded
        // in addWithDebugValidation.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DashboardBuyEarnModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DashboardBuyEarnModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardBuyEarnModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DashboardBuyEarnModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardBuyEarnModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DashboardBuyEarnModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardBuyAndEarnModel_{dashboardListener=" + listener + "}" + super.toString();
    }

    @Override
    public DashboardBuyEarnModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DashboardBuyEarnModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DashboardBuyEarnBase.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DashboardBuyEarnBase.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DashboardBuyEarnModel reset() {
        // Clears this class's fields before super.reset so the model returns to its unset state.
        // After a reset, the next bind leaves the opt-in button without a click handler until
        // setListener is called again.
        boundListener = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public DashboardBuyEarnModel show() {
        super.show();
        return this;
    }
}
