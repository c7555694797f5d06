/*
 * Concrete Epoxy model for the logout row, built on LogoutModelBase. Its setters call onMutation
 * so Epoxy can catch changes made after the model was added to a controller. The pre- and
 * post-bind hooks check that the model's state still matches what was recorded in addTo. Its
 * layout defaults to epoxy_logout. equals and hashCode decide whether Epoxy's diffing treats two
 * logout rows as the same.
 */
package app.dashboard3;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.dashboard.more.LogoutListener;

import sa.friendimobile.vm.R;

public class LogoutModel extends LogoutModelBase
        implements GeneratedModel<LogoutModelBase.LogoutHolder> {
    /**
     * Called after each bind by handlePostBind when non-null; reset clears it.
     */
    private OnModelBoundListener<LogoutModel, LogoutModelBase.LogoutHolder> boundListener;

    /**
     * addWithDebugValidation records the model's state at the moment it joins the controller,
     * which the validate calls in the bind hooks later compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * This and the other id, layout, spanSizeOverride, show and hide overrides only delegate to
     * EpoxyModel and return this, so chained calls keep the LogoutModel type.
     */
    @Override
    public LogoutModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LogoutModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LogoutModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LogoutModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public LogoutModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LogoutModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LogoutModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * onMutation runs before the assignment, so a change to a model already added to a controller
     * is reported before the field changes.
     */
    public LogoutModel setListener(LogoutListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Clears the listeners of this class before the base reset, leaving the model as if newly
     * built.
     */
    @Override
    public LogoutModel reset() {
        boundListener = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final LogoutModelBase.LogoutHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
                + "and being bound.", position);
    }

    /**
     * The bound listener runs before the validation, so a change the listener itself makes to the
     * model during bind is also caught.
     */
    @Override
    public void handlePostBind(final LogoutModelBase.LogoutHolder holder,
                               int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public LogoutModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(
            LogoutModelBase.LogoutHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         LogoutModelBase.LogoutHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    LogoutModelBase.LogoutHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_logout;
    }

    @Override
    public LogoutModel show() {
        super.show();
        return this;
    }

    @Override
    public LogoutModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LogoutModel hide() {
        super.hide();
        return this;
    }

    /**
     * The listener is compared only by null-ness. Two logout models with different non-null
     * listeners are equal, so replacing one listener with another does not by itself make Epoxy
     * see a changed row.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LogoutModel)) return false;
        if (!super.equals(o)) return false;
        LogoutModel that = (LogoutModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;

        return (listener == null) == (that.listener == null);
    }

    /**
     * Mirrors equals by adding 1 or 0 for each listener. Example: with super hash h, no bound
     * listener and a listener set, the result is 31^5·h + 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant zero terms
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LogoutModel_{"
                + "listener=" + listener
                + "}" + super.toString();
    }

    /**
     * Returns an empty holder; its binding is filled when Epoxy calls bindView on it.
     */
    @Override
    protected LogoutModelBase.LogoutHolder createNewHolder(ViewParent parent) {
        return new LogoutModelBase.LogoutHolder();
    }
}
