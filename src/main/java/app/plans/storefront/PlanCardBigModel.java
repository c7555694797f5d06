/*
 * Serves the large plan card with the epoxy_sf_plan_card_big layout and a new PlanCardHolder per
 * view. Callers set cardItem and listener through the chained setters before the model is added.
 * addTo then registers it, and handlePreBind and handlePostBind compare its hash with the one
 * taken at add time to catch later edits. The id, layout, show, hide and spanSizeOverride
 * overloads only call the superclass and return this typed as PlanCardBigModel, so calls keep
 * chaining.
 */
package app.plans.storefront;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;

/**
 * Epoxy model for the large plan card. It draws nothing itself; it ties the cardItem and listener
 * fields from PlanCardBigBase into Epoxy's diffing and mutation checks.
 */
public class PlanCardBigModel extends PlanCardBigBase implements GeneratedModel<PlanCardBigBase.PlanCardHolder> {
    /**
     * Reset to null by reset; equals and hashCode only look at whether it is set.
     */
    private OnModelBoundListener<PlanCardBigModel, PlanCardBigBase.PlanCardHolder> boundListener;

    @Override
    public PlanCardBigModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanCardBigModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The superclass adds the model, then addWithDebugValidation ties it to the controller so
     * later setters and the bind checks can report changes.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public PlanCardBigModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public PlanCardBigModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PlanCardBigModel id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public PlanCardBigModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... others) {
        super.id(charSequence, others);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanCardBigModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanCardBigModel that = (PlanCardBigModel) o;
        // Nullness is all that matters here, so two models with different bound listeners still
        // count as equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Equal CardItem content means equal models even across distinct objects; both null also
        // matches.
        if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
            return false;
        }
        // A new listener instance alone does not make Epoxy see the model as changed.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public PlanCardBigModel id(@Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public PlanCardBigModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * onMutation runs before the write, so when debug validation is on, an edit after addTo is
     * reported instead of silently changing a model Epoxy already holds.
     */
    public PlanCardBigModel setCardItem(CardItem cardItem) {
        onMutation();
        this.cardItem = cardItem;
        return this;
    }

    /**
     * Counted in equals and hashCode only by whether it is set, so replacing a listener does not
     * trigger a rebind.
     */
    public PlanCardBigModel setListener(SfPlanViewAllListController.CardItemListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_sf_plan_card_big;
    }

    /**
     * Drops the bound listener, card item and listener before the superclass clears its own state.
     */
    @Override
    public PlanCardBigModel reset() {
        boundListener = null;
        cardItem = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The zero terms still shift earlier values by 31 each. Worked example with super hash s,
        // no bound listener and a card item hashing to h: (s·31^5 + h)·31, plus 1 when a listener
        // is set, with int overflow wrapping.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
        result = 31 * result + (listener == null ? 0 : 1);
        return result;
    }

    @Override
    protected PlanCardHolder createNewHolder(ViewParent parent) {
        // A fresh holder per created view.
        return new PlanCardHolder();
    }

    @Override
    public PlanCardBigModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanCardBigModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanCardBigModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePostBind(PlanCardBigBase.PlanCardHolder planCardHolder, int i) {
        OnModelBoundListener<PlanCardBigModel, PlanCardBigBase.PlanCardHolder> listener = boundListener;
        // An attached bound listener runs before validation, so an edit it makes during bind is
        // caught on the next line.
        if (listener != null) {
            listener.onModelBound(this, planCardHolder, i);
        }
        // Fails when the hash differs from the value recorded at add time, meaning a field changed
        // during the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlanCardBigBase.PlanCardHolder planCardHolder) {
        // Passes straight to the superclass with the same arguments.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, planCardHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanCardBigBase.PlanCardHolder planCardHolder) {
        super.onVisibilityStateChanged(visibilityState, planCardHolder);
    }

    @Override
    public void unbind(PlanCardBigBase.PlanCardHolder planCardHolder) {
        super.unbind(planCardHolder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, PlanCardBigBase.PlanCardHolder planCardHolder, int i) {
        // The same hash check, run before bind, catches edits made after addTo but before the view
        // was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        // Printed as SfPlanCardBigModel_, followed by the superclass's own string.
        return "SfPlanCardBigModel_{" +
                "cardItem=" + cardItem +
                ", listener=" + listener +
                "}" + super.toString();
    }
}
