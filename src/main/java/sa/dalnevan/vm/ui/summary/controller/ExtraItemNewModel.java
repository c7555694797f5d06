/*
 * Epoxy model for the extra row, built on ExtraItemNewBase. The setters store extra and topUpClick
 * behind onMutation checks. equals and hashCode decide whether Epoxy must rebind a row. The
 * pre-bind and post-bind hooks verify that the model did not change after it was added to a
 * controller. Every builder-style override only calls super and returns this, so chained calls
 * keep the concrete type. The row uses the epoxy_summary_item_bold layout unless layout(...)
 * replaces it.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;

import plan.listener.PlanCallbacks;

public class ExtraItemNewModel extends ExtraItemNewBase implements GeneratedModel<ExtraItemNewBase.ExtraItemNewHolder> {
    /**
     * Only its presence counts in equals and hashCode. When it is non-null, handlePostBind reports
     * each bind to it.
     */
    private OnModelBoundListener<ExtraItemNewModel, ExtraItemNewHolder> boundListener;

    @Override
    public ExtraItemNewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ExtraItemNewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(ExtraItemNewHolder holder) {
        super.unbind(holder);
    }
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After super.addTo attaches the model, addWithDebugValidation records its state. That
        // record is the baseline for the checks in handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtraItemNewModel)) {
            return false;
        }
        // super.equals first compares the base EpoxyModel state, such as id and layout, before the
        // fields declared here are checked.
        if (!super.equals(o)) {
            return false;
        }
        ExtraItemNewModel that = (ExtraItemNewModel) o;
        // Only whether each side has a bound listener matters, not which listener it is, so models
        // with different listeners can still be equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (extra != null ? !extra.equals(that.extra) : that.extra != null) {
            return false;
        }
        // Callbacks compare with their own equals. Under default Java identity equality, a new
        // callback instance on each build makes the models unequal and forces a rebind.
        if (topUpClick != null ? !topUpClick.equals(that.topUpClick) : that.topUpClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one term. With no listener and null fields, the
        // result is super.hashCode() times 31^6, so a base of 1 gives 887503681.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);

        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (topUpClick != null ? topUpClick.hashCode() : 0);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_summary_item_bold;
    }

    @Override
    protected ExtraItemNewHolder createNewHolder(ViewParent parent) {
        return new ExtraItemNewHolder();
    }

    public ExtraItemNewModel setExtra(Extra extra) {
        // onMutation runs before the write so Epoxy can flag a change to a model that is already
        // added to a controller.
        onMutation();
        this.extra = extra;

        return this;
    }

    public ExtraItemNewModel setTopUpClick(PlanCallbacks topUpClick) {
        onMutation();
        this.topUpClick= topUpClick;
        return this;
    }

    /**
     * Runs after bind. It notifies the bound listener first, if one is set, then re-checks the
     * state recorded in addTo. A setter called inside bind or inside the listener is reported with
     * the bind position.
     */
    @Override
    public void handlePostBind(ExtraItemNewHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and compares against the state recorded by addTo, which catches setter
     * calls made between adding and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ExtraItemNewHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ExtraItemNewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ExtraItemNewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ExtraItemNewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ExtraItemNewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ExtraItemNewModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ExtraItemNewModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "ExtraItemModelNew_{"  + "extra=" + extra  + ", extraTopUpClick=" + topUpClick  + "}" + super.toString();
    }

    @Override
    public ExtraItemNewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ExtraItemNewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExtraItemNewHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ExtraItemNewHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ExtraItemNewModel reset() {
        // This class's fields are cleared first, and then super.reset restores the base model's
        // defaults, so the model can be filled again from scratch.
        boundListener = null;

        extra = null;
        topUpClick= null;
        super.reset();
        return this;
    }

    @Override
    public ExtraItemNewModel show() {
        super.show();
        return this;
    }
}
