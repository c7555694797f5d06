/*
 * Epoxy model for the offer header row, built on ChangePlanDataModel. It keeps a ChangePlanData
 * and a BaseView, stored through setPlanConfig, inflates the offer-header layout by default and
 * creates a plain ChangePlanDataModel.ViewHolder. Both setters call onMutation before storing.
 * addTo records the model's hash for Epoxy's debug validation, and handlePreBind and
 * handlePostBind check that the hash has not changed since. equals and hashCode cover both
 * properties plus whether a bound listener exists, so Epoxy's diff rebinds the row only when one
 * of these changes; every other override forwards to the base and returns this for chaining.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.view.BaseView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;

public class OfferHeaderEpoxyModel extends ChangePlanDataModel implements GeneratedModel<ChangePlanDataModel.ViewHolder> {

    /**
     * Optional callback run after each bind. Only whether it is set, not which listener it is,
     * takes part in equals and hashCode, and reset puts it back to null.
     */
    private OnModelBoundListener<OfferHeaderEpoxyModel, ChangePlanDataModel.ViewHolder> onModelBoundListener;

    public OfferHeaderEpoxyModel changePlanData(@org.jetbrains.annotations.Nullable ChangePlanData changePlanData) {
        // onMutation runs before the store so that Epoxy's debug checks can flag a change to a
        // model already added to a controller, instead of the bound row silently changing.
        onMutation();
        super.setChangePlanData(changePlanData);
        return this;
    }

    /**
     * Despite the parameter name, the view is stored as the base class's plan config, which
     * toString prints under the label listener.
     */
    public OfferHeaderEpoxyModel listener(@org.jetbrains.annotations.Nullable BaseView view) {
        onMutation();
        super.setPlanConfig(view);
        return this;
    }

    /**
     * The id overloads only narrow the return type to this class, so chained calls keep access to
     * changePlanData and listener; EpoxyModel computes the id value itself.
     */
    @Override
    public OfferHeaderEpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OfferHeaderEpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Clears the bound listener and both properties before the base reset, so a reused instance
     * starts with no data and no view reference.
     */
    @Override
    public OfferHeaderEpoxyModel reset() {
        onModelBoundListener = null;
        super.setChangePlanData(null);
        super.setPlanConfig(null);
        super.reset();
        return this;
    }

    @Override
    public void unbind(ChangePlanDataModel.ViewHolder holder) {
        super.unbind(holder);
    }

    /**
     * The base addTo registers the model with the controller; addWithDebugValidation then stores
     * the hashCode at that moment, which later validateStateHasNotChangedSinceAdded calls compare
     * against.
     */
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
        if (!(o instanceof OfferHeaderEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OfferHeaderEpoxyModel that = (OfferHeaderEpoxyModel) o;
        // The listener is compared by null-ness alone, so two models with different non-null
        // listeners still match on this field.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Null-safe comparison: both null counts as equal, otherwise ChangePlanData.equals
        // decides; the plan config is compared the same way next.
        if (getChangePlanData() != null ? !getChangePlanData().equals(that.getChangePlanData()) : that.getChangePlanData() != null) {
            return false;
        }
        if (getPlanConfig() != null ? !getPlanConfig().equals(that.getPlanConfig()) : that.getPlanConfig() != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used whenever no layout() call has set a different resource.
        return sa.friendimobile.vm.R.layout.layout_epoxy_item_offer_header;
    }

    @Override
    public int hashCode() {
        // Folds each part in with a factor of 31, and the three constant zero terms still multiply
        // by 31. With a base hash of 1, no listener and both properties null, the result is 1×31^6
        // = 887503681; larger inputs wrap silently in int arithmetic. Because the bind checks
        // compare this value, any field that affects binding must be part of it.
        return (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getChangePlanData() != null ? getChangePlanData().hashCode() : 0)) * 31 + (getPlanConfig() != null ? getPlanConfig().hashCode() : 0);
    }

    @Override
    protected ChangePlanDataModel.ViewHolder createNewHolder(ViewParent parent) {
        // The parent is ignored and a fresh holder is returned on every call.
        return new ChangePlanDataModel.ViewHolder();
    }

    @Override
    public void handlePostBind(ChangePlanDataModel.ViewHolder holder, int position) {
        // The listener runs before validation, so if it mutates the model, the check that follows
        // sees a changed hashCode.
        OnModelBoundListener<OfferHeaderEpoxyModel, ChangePlanDataModel.ViewHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ChangePlanDataModel.ViewHolder holder, int position) {
        // With Epoxy's debug validation on, this throws if the hashCode differs from the one
        // recorded when the model was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public String toString() {
        return "OfferHeaderEpoxyModel_{changePlanData=" + getChangePlanData() + ", listener=" + getPlanConfig() + "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                    ChangePlanDataModel.ViewHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChangePlanDataModel.ViewHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

}
