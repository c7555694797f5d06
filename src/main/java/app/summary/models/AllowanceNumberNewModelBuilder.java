/*
 * Concrete Epoxy model for the newer allowance row, using the epoxy_allowance_new layout. Chained
 * setters fill the parent's fields after onMutation. Epoxy's debug validation then compares the
 * model's state at add time with its state before and after bind. reset clears every field, and
 * equals and hashCode decide when Epoxy treats two instances as showing the same content. Each id,
 * layout, span and visibility override calls the parent and returns this type so builder calls
 * chain.
 */
package app.summary.models;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryAllowanceController;

public class AllowanceNumberNewModelBuilder extends AllowanceNumberNewModel implements GeneratedModel<AllowanceNumberNewModel.AllowanceNumberNewHolder> {
    /**
     * Counted only as present or absent in equals and hashCode; reset clears it and no setter in
     * this class assigns it.
     */
    @Nullable
    private OnModelBoundListener<AllowanceNumberNewModelBuilder, AllowanceNumberNewModel.AllowanceNumberNewHolder> onBindListener;

    @Override
    protected AllowanceNumberNewModel.AllowanceNumberNewHolder createNewHolder(ViewParent parent) {
        return new AllowanceNumberNewModel.AllowanceNumberNewHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_allowance_new;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Stores the state at add time that both bind hooks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, AllowanceNumberNewModel.AllowanceNumberNewHolder dataBinding, final int position) {
        // Before bind, a model changed after addTo is reported with this message and its position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final AllowanceNumberNewModel.AllowanceNumberNewHolder object, int position) {
        // The bound listener gets the model and holder after bind; the check after it catches
        // fields changed by bind or by the listener.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AllowanceNumberNewModel.AllowanceNumberNewHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AllowanceNumberNewModel.AllowanceNumberNewHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AllowanceNumberNewModelBuilder reset() {
        // Clears own fields first, then the parent's, so a reused builder starts with no card, no
        // listeners and the divider off.
        this.onBindListener = null;
        simCard = null;
        showDivider = false;
        allowanceListener = null;
        super.reset();
        return this;
    }

    public AllowanceNumberNewModelBuilder setShowDivider(boolean showDivider) {
        // onMutation runs before the write so Epoxy can refuse changes to a model already added to
        // a controller.
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public AllowanceNumberNewModelBuilder setSimCard(SimCard simCard) {
        onMutation();
        this.simCard = simCard;
        return this;
    }

    public AllowanceNumberNewModelBuilder setAllowanceListener(SummaryAllowanceController.AllowanceListener allowanceListener) {
        onMutation();
        this.allowanceListener = allowanceListener;
        return this;
    }

    @Override
    public String toString() {
        return "AllowanceNumberNewModel_{"
                + "simCard=" + simCard
                + ", showDivider=" + showDivider
                + ", allowanceListener=" + allowanceListener
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        // simCard is compared by value, the divider flag directly, and both listeners only by
        // null-ness; two rows that differ only in which listener object they hold compare equal,
        // so Epoxy does not rebind them.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AllowanceNumberNewModelBuilder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AllowanceNumberNewModelBuilder that = (AllowanceNumberNewModelBuilder) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if (simCard != null ? !simCard.equals(that.simCard) : that.simCard != null) {
            return false;
        }
        if (showDivider != that.showDivider) {
            return false;
        }
        return (allowanceListener == null) == (that.allowanceListener == null);
    }

    @Override
    public int hashCode() {
        // Follows the same fields as equals. With super hash h, no bind listener, a null card, the
        // divider on and no allowance listener, the steps give 31^4·h after the empty slots,
        // 31^5·h after the card, 31^6·h + 1 after the divider, and 31^7·h + 31 at the end.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        // three empty hash slots
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (simCard != null ? simCard.hashCode() : 0);
        result = 31 * result + (showDivider ? 1 : 0);
        result = 31 * result + (allowanceListener == null ? 0 : 1);
        return result;
    }

    @Override
    public AllowanceNumberNewModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder id(@Nullable Number... key) {
        super.id(key);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder hide() {
        super.hide();
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder show() {
        super.show();
        return this;
    }

    @Override
    public AllowanceNumberNewModelBuilder show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void unbind(AllowanceNumberNewModel.AllowanceNumberNewHolder object) {
        super.unbind(object);
    }
}
