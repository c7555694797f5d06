/*
 * Concrete Epoxy model for the allowance row. It supplies the holder and layout, and offers
 * chained setters for the fields its parent binds. Through Epoxy's debug validation it checks that
 * those fields stay unchanged from being added to a controller until bound. Setters call
 * onMutation before writing, reset returns every field to its default, and equals and hashCode
 * decide whether Epoxy treats two models as the same content. Each id, layout, span and visibility
 * override calls the parent and returns this type so calls can be chained.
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

public class AllowanceNumberModelBuilder extends AllowanceNumberModel implements GeneratedModel<AllowanceNumberModel.AllowanceNumberHolder> {
    /**
     * Compared only by whether it is null in equals and hashCode; reset clears it and no setter in
     * this class assigns it.
     */
    @Nullable
    private OnModelBoundListener<AllowanceNumberModelBuilder, AllowanceNumberModel.AllowanceNumberHolder> onBindListener;

    @Override
    protected AllowanceNumberModel.AllowanceNumberHolder createNewHolder(ViewParent parent) {
        return new AllowanceNumberModel.AllowanceNumberHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_allowance;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when added so handlePreBind and handlePostBind can detect
        // later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, AllowanceNumberModel.AllowanceNumberHolder dataBinding, final int position) {
        // Runs before bind; any difference from the state recorded in addTo is reported with this
        // message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final AllowanceNumberModel.AllowanceNumberHolder object, int position) {
        // The bound listener runs after bind, and the second check then catches any field that
        // bind or the listener changed.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AllowanceNumberModel.AllowanceNumberHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AllowanceNumberModel.AllowanceNumberHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AllowanceNumberModelBuilder reset() {
        // Own fields are cleared before super.reset, leaving no SIM card, no listeners and a
        // hidden divider.
        this.onBindListener = null;
        simCard = null;
        showDivider = false;
        allowanceListener = null;
        super.reset();
        return this;
    }

    public AllowanceNumberModelBuilder setShowDivider(boolean showDivider) {
        // onMutation lets Epoxy reject the change if the model was already added to a controller,
        // so setters belong before addTo.
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public AllowanceNumberModelBuilder setSimCard(SimCard simCard) {
        onMutation();
        this.simCard = simCard;
        return this;
    }

    public AllowanceNumberModelBuilder setAllowanceListener(SummaryAllowanceController.AllowanceListener allowanceListener) {
        onMutation();
        this.allowanceListener = allowanceListener;
        return this;
    }

    @Override
    public String toString() {
        return "AllowanceNumberModel_{"
                + "simCard=" + simCard
                + ", showDivider=" + showDivider
                + ", allowanceListener=" + allowanceListener
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        // simCard is compared with its own equals, while both listeners count only as present or
        // absent; two rows for the same card with different listener objects compare equal, so
        // replacing a listener alone does not make Epoxy rebind the row.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AllowanceNumberModelBuilder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AllowanceNumberModelBuilder that = (AllowanceNumberModelBuilder) o;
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
        // Mirrors equals: listeners add 1 or 0 and simCard adds its own hash. For example, with
        // super hash h, no bind listener, a null card, no divider and a listener set, the steps
        // give 31h, then 31^4·h after the empty slots, then 31^6·h, and finally 31^7·h + 1.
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
    public AllowanceNumberModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder id(@Nullable Number... key) {
        super.id(key);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder hide() {
        super.hide();
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder show() {
        super.show();
        return this;
    }

    @Override
    public AllowanceNumberModelBuilder show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void unbind(AllowanceNumberModel.AllowanceNumberHolder object) {
        super.unbind(object);
    }
}
