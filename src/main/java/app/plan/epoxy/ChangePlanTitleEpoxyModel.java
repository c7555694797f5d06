/*
 * Describes the change-plan title row as an Epoxy model built on ChangePlanInfoModel, held in the
 * parent's change plan data and BaseView callback fields. Each fluent setter calls onMutation
 * before writing, so a model changed after it is added to a controller is flagged. addTo,
 * handlePreBind and handlePostBind form the check that compares the state at add time with the
 * state at bind time. equals and hashCode cover the data and callback, so Epoxy's diffing rebinds
 * the row when either changes. reset clears everything this class writes so the instance can be
 * reused.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;

import app.view.BaseView;

public class ChangePlanTitleEpoxyModel
        extends ChangePlanInfoModel implements GeneratedModel<ChangePlanInfoModel.Holder> {
    /**
     * Only whether this is null counts in equals and hashCode, never which listener it is; when
     * set it runs after every bind.
     */
    private OnModelBoundListener<ChangePlanTitleEpoxyModel, ChangePlanInfoModel.Holder> boundListener;

    @Override
    public ChangePlanTitleEpoxyModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Stores the BaseView as the parent's callback; passing null clears it, and the onMutation
     * call first makes a change after addTo show up in validation.
     */
    public ChangePlanTitleEpoxyModel listener(@org.jetbrains.annotations.Nullable BaseView listener) {
        onMutation();
        super.setCallback(listener);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChangePlanInfoModel.Holder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChangePlanInfoModel.Holder view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public ChangePlanTitleEpoxyModel reset() {
        // Every field this class writes is cleared here before the parent's own reset runs, so a
        // reused model starts without stale data or callback.
        boundListener = null;
        super.setChangePlanData(null);
        super.setCallback(null);
        super.reset();
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(ChangePlanInfoModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Checks run from cheapest to costliest: identity, type, the parent's fields, listener
        // presence, then data and callback through their own equals, so two distinct BaseView
        // instances make models unequal unless BaseView.equals says otherwise.
        if (o == this) return true;
        if (!(o instanceof ChangePlanTitleEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        ChangePlanTitleEpoxyModel that = (ChangePlanTitleEpoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getChangePlanData() != null ? !getChangePlanData().equals(that.getChangePlanData()) : that.getChangePlanData() != null)
            return false;
        if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null)
            return false;
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used whenever layout(int) has not set another resource.
        return sa.friendimobile.vm.R.layout.layout_epoxy_item_change_plan_title;
    }

    @Override
    public int hashCode() {
        // Mirrors equals with the usual 31 multiplier; the three +0 steps add nothing but still
        // multiply, so with no listener, data or callback a parent hash h ends as h times 31 to
        // the sixth power.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getChangePlanData() != null ? getChangePlanData().hashCode() : 0);
        result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
        return result;
    }

    /**
     * Same pattern as listener: onMutation first, then the parent's setter; null is allowed and
     * clears the data.
     */
    public ChangePlanTitleEpoxyModel changePlanData(@org.jetbrains.annotations.Nullable ChangePlanData changePlanData) {
        onMutation();
        super.setChangePlanData(changePlanData);
        return this;
    }

    @Override
    protected ChangePlanInfoModel.Holder createNewHolder(ViewParent parent) {
        // The parent view is not used; every view gets a fresh holder, which the parent model
        // fills during bind.
        return new ChangePlanInfoModel.Holder();
    }

    @Override
    public void handlePostBind(final ChangePlanInfoModel.Holder object, int position) {
        // The listener runs before the check, so a listener that changes the model during bind is
        // caught by the message below.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // The callback is printed under the label listener, matching the setter name rather than
        // the parent's field.
        return "ChangePlanTitleEpoxyModel_{" +
                "changePlanData=" + getChangePlanData() +
                ", listener=" + getCallback() +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ChangePlanInfoModel.Holder object, int position) {
        // Catches changes made after addTo but before the view is bound, such as a setter called
        // on a model the controller already holds.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ChangePlanTitleEpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChangePlanTitleEpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
