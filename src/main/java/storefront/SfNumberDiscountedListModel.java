/*
 * Concrete Epoxy model for the discounted-number list cell: it supplies the holder and layout that
 * SfNumberBaseModel binds, and adds chained setters, bind checks and equality for Epoxy's diffing.
 * A controller sets the id, card and listener, then calls addTo, which records the model's state.
 * onMutation and the pre-bind and post-bind checks then compare against that record, so setters
 * must run before addTo. equals and hashCode decide whether the cell is rebound, and reset clears
 * the card and all three listeners for reuse.
 */
package storefront;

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

public class SfNumberDiscountedListModel extends SfNumberBaseModel implements GeneratedModel<SfNumberBaseModel.SfNumberBaseHolder> {
    /**
     * Optional callback run from handlePostBind after each bind with this model, the holder and
     * the position; reset sets it back to null.
     */
    private OnModelBoundListener<SfNumberDiscountedListModel, SfNumberBaseHolder> boundListener;

    /**
     * Returns an empty holder; Epoxy fills its DiscountBinding in bindView once the layout is
     * inflated, before bind reads it.
     */
    @Override
    protected SfNumberBaseHolder createNewHolder(ViewParent parent) {
        return new SfNumberBaseHolder();
    }

    /**
     * Layout inflated unless layout(int) overrides it; it must bind as a DiscountBinding, since
     * the parent reads every label and the discount group through that binding.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.sf_item_cell_number_discount;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
            final SfNumberBaseHolder object, final int position_epoxyGeneratedModel) {
        // Fails if the model's state differs from what addTo recorded, which catches changes made
        // after the model was given to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);

    }

    @Override
    public void handlePostBind(final SfNumberBaseHolder object, int position) {
        // The listener runs after the parent has filled the views; the check after it catches any
        // setter called during bind or by the listener.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(SfNumberBaseHolder holder) {
        super.unbind(holder);
    }

    /**
     * Each id overload sets, through the parent, the stable id Epoxy uses to match this cell
     * across builds, and returns this so configuration can be chained before addTo.
     */
    @Override
    public SfNumberDiscountedListModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SfNumberDiscountedListModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SfNumberDiscountedListModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SfNumberDiscountedListModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SfNumberDiscountedListModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SfNumberDiscountedListModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Replaces the default layout for this instance only; the replacement still has to bind as a
     * DiscountBinding.
     */
    @Override
    public SfNumberDiscountedListModel layout(@LayoutRes int arg0) {
        super.layout(arg0);
        return this;
    }

    /**
     * show, show(boolean) and hide change the item's visibility through the parent and return this
     * for chaining.
     */
    @Override
    public SfNumberDiscountedListModel show() {
        super.show();
        return this;
    }

    @Override
    public SfNumberDiscountedListModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SfNumberDiscountedListModel hide() {
        super.hide();
        return this;
    }

    /**
     * Lets a grid layout give this cell a custom span count; null keeps the default.
     */
    @Override
    public SfNumberDiscountedListModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }

    /**
     * The model is added first and its state recorded afterwards, so later mutation checks compare
     * against everything set up to this point.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Both listeners and the bound listener are compared only by presence, so rebuilding with new
     * listener instances leaves the models equal; only a change in cardItem, through its own
     * equals, or a listener appearing or disappearing makes them differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SfNumberDiscountedListModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SfNumberDiscountedListModel that = (SfNumberDiscountedListModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
            return false;
        }
        if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals in a 31-multiplier chain, with each listener adding only 1 or
     * 0, so models that are equal hash alike.
     */
    @Override
    public int hashCode() {
        int _hashCode = super.hashCode();
        _hashCode = 31 * _hashCode + (boundListener != null ? 1 : 0);
        _hashCode = 31 * _hashCode + 0;
        _hashCode = 31 * _hashCode + 0;
        _hashCode = 31 * _hashCode + 0;
        _hashCode = 31 * _hashCode + (cardItem != null ? cardItem.hashCode() : 0);
        _hashCode = 31 * _hashCode + (onItemClickListener != null ? 1 : 0);
        _hashCode = 31 * _hashCode + (listener != null ? 1 : 0);
        return _hashCode;
    }

    /**
     * Lists the card and both listeners, then appends the parent's description.
     */
    @Override
    public String toString() {
        return "SFNumberDiscountedListModel_{"
                +"cardItem=" + cardItem
                +", onItemClickListener=" + onItemClickListener
                +", listener=" + listener
                + "}"
                + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            SfNumberBaseHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, SfNumberBaseHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Nulls the card and every listener before the parent reset, so a reused instance binds
     * nothing from its previous use.
     */
    @Override
        public SfNumberDiscountedListModel reset() {
        boundListener = null;
        cardItem = null;
        onItemClickListener = null;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * onMutation runs first so that changing a model already added to a controller is reported
     * instead of silently breaking the recorded state.
     */
    public SfNumberDiscountedListModel setCardItem(CardItem cardItem) {
        onMutation();
        this.cardItem = cardItem;
        return this;
    }

    /**
     * Receives the card on click through the parent's handler, so it must be set before the cell
     * can be tapped.
     */
    public SfNumberDiscountedListModel setListener(
            SfPlanViewAllListController.CardItemListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

}
