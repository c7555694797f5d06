/*
 * Concrete Epoxy model for the clear-all section, supplying the holder and layout plus the
 * bookkeeping Epoxy expects of generated models. Setters call onMutation, and both bind hooks
 * check that the state has not changed since the model was added to a controller, so configure the
 * model before addTo and leave it alone afterwards. equals and hashCode feed Epoxy's diffing. The
 * id, layout, show, hide and span overrides only narrow the return type for chaining.
 */
package app.notification;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;

public class DeleteSectionModel extends DashboardSectionBaseModel implements GeneratedModel<DashboardSectionBaseModel.ButtonsHolder> {

    /**
     * Optional callback run after each bind; equals and hashCode count only whether it is present,
     * not which instance it is.
     */
    private OnModelBoundListener<DeleteSectionModel, DashboardSectionBaseModel.ButtonsHolder> boundListener;

    @Override
    protected DashboardSectionBaseModel.ButtonsHolder createNewHolder(ViewParent parent) {
        return new DashboardSectionBaseModel.ButtonsHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_delete_section;
    }

    @Override
    public void handlePostBind(final DashboardSectionBaseModel.ButtonsHolder holder, int position) {
        // Read into a local once, so the null check and the call see the same value.
        OnModelBoundListener<DeleteSectionModel, DashboardSectionBaseModel.ButtonsHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the callback, so a callback that mutates the model is reported for this
        // position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DashboardSectionBaseModel.ButtonsHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(DashboardSectionBaseModel.ButtonsHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleLeftOffset, int visibleTopOffset, DashboardSectionBaseModel.ButtonsHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleLeftOffset, visibleTopOffset, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DashboardSectionBaseModel.ButtonsHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public DeleteSectionModel withListener(DashboardController.NotificationListener listener) {
        // Called before the assignment so Epoxy can reject a change to a model that is already
        // added to a controller.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof DeleteSectionModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DeleteSectionModel that = (DeleteSectionModel) o;
        // Compared by presence only, which matches hashCode adding 1 or 0 for it.
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        // The listener is compared with equals, so two models holding different listener instances
        // count as changed and Epoxy rebinds the row.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null)
            return false;
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for debug validation, which is what handlePreBind and handlePostBind
        // check against.
        addWithDebugValidation(controller);
    }

    @Override
    public DeleteSectionModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DeleteSectionModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DeleteSectionModel show() {
        super.show();
        return this;
    }

    @Override
    public DeleteSectionModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DeleteSectionModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DeleteSectionModel reset() {
        // Both listeners are cleared before super.reset, so a reset model holds no callbacks.
        boundListener = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Each zero term still multiplies the running value by 31. For example, a super hash of 2
        // with both listeners null becomes 2·31^5.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the notification listener, then appends the base model's own string.
        return "DeleteSectionModel_{"
                + "listener=" + listener
                + "}" + super.toString();
    }

    @Override
    public DeleteSectionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DeleteSectionModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DeleteSectionModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DeleteSectionModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DeleteSectionModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DeleteSectionModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
