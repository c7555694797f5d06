/*
 * Describes a package card row in an Epoxy list, built on ChangePlanButtonModel. Its two setters
 * pass change-plan data and a BaseView callback to the superclass setters after onMutation, and
 * reset clears both through the same setters. Unlike the other plan models here, equals and
 * hashCode compare the callback by value through getCallback(), so a different callback object can
 * make the model unequal. Epoxy's debug checks compare hashCode at addTo and around bind.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import org.jetbrains.annotations.Nullable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;

import app.view.BaseView;

public  class PackageCardModel extends ChangePlanButtonModel implements GeneratedModel<ChangePlanButtonModel.Holder> {

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Default layout, replaced only if layout(int) is called.
        return R.layout.layout_epoxy_item_package_card;
    }

    public PackageCardModel setChangePlanData2(@Nullable ChangePlanData changePlanData) {
        // onMutation comes first so Epoxy can flag the change if the model was already added to a
        // controller; the value then goes through the superclass setter rather than a field.
        onMutation();
        super.setChangePlanData(changePlanData);
        return this;
    }

    /**
     * Named setListener but stores via setCallback; a null callback is accepted and read back
     * through getCallback.
     */
    public PackageCardModel setListener(@Nullable BaseView callback) {
        onMutation();
        super.setCallback(callback);
        return this;
    }


    protected Holder createNewHolder(ViewParent parent) {
        // Each view gets a new ChangePlanButtonModel.Holder; the parent is not read.
        return new Holder();
    }

    private OnModelBoundListener<PackageCardModel, Holder> boundListener;

    @Override
    public void handlePreBind(EpoxyViewHolder model, Holder holder, int position) {
        // When debug validation is enabled, fails if the hashCode no longer matches the one
        // recorded in addTo, i.e. the callback, the change-plan data or listener presence changed
        // after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Holder holder, int position) {
        if (boundListener != null) {
            // Save null check by assigning to local variable first
            OnModelBoundListener<PackageCardModel, Holder> _boundListener = boundListener;
            if (_boundListener != null) {
                // Runs the bound listener before the final check, so edits it makes to counted
                // state are caught too.
                _boundListener.onModelBound(this,
                        holder, position);
            }
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Prints the getter values under setter-style labels, followed by the superclass text.
        return "PackageCardEpoxyModel_{"
                + "listener=" + getCallback()
                + ", changePlanData=" + getChangePlanData()
                + "}"
                + super.toString();
    }


    /**
     * Pass-through overrides that keep ChangePlanButtonModel's unbind and visibility handling.
     */
    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    // EpoxyModel BEGIN
    @Override
    public PackageCardModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Returns this after the superclass call so builder-style chains keep the PackageCardModel
        // type; the id, layout and show overrides below do the same.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PackageCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PackageCardModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PackageCardModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PackageCardModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PackageCardModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PackageCardModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public PackageCardModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public PackageCardModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PackageCardModel show() {
        super.show();
        return this;
    }

    @Override
    public PackageCardModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must run after super.addTo: it stores the hashCode the bind checks compare against, so
        // call both setters before addTo.
        addWithDebugValidation(controller);
    }

    @Override
    public PackageCardModel reset() {
        boundListener = null;
        // Clearing goes through the superclass setters, the same path the two public setters use.
        super.setCallback(null);
        super.setChangePlanData(null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PackageCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PackageCardModel that = (PackageCardModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Both sides read through getters; two null callbacks are equal, one null is not.
        if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
            return false;
        }
        return getChangePlanData() != null ? getChangePlanData().equals(that.getChangePlanData()) : that.getChangePlanData() == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Callback and data hashes are combined in the same order equals checks them, with 0
        // standing for null.
        result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
        result = 31 * result + (getChangePlanData() != null ? getChangePlanData().hashCode() : 0);
        return result;
    }

}
