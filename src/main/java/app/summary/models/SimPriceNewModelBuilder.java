/*
 * Concrete Epoxy model for the newer SIM price row, drawn with the epoxy_summary_item_bold layout.
 * Setters chain after onMutation, and Epoxy's debug validation compares the state recorded when
 * the model was added with its state before and after bind. reset clears the card, summary,
 * divider flag and bind listener. equals and hashCode compare card and summary by value, so Epoxy
 * rebinds only when their content or the divider flag changes. Each id, layout, span and
 * visibility override calls the parent and returns this type.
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
import sa.dalnevan.vm.model.MobileNumberSummary;
import sa.dalnevan.vm.model.SimCard;

public class SimPriceNewModelBuilder extends SimPriceNewModel implements GeneratedModel<SimPriceNewModel.SimPriceNewHolder> {
    /**
     * Enters equals and hashCode only as present or absent; reset clears it and no setter in this
     * class assigns it.
     */
    @Nullable
    private OnModelBoundListener<SimPriceNewModelBuilder, SimPriceNewModel.SimPriceNewHolder> onBindListener;

    @Override
    protected SimPriceNewModel.SimPriceNewHolder createNewHolder(ViewParent parent) {
        return new SimPriceNewModel.SimPriceNewHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_summary_item_bold;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state at add time for the checks in handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, SimPriceNewModel.SimPriceNewHolder dataBinding, final int position) {
        // Before bind, any change made since addTo is reported with this message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final SimPriceNewModel.SimPriceNewHolder object, int position) {
        // The bound listener runs after bind; the check after it catches fields changed by bind or
        // by the listener.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SimPriceNewModel.SimPriceNewHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SimPriceNewModel.SimPriceNewHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SimPriceNewModelBuilder reset() {
        // Own fields are cleared before super.reset so a reused builder carries no card or summary
        // into the next row.
        this.onBindListener = null;
        simCard = null;
        mobileNumberSummary = null;
        showDivider = false;
        super.reset();
        return this;
    }

    public SimPriceNewModelBuilder setShowDivider(boolean showDivider) {
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public SimPriceNewModelBuilder setSimCard(SimCard simCard) {
        onMutation();
        this.simCard = simCard;
        return this;
    }

    public SimPriceNewModelBuilder setMobileNumberSummary(MobileNumberSummary mobileNumberSummary) {
        // As with the other setters, onMutation lets Epoxy refuse this write once the model has
        // been added to a controller.
        onMutation();
        this.mobileNumberSummary = mobileNumberSummary;
        return this;
    }

    @Override
    public String toString() {
        return "SimPriceModelNew_{"
                + "simCard=" + simCard
                + ", mobileNumberSummary=" + mobileNumberSummary
                + ", showDivider=" + showDivider
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimPriceNewModelBuilder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SimPriceNewModelBuilder that = (SimPriceNewModelBuilder) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if (simCard != null ? !simCard.equals(that.simCard) : that.simCard != null) {
            return false;
        }
        if (mobileNumberSummary != null ? !mobileNumberSummary.equals(that.mobileNumberSummary) : that.mobileNumberSummary != null) {
            return false;
        }
        return showDivider == that.showDivider;
    }

    @Override
    public int hashCode() {
        // With super hash h, no bind listener, a null card and summary, and the divider on, the
        // steps give 31^4·h after the empty slots, 31^6·h after card and summary, and 31^7·h + 1
        // at the end.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        // three empty hash slots
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (simCard != null ? simCard.hashCode() : 0);
        result = 31 * result + (mobileNumberSummary != null ? mobileNumberSummary.hashCode() : 0);
        result = 31 * result + (showDivider ? 1 : 0);
        return result;
    }

    @Override
    public SimPriceNewModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder id(@Nullable Number... key) {
        super.id(key);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SimPriceNewModelBuilder hide() {
        super.hide();
        return this;
    }

    @Override
    public SimPriceNewModelBuilder show() {
        super.show();
        return this;
    }

    @Override
    public SimPriceNewModelBuilder show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void unbind(SimPriceNewModel.SimPriceNewHolder object) {
        super.unbind(object);
    }
}
