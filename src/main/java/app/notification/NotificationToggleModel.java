/*
 * Concrete Epoxy model for the collapsed toggle row, built on NotificationToggleBase; it tracks
 * totalNotification as well as the listener and flag. Setters call onMutation and then write
 * listener, totalNotification or expanded. All three feed equals and hashCode, so a new count or
 * flag marks the row as changed when Epoxy diffs. addTo records the state, and handlePreBind and
 * handlePostBind check that it has not changed since.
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

public class NotificationToggleModel extends NotificationToggleBase implements GeneratedModel<NotificationToggleBase.NotificationToggleHolder> {

    /**
     * Optional hook called from handlePostBind; only whether it is set counts in equality and
     * hashing.
     */
    private OnModelBoundListener<NotificationToggleModel, NotificationToggleHolder> boundListener;

    @Override
    public NotificationToggleModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public NotificationToggleModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public NotificationToggleModel setTotalNotification(int totalNotification) {
        // onMutation runs before the write; bind formats this count into the row text, so changing
        // it alters both the display and the hash.
        onMutation();
        this.totalNotification = totalNotification;
        return this;
    }

    @Override
    public void unbind(NotificationToggleHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state of the newly added model so the bind hooks can compare against it.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationToggleModel)) return false;
        if (!super.equals(o)) return false;

        NotificationToggleModel that = (NotificationToggleModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null)
            return false;
        // A different count alone is enough to make two models unequal.
        if (totalNotification != that.totalNotification) return false;
        return expanded == that.expanded;

    }

    @Override
    public int hashCode() {
        // Folds the parts in equals order with the factor 31; with base hash h, no hook, null
        // listener, totalNotification 3 and expanded false, the result is h·31^7 + 3·31 = h·31^7 +
        // 93, in wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // These zero terms only multiply the running value by 31.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + totalNotification;
        result = 31 * result + (expanded ? 1 : 0);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout Epoxy inflates unless another one was set through layout().
        return R.layout.epoxy_notification_toggle;
    }

    @Override
    protected NotificationToggleHolder createNewHolder(ViewParent parent) {
        return new NotificationToggleHolder();
    }

    public NotificationToggleModel setExpanded(boolean expanded) {
        onMutation();
        this.expanded = expanded;
        return this;
    }

    @Override
    public void handlePostBind(NotificationToggleHolder object, int position) {
        // The hook runs before the check, so a change it makes to the model is still caught.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, NotificationToggleHolder holder, int position) {
        // Fails if the model was altered after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NotificationToggleModel hide() {
        super.hide();
        return this;
    }

    @Override
    public NotificationToggleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NotificationToggleModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public NotificationToggleModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NotificationToggleModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public NotificationToggleModel id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public NotificationToggleModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "NotificationToggleModel_{"
                + "listener=" + listener + ", "
                + "totalNotification=" + totalNotification + ", "
                + "expanded=" + expanded
                + "}" + super.toString();
    }

    @Override
    public NotificationToggleModel layout(@LayoutRes int layout) {
        super.layout(layout);
        return this;
    }

    public NotificationToggleModel setListener(ToggleClickListener listener) {
        // Takes the listener type declared in NotificationToggleBase; onMutation runs first, as in
        // the other setters.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NotificationToggleHolder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, NotificationToggleHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public NotificationToggleModel reset() {
        // Returns the hook, listener, count and flag to null, null, 0 and false before the base
        // reset.
        boundListener = null;
        listener = null;
        totalNotification = 0;
        expanded = false;
        super.reset();
        return this;
    }

    @Override
    public NotificationToggleModel show() {
        super.show();
        return this;
    }
}
