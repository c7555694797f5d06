/*
 * Epoxy model for the validity row on the epoxy_summary_item_plan_validity layout. setValidity
 * stores the text behind an onMutation check. equals and hashCode over validity and listener
 * presence let Epoxy skip rebinding an unchanged row. The pre-bind and post-bind hooks check that
 * nothing changed after addTo. The other overrides only call super and return this, so chained
 * calls keep the concrete type.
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

public class PlanItemValidityModel extends PlanItemValidityBase implements GeneratedModel<PlanItemValidityBase.PlanItemValidityHolder> {
    /**
     * Only its presence affects equals and hashCode. When set, handlePostBind passes each bind to
     * it.
     */
    private OnModelBoundListener<PlanItemValidityModel, PlanItemValidityHolder> boundListener;


    public PlanItemValidityModel setValidity(String validity) {
        // onMutation comes before the write so Epoxy can flag a change made after the model was
        // added to a controller.
        onMutation();
        this.validity = validity;

        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state after super.addTo, giving both
        // validateStateHasNotChangedSinceAdded calls a baseline to compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanItemValidityModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanItemValidityModel that = (PlanItemValidityModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Validity strings compare by content, and two null values count as equal.
        if (validity != null ? !validity.equals(that.validity) : that.validity != null) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // Five steps each multiply by 31. With no listener, the result is super.hashCode() times
        // 31^5 plus validity's hash, so a base of 1 and "A" give 28629151 + 65 = 28629216.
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
        // This layout is used unless layout(...) is called on the chain.
        return R.layout.epoxy_summary_item_plan_validity;
    }



    @Override
    protected PlanItemValidityHolder createNewHolder(ViewParent parent) {
        return new PlanItemValidityHolder();
    }


    /**
     * After bind, the listener, if any, is notified first and the state check follows. A change
     * made in bind or in the listener is therefore reported with the bind position.
     */
    @Override
    public void handlePostBind(PlanItemValidityHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }


    /**
     * Before bind, catches any setter call made between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PlanItemValidityHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }



    @Override
    public PlanItemValidityModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanItemValidityModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanItemValidityModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanItemValidityModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanItemValidityModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PlanItemValidityModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public PlanItemValidityModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PlanItemValidityModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlanItemValidityHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public String toString() {
        return "PlanItemValidityModel_{"  +  "validity=" + validity  +  "}"  + super.toString();
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanItemValidityHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    @Override
    public PlanItemValidityModel reset() {
        // Fields go back to null before super.reset restores the base model's defaults, so the
        // model can be reused like a new one.
        boundListener = null;

        validity = null;

        super.reset();
        return this;
    }

    @Override
    public PlanItemValidityModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanItemValidityModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanItemValidityModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(PlanItemValidityHolder holder) {
        super.unbind(holder);

    }
}
