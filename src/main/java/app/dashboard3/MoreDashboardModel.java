/*
 * Concrete Epoxy model for one dashboard menu row, built on DashboardItemBase. setType and
 * setListener fill the fields that bind and the click handler read, and each calls onMutation
 * first so Epoxy can catch changes made after the model was added to a controller. The bind hooks
 * check that state still matches what addTo recorded. Its layout defaults to epoxy_dashboard_more.
 * Unlike the logout model, equals and hashCode use the real type and listener values, so Epoxy
 * treats a row as changed when either one changes.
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

import app.dashboard.NavigationItem;

import plans2.PlanCallbacks;

import sa.friendimobile.vm.R;

public class MoreDashboardModel extends DashboardItemBase
        implements GeneratedModel<DashboardItemBase.DashboardItemHolder> {
    /**
     * Called after each bind by handlePostBind when non-null; reset clears it.
     */
    private OnModelBoundListener<MoreDashboardModel, DashboardItemBase.DashboardItemHolder> boundListener;

    /**
     * addWithDebugValidation records the model's state when it joins the controller, for the later
     * validate calls to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * This and the other id, layout, spanSizeOverride, show and hide overrides only delegate to
     * EpoxyModel and return this, so chained calls keep the MoreDashboardModel type.
     */
    @Override
    public MoreDashboardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MoreDashboardModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MoreDashboardModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MoreDashboardModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MoreDashboardModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MoreDashboardModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MoreDashboardModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Call before the model is added: onMutation lets Epoxy reject a type change after adding, and
     * bind throws when type is null.
     */
    public MoreDashboardModel setType(NavigationItem type) {
        onMutation();
        this.type = type;
        return this;
    }

    /**
     * onMutation precedes the assignment for the same reason as in setType; the listener must be
     * non-null before the row is tapped.
     */
    public MoreDashboardModel setListener(PlanCallbacks listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Nulls type and both listeners before the base reset; a reset model must get a new type
     * before it is bound again.
     */
    @Override
    public MoreDashboardModel reset() {
        boundListener = null;
        type = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final DashboardItemBase.DashboardItemHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
                + "and being bound.", position);
    }

    /**
     * The bound listener runs before validation, so a change it makes to the model during bind is
     * also caught.
     */
    @Override
    public void handlePostBind(final DashboardItemBase.DashboardItemHolder holder,
                               int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public MoreDashboardModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(
            DashboardItemBase.DashboardItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         DashboardItemBase.DashboardItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    DashboardItemBase.DashboardItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_dashboard_more;
    }

    @Override
    public MoreDashboardModel show() {
        super.show();
        return this;
    }

    @Override
    public MoreDashboardModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public MoreDashboardModel hide() {
        super.hide();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MoreDashboardModel)) return false;
        if (!super.equals(o)) return false;
        MoreDashboardModel that = (MoreDashboardModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // type is compared with equals, with two nulls counting as equal.
        if (type != null ? !type.equals(that.type) : that.type != null) return false;

        // The double negation reads as listener equals that.listener, with two nulls counting as
        // equal. A listener that is not equal makes the models differ and leads Epoxy to rebind
        // the row.
        return !(listener != null ? !listener.equals(that.listener) : that.listener != null);
    }

    /**
     * Example: with super hash h, no bound listener, type hash t and a null listener, the result
     * is 31^6·h + 31·t, so a different type changes the hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant zero terms
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MoreDashboardModel_{"
                + "type=" + type
                + ", listener=" + listener
                + "}" + super.toString();
    }

    /**
     * Returns an empty holder; Epoxy fills its binding through bindView.
     */
    @Override
    protected DashboardItemBase.DashboardItemHolder createNewHolder(ViewParent parent) {
        return new DashboardItemBase.DashboardItemHolder();
    }
}
