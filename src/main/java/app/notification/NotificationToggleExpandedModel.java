/*
 * Concrete Epoxy model for the expanded toggle row, built on NotificationToggleExpandedBase.
 * setExpanded and setListener call onMutation before they write, and the remaining overrides
 * narrow return types for chaining. equals and hashCode cover listener and expanded, so Epoxy
 * diffing sees a change to either. addTo records the model's state, and the pre-bind and post-bind
 * hooks check that it has not changed since.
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

import sa.friendimobile.vm.R;

public class NotificationToggleExpandedModel
        extends NotificationToggleExpandedBase
        implements GeneratedModel<NotificationToggleExpandedBase.NotificationToggleExpandedHolder> {
    /**
     * Runs after bind when set; equality compares only whether it is null.
     */
    private OnModelBoundListener<NotificationToggleExpandedModel, NotificationToggleExpandedHolder> boundListener;

    @Override
    public NotificationToggleExpandedModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public NotificationToggleExpandedModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(NotificationToggleExpandedHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // After the base adds the model, addWithDebugValidation records its state for the later
        // bind checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationToggleExpandedModel)) return false;
        // The superclass comparison must pass before the fields here are compared.
        if (!super.equals(o)) return false;

        NotificationToggleExpandedModel that = (NotificationToggleExpandedModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null)
            return false;
        // Two models with the same listener still differ if only expanded differs.
        return expanded == that.expanded;

    }

    @Override
    public int hashCode() {
        // Same order as equals, one factor of 31 per step; with base hash h, no hook, null
        // listener and expanded false, the result is h·31^6, wrapping as int arithmetic does.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // These zero terms only multiply the running value by 31 and add nothing.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + (expanded ? 1 : 0);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout Epoxy inflates when no other layout was set through layout().
        return R.layout.epoxy_notification_toggle_expanded;
    }

    @Override
    protected NotificationToggleExpandedHolder createNewHolder(ViewParent parent) {
        return new NotificationToggleExpandedHolder();
    }

    public NotificationToggleExpandedModel setExpanded(boolean expanded) {
        // Called first so Epoxy can refuse the change once the model is added to a controller.
        onMutation();
        this.expanded = expanded;
        return this;
    }

    @Override
    public void handlePostBind(NotificationToggleExpandedHolder object, int position) {
        // The hook runs before the check, so changes it makes to the model are caught too.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, NotificationToggleExpandedHolder holder, int position) {
        // Fails if the model changed between addTo and this bind, using the state recorded in
        // addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NotificationToggleExpandedModel hide() {
        super.hide();
        return this;
    }

    @Override
    public NotificationToggleExpandedModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NotificationToggleExpandedModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public NotificationToggleExpandedModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NotificationToggleExpandedModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public NotificationToggleExpandedModel id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public NotificationToggleExpandedModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "NotificationToggleExpandedModel_{"
                + "listener=" + listener + ", "
                + "expanded=" + expanded
                + "}" + super.toString();
    }

    @Override
    public NotificationToggleExpandedModel layout(@LayoutRes int layout) {
        super.layout(layout);
        return this;
    }

    public NotificationToggleExpandedModel setListener(NotificationToggleBase.ToggleClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NotificationToggleExpandedHolder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, NotificationToggleExpandedHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public NotificationToggleExpandedModel reset() {
        // Returns the hook, listener and flag to null, null and false before the base reset.
        boundListener = null;
        listener = null;
        expanded = false;
        super.reset();
        return this;
    }

    @Override
    public NotificationToggleExpandedModel show() {
        super.show();
        return this;
    }
}
