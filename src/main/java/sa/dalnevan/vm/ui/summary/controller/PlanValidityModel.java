/*
 * Epoxy model for the plan duration row. setValidity stores the text behind an onMutation check.
 * equals and hashCode cover validity and whether a bound listener exists. handlePreBind and
 * handlePostBind verify the state recorded by addTo. The remaining overrides call super and return
 * this for chaining with the concrete type. Its layout is epoxy_summary_plan_duration, and its
 * base class takes the caption from the validity string resource.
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

public class PlanValidityModel extends PlanValidityBase implements GeneratedModel<PlanValidityBase.PlanValidityHolder> {
    /**
     * Only its presence counts in equals and hashCode. When non-null, handlePostBind reports each
     * bind to it.
     */
    private OnModelBoundListener<PlanValidityModel, PlanValidityHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state after attaching it, as the baseline for the pre-bind and
        // post-bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanValidityModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanValidityModel that = (PlanValidityModel) o;
        // Listener identity is ignored; only whether each side has one matters.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (validity != null ? !validity.equals(that.validity) : that.validity != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Five multiply-by-31 steps apply. With no listener and a null validity, the result is
        // super.hashCode() times 31^5, so a base of 2 gives 57258302.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);

        result = 31 * result + (validity != null ? validity.hashCode() : 0);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used unless layout(...) is called on the chain.
        return R.layout.epoxy_summary_plan_duration;
    }


    @Override
    protected PlanValidityHolder createNewHolder(ViewParent parent) {
        return new PlanValidityHolder();
    }

    /**
     * After bind, notifies the listener if one is set, then checks that neither bind nor the
     * listener changed the model since addTo.
     */
    @Override
    public void handlePostBind(PlanValidityHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Before bind, catches any setter call made between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PlanValidityHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlanValidityModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanValidityModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanValidityModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanValidityModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanValidityModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PlanValidityModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public PlanValidityModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PlanValidityModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlanValidityHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanValidityHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public String toString() {
        return "PlanValidityModel_{"  + "validity=" + validity  + "}" + super.toString();
    }

    @Override
    public PlanValidityModel reset() {
        // Clears validity and the listener first, then lets super.reset restore the base model's
        // defaults.
        boundListener = null;

        validity = null;

        super.reset();
        return this;
    }

    @Override
    public PlanValidityModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanValidityModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanValidityModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(PlanValidityHolder holder) {
        super.unbind(holder);
    }

    public PlanValidityModel setValidity(String validity) {
        // onMutation precedes the write so a change after the model was added to a controller is
        // flagged.
        onMutation();
        this.validity= validity;
        return this;
    }
}
