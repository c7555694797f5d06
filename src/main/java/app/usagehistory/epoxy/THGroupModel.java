/*
 * Epoxy model for an expandable date group row, holding the group's UsageFilter, its expanded flag
 * and a details listener. Callers set these through the setters, each of which calls onMutation
 * first so Epoxy can catch changes made after the model is added to a controller. THGroupModelBase
 * does the binding. This class feeds Epoxy's diff through equals and hashCode, and its pre- and
 * post-bind hooks check that the hash recorded at addTo has not changed.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.usage.UsageFilter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSDetailsController;

public class THGroupModel extends THGroupModelBase
        implements GeneratedModel<THGroupModelBase.THGroupHolder> {

    /**
     * Held only for handlePostBind; cleared by reset and compared only by whether it is null.
     */
    private OnModelBoundListener<THGroupModel, THGroupHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    protected THGroupHolder createNewHolder(ViewParent parent) {
        return new THGroupHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_ths_group;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Order matters: the model is added first, then its state is recorded for the bind-time
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(final THGroupModelBase.THGroupHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // Runs after THGroupModelBase.bind has filled the row; the check that follows fails if
            // the listener changed any hashed field.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController,
                              final THGroupModelBase.THGroupHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof THGroupModel)) return false;
        if (!super.equals(o)) return false;
        THGroupModel that = (THGroupModel) o;
        // Listeners count only by whether they are set, so the diff never rebinds a row just
        // because a new listener instance was supplied.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Toggling expanded makes the models unequal, so Epoxy rebinds the row and the arrow icon
        // flips between up and down.
        if (expanded != that.expanded) {
            return false;
        }
        // Bundle comparison uses UsageFilter.equals, and two nulls count as equal.
        if (thBundle != null ? !thBundle.equals(that.thBundle) : that.thBundle != null) {
            return false;
        }
        return (detailsListener == null) == (that.detailsListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // three further listener slots, always empty
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Each field here mirrors a check in equals, so any field that changes the bound row also
        // changes the hash the bind-time checks compare. expanded adds 1 when true, and thBundle
        // adds its own hash, or 0 when null.
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (thBundle != null ? thBundle.hashCode() : 0);
        result = 31 * result + (detailsListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Labels each of the three row fields before appending the base model's string.
        return "THGroupModel_{"
                + "isExpanded=" + expanded
                + ", thBundle=" + thBundle
                + ", uhsDetailsListener=" + detailsListener
                + "}"
                + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, THGroupHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, THGroupHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public THGroupModel reset() {
        // Returns every row field to its default (expanded false, bundle and listeners null)
        // before the base reset. With a null bundle, a later bind skips the row content.
        onModelBoundListener_epoxyGeneratedModel = null;
        expanded = false;
        thBundle = null;
        detailsListener = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(THGroupHolder holder) {
        super.unbind(holder);
    }

    @Override
    public THGroupModel hide() {
        super.hide();
        return this;
    }

    @Override
    public THGroupModel show() {
        super.show();
        return this;
    }

    @Override
    public THGroupModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public THGroupModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public THGroupModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public THGroupModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public THGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public THGroupModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public THGroupModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public THGroupModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public THGroupModel setDetailsListener(UHSDetailsController.ActionListener detailsListener) {
        // Each setter calls onMutation before assigning, so a change to a model already added to a
        // controller is caught before the field changes.
        this.onMutation();
        this.detailsListener = detailsListener;
        return this;
    }

    public THGroupModel setExpanded(boolean isExpanded) {
        this.onMutation();
        // true shows the up arrow on the next bind, and false shows the down arrow.
        this.expanded = isExpanded;
        return this;
    }

    public THGroupModel setThBundle(UsageFilter thBundle) {
        this.onMutation();
        // A null bundle is accepted, but it makes bind return early, so the views keep whatever
        // they last showed.
        this.thBundle = thBundle;
        return this;
    }

    @Override
    public THGroupModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
