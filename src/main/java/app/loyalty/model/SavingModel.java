/*
 * Epoxy model for one savings row drawn with the epoxy_item_savings layout; it stores a Saving and
 * a dashboard listener in SavingModelBase fields, and that class's bind renders them. Setters call
 * onMutation before writing and return the model for chaining, and addTo records the state that
 * handlePreBind and handlePostBind later check. equals and hashCode compare the saving by value
 * and both listeners only by whether they are set, so these two methods decide when Epoxy sees the
 * row as changed.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.Saving;

public class SavingModel extends SavingModelBase implements GeneratedModel<SavingModelBase.SavingHolder> {

    private OnModelBoundListener<SavingModel, SavingModelBase.SavingHolder> onModelBoundListener;

    /**
     * A null saving makes SavingModelBase.bind skip all view updates. onMutation runs first so an
     * edit made after the model was added is detected.
     */
    public SavingModel setSaving(Saving saving) {
        onMutation();
        this.saving = saving;
        return this;
    }

    public SavingModel setDashboardListener(LoyaltyDashboardListener listener) {
        onMutation();
        this.dashboardListener = listener;
        return this;
    }

    @Override
    public SavingModel show() {
        super.show();
        return this;
    }

    @Override
    public SavingModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SavingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(SavingModelBase.SavingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Adds the model to the controller, then records its state for the later pre- and post-bind
     * checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Checks run in this order: identity, type, superclass state, bound listener, saving,
     * dashboard listener, and the first mismatch returns false. Two listeners match if both are
     * null or both are non-null, whatever objects they are.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SavingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SavingModel that = (SavingModel) o;
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        Saving saving = this.saving;
        if (saving != null ? !saving.equals(that.saving) : that.saving != null) {
            return false;
        }
        return (dashboardListener == null ? 1 : 0) == (that.dashboardListener == null ? 1 : 0);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_savings;
    }

    /**
     * The three middle steps add only zeros. For example, with super.hashCode() = 2, no bound
     * listener, a null saving and a listener set, result = 2 * 31^5 = 57258302 and the hash is
     * 57258302 * 31 + 1 = 1775007363.
     */
    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0)
                * 31;
        Saving saving = this.saving;
        return (result + (saving != null ? saving.hashCode() : 0)) * 31 + (dashboardListener == null ? 0 : 1);
    }

    @Override
    protected SavingModelBase.SavingHolder createNewHolder(ViewParent parent) {
        return new SavingModelBase.SavingHolder();
    }

    /**
     * Runs after bind: it calls the bound listener if one is set, then checks that neither bind
     * nor that listener changed the model.
     */
    @Override
    public void handlePostBind(SavingModelBase.SavingHolder holder, int position) {
        OnModelBoundListener<SavingModel, SavingModelBase.SavingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and fails if the state recorded in addTo has changed since.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, SavingModelBase.SavingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SavingModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SavingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SavingModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SavingModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SavingModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public String toString() {
        return "SavingModel_{saving=" + saving + ", dashboardListener=" + dashboardListener + "}" + super.toString();
    }

    @Override
    public SavingModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SavingModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SavingModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, SavingModelBase.SavingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SavingModelBase.SavingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Clears the saving and both listeners ahead of super.reset, and returns the model so a new
     * chain of setters can follow.
     */
    @Override
    public SavingModel reset() {
        onModelBoundListener = null;
        saving = null;
        dashboardListener = null;
        super.reset();
        return this;
    }

}
