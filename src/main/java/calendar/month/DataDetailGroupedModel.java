/*
 * Concrete Epoxy model for the expandable month header, adding to ExpandableMonthHeaderModel the
 * layout, holder creation, fluent setters, equality, hashing and bind-time checks that Epoxy uses.
 * The setters for the listener, expanded flag and usage bundle each call onMutation before
 * writing. handlePreBind and handlePostBind then check that nothing changed after the model was
 * added or while it was binding. equals and hashCode cover the same fields, so two models count as
 * unchanged only when these agree.
 */
package calendar.month;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.usage2.UsageData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class DataDetailGroupedModel
        extends ExpandableMonthHeaderModel
        implements GeneratedModel<ExpandableMonthHeaderModel.ExpandableMonthViewHolder> {
    /**
     * Invoked at the end of each bind with this model, the holder and the adapter position; equals
     * and hashCode look only at whether it is set, not at which listener it is.
     */
    private OnModelBoundListener<DataDetailGroupedModel, ExpandableMonthHeaderModel.ExpandableMonthViewHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * The show, hide, id, layout and spanSizeOverride overrides only narrow the return type, so
     * chained calls keep this class.
     */
    @Override
    public DataDetailGroupedModel show() {
        super.show();
        return this;
    }

    @Override
    public DataDetailGroupedModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DataDetailGroupedModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(ExpandableMonthViewHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DataDetailGroupedModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DataDetailGroupedModel that = (DataDetailGroupedModel) o;
        // Only whether each side has a bound listener is compared, so two models with different
        // non-null bound listeners can still be equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        if (isExpanded != that.isExpanded) {
            return false;
        }
        if (dataUsageBundleObject != null ? !dataUsageBundleObject.equals(that.dataUsageBundleObject) : that.dataUsageBundleObject != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_header_month;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, multiplying by 31 at each step; with no bound listener,
        // a null listener and bundle, and not expanded, the result is super.hashCode() times 31 to
        // the seventh, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // Each constant zero step still multiplies by 31, so it shifts the value but adds no
        // field.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + (isExpanded ? 1 : 0);
        result = 31 * result + (dataUsageBundleObject != null ? dataUsageBundleObject.hashCode() : 0);
        return result;
    }

    @Override
    protected ExpandableMonthViewHolder createNewHolder(ViewParent _parent) {
        return new ExpandableMonthViewHolder();
    }

    public DataDetailGroupedModel setUsageBundle(UsageData dataUsageBundleObject) {
        // onMutation runs before the write, as in the other setters, so Epoxy's mutation check
        // sees every change to the model's fields.
        onMutation();
        this.dataUsageBundleObject = dataUsageBundleObject;
        return this;
    }

    @Override
    public void handlePostBind(final ExpandableMonthViewHolder object, int position) {
        // The bound listener runs before the check, so a listener that edits the model is reported
        // as a change during the bind call.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ExpandableMonthViewHolder object, final int position) {
        // Runs before binding, so a model edited after being added to the controller is reported
        // here rather than bound with changed state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DataDetailGroupedModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DataDetailGroupedModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DataDetailGroupedModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DataDetailGroupedModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DataDetailGroupedModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DataDetailGroupedModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DataDetailGroupedModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public String toString() {
        return "DataDetailGroupedModel_{"
                + "listener=" + listener
                + ", isExpanded=" + isExpanded
                + ", dataUsageBundleObject=" + dataUsageBundleObject
                + "}" + super.toString();
    }

    public DataDetailGroupedModel setExpanded(boolean expanded) {
        onMutation();
        this.isExpanded = expanded;
        return this;
    }

    @Override
    public DataDetailGroupedModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public DataDetailGroupedModel setListener(AnimationEndListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, ExpandableMonthViewHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ExpandableMonthViewHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DataDetailGroupedModel reset() {
        // All four fields return to their defaults before super.reset, so a reused model carries
        // no listener, bundle or expanded state.
        onModelBoundListener_epoxyGeneratedModel = null;
        listener = null;
        isExpanded = false;
        dataUsageBundleObject = null;
        super.reset();
        return this;
    }
}
