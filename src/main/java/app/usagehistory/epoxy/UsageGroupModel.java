/*
 * Concrete Epoxy model for a usage group row. It inflates the group layout and passes expanded,
 * bundle and detailsListener to the binding logic in UsageGroupBaseModel. Each setter calls
 * onMutation before writing. addTo records the state once the model is added, and the pre-bind and
 * post-bind hooks compare the hash against that record to catch later changes. equals and hashCode
 * compare expanded and bundle by value, and both listeners only by whether they are set; this
 * decides when Epoxy's diff treats the row as changed. The other overrides return this for
 * chaining or delegate unchanged.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.usage.UsageDetails;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSDetailsController;

public class UsageGroupModel extends UsageGroupBaseModel implements GeneratedModel<UsageGroupBaseModel.Holder> {
    /**
     * Optional callback invoked in handlePostBind; only its presence affects equality and hashing.
     */
    private OnModelBoundListener<UsageGroupModel, UsageGroupBaseModel.Holder> onModelBoundListener;

    @Override
    public UsageGroupModel show() {
        super.show();
        return this;
    }

    @Override
    public UsageGroupModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public UsageGroupModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public UsageGroupModel bundle(UsageDetails bundle) {
        // Called before the assignment, so a model already added to a controller is refused before
        // the bundle changes.
        onMutation();
        this.bundle = bundle;
        return this;
    }

    public UsageGroupModel detailsListener(UHSDetailsController.ActionListener detailsListener) {
        // Same guard as the other setters; the listener is then read when bind wires the row
        // click.
        onMutation();
        this.detailsListener = detailsListener;
        return this;
    }

    @Override
    public void unbind(UsageGroupBaseModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo, so the recorded state is the state the model had when it was
        // added.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UsageGroupModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UsageGroupModel that = (UsageGroupModel) o;
        // Only whether a listener is set matters here, not which one.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (expanded != that.expanded) {
            return false;
        }
        // bundle is compared with its own equals, so a new but equal UsageDetails does not count
        // as a change.
        if (bundle != null ? !bundle.equals(that.bundle) : that.bundle != null) {
            return false;
        }
        // Only the presence of the details listener matters. Replacing it with a different
        // non-null listener leaves the models equal, so that change alone does not rebind the row.
        return (detailsListener == null) == (that.detailsListener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_uhs_group;
    }

    @Override
    public int hashCode() {
        // Builds on the inherited hash, then folds in each field with the 31 multiplier. This
        // value is also what the debug validation compares between add and bind.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (bundle != null ? bundle.hashCode() : 0);
        // Mirrors the presence-only test in equals, so models that are equal keep equal hashes.
        result = 31 * result + (detailsListener == null ? 0 : 1);
        return result;
    }

    @Override
    protected UsageGroupBaseModel.Holder createNewHolder(ViewParent parent) {
        return new UsageGroupBaseModel.Holder();
    }

    @Override
    public void handlePostBind(UsageGroupBaseModel.Holder object, int position) {
        if (onModelBoundListener != null) {
            // The listener sees this model, the bound holder and the adapter position.
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Checked after the listener runs, so any change made during binding, including one made
        // by the listener, fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, UsageGroupBaseModel.Holder object, int position) {
        // Compares the current hash with the one recorded by addTo before the row is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public UsageGroupModel hide() {
        super.hide();
        return this;
    }

    @Override
    public UsageGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UsageGroupModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public UsageGroupModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UsageGroupModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public UsageGroupModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "UHSGroupModel_{isExpanded=" + expanded + ", uhsBundle=" + bundle + ", uhsDetailsListener="
                + detailsListener + "}" + super.toString();
    }

    @Override
    public UsageGroupModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public UsageGroupModel expanded(boolean expanded) {
        // Toggling expansion goes through onMutation like the other setters, so an added model
        // must be replaced rather than flipped in place.
        onMutation();
        this.expanded = expanded;
        return this;
    }

    @Override
    public UsageGroupModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, UsageGroupBaseModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, UsageGroupBaseModel.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public UsageGroupModel reset() {
        // Returns every field of this class to its default before the base class resets its own
        // state.
        onModelBoundListener = null;
        expanded = false;
        bundle = null;
        detailsListener = null;
        super.reset();
        return this;
    }
}
