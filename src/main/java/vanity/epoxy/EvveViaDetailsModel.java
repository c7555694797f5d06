/*
 * Carries one EvveViaDetails for Epoxy and wraps the binding in VanityModelBase with change
 * checks, an optional bound listener and equality for diffing. setEvveViaDetails calls onMutation
 * before writing, and handlePreBind and handlePostBind call validateStateHasNotChangedSinceAdded
 * to detect changes after the model was added. equals and hashCode combine the superclass state
 * with listener presence and the details value.
 */
package vanity.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;

/**
 * Epoxy model that binds one EvveViaDetails into epoxy_number_vanity_details_model. Each
 * override returns this type so setter chains keep the subclass.
 */
public class EvveViaDetailsModel extends VanityModelBase
        implements GeneratedModel<VanityModelBase.ViewHolder> {
    /**
     * Only whether this is null affects equals and hashCode. handlePostBind invokes it, and reset
     * clears it.
     */
    private OnModelBoundListener<EvveViaDetailsModel, VanityModelBase.ViewHolder> onModelBoundListener_Epoxy;

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo registers the model with the controller, and addWithDebugValidation then
        // gives the later validateStateHasNotChangedSinceAdded checks their baseline.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EvveViaDetailsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EvveViaDetailsModel that = (EvveViaDetailsModel) o;
        // Listeners are compared by presence only, so two models holding different non-null
        // listeners can still be equal.
        if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
            return false;
        }
        // Null-safe comparison: the models match when both details are null or when equals holds.
        if (vanityDetails != null ? !vanityDetails.equals(that.vanityDetails) : that.vanityDetails != null) {
            return false;
        }
        return true;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_number_vanity_details_model;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener presence adds 1 or 0. The three constant 0 terms only multiply by 31. Example:
        // super hash h, a listener set and null details give 923521 × (31h + 1).
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result
                + 0;
        result = 31 * result
                + 0;
        result = 31 * result
                + 0;
        result = 31 * result + (vanityDetails != null ? vanityDetails.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(final VanityModelBase.ViewHolder object, int position) {
        // The listener runs before the validation below, so a listener that mutates the model is
        // caught by that check.
        if (onModelBoundListener_Epoxy != null) {
            onModelBoundListener_Epoxy.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final VanityModelBase.ViewHolder object,
                              final int position) {
        // Detects changes made between addTo and binding, before any views are touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EvveViaDetailsModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EvveViaDetailsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EvveViaDetailsModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EvveViaDetailsModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EvveViaDetailsModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EvveViaDetailsModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EvveViaDetailsModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EvveViaDetailsModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public EvveViaDetailsModel setEvveViaDetails(EvveViaDetails evveViaDetails) {
        // onMutation runs before the write so Epoxy can act on a change to a model that is already
        // added.
        onMutation();
        this.vanityDetails = evveViaDetails;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VanityModelBase.ViewHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public String toString() {
        return "EvveViaDetailModel_{"
                + "evveViaDetails=" + vanityDetails
                + "}"
                + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VanityModelBase.ViewHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EvveViaDetailsModel reset() {
        // Clears this class's fields before super.reset so the whole model returns to its
        // defaults.
        onModelBoundListener_Epoxy = null;
        vanityDetails = null;
        super.reset();
        return this;
    }

    @Override
    public EvveViaDetailsModel show() {
        super.show();
        return this;
    }

    @Override
    public EvveViaDetailsModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EvveViaDetailsModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(VanityModelBase.ViewHolder holder) {
        super.unbind(holder);
    }
}
