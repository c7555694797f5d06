/*
 * Concrete list model for the number row, built on SummaryNumberBase with the epoxy_summary_number
 * layout and a fresh holder per view. setSimCard records a mutation before storing the card.
 * equals and hashCode depend only on superclass state, whether a bound listener is present, and
 * the SIM card. handlePreBind and handlePostBind check that this state has not changed since the
 * model was added to a controller. The overridden builder methods call the superclass and return
 * this, so calls can be chained on this type.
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

public class SummaryNumberModel extends SummaryNumberBase implements GeneratedModel<SummaryNumberBase.SummaryNumberHolder> {
    private OnModelBoundListener<SummaryNumberModel, SummaryNumberBase.SummaryNumberHolder> boundListener;

    /**
     * Adds through the superclass, then registers with debug validation so later changes can be
     * checked against the state captured at this point.
     */
    @Override public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Two models are equal only when the superclass agrees, both have or both lack a bound
     * listener, and their SIM cards are equal or both null; the listener object itself is never
     * compared.
     */
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SummaryNumberModel)) return false;
        if (!super.equals(o)) return false;
        SummaryNumberModel that = (SummaryNumberModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (simCard != null ? !simCard.equals(that.simCard) : that.simCard != null) return false;
        return true;
    }

    @Override @LayoutRes protected int getDefaultLayout() { return R.layout.epoxy_summary_number; }

    @Override public void unbind(SummaryNumberHolder holder) {
        super.unbind(holder);
    }

    /**
     * Uses the same inputs as equals: with a superclass hash of 1, no listener and no SIM card,
     * each step multiplies by 31 and adds nothing, giving 31 to the fifth, 28629151.
     */
    @Override public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (simCard != null ? simCard.hashCode() : 0);
        return result;
    }

    @Override protected SummaryNumberHolder createNewHolder(ViewParent parent) {
        return new SummaryNumberHolder();
    }

    /**
     * The listener runs before the check, so a listener that changes the model during binding is
     * reported too.
     */
    @Override public void handlePostBind(SummaryNumberHolder object, int position) {
        if (boundListener != null) boundListener.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind, catching changes made after the model was added but before its view was
     * filled.
     */
    @Override public void handlePreBind(EpoxyViewHolder viewHolder, SummaryNumberHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * These builder overrides only forward to the superclass and narrow the return type so chained
     * calls keep this class.
     */
    @Override public SummaryNumberModel hide() { super.hide(); return this; }

    @Override public SummaryNumberModel id(long id) { super.id(id); return this; }

    @Override public SummaryNumberModel id(long id1, long id2) { super.id(id1, id2); return this; }

    @Override public SummaryNumberModel id(@Nullable CharSequence key) { super.id(key); return this; }

    @Override public SummaryNumberModel id(@Nullable CharSequence key, long id) { super.id(key, id); return this; }

    @Override public SummaryNumberModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) { super.id(key, otherKeys); return this; }

    @Override public SummaryNumberModel id(@Nullable Number... hashCodes) { super.id(hashCodes); return this; }

    @Override public SummaryNumberModel layout(@LayoutRes int layoutRes) { super.layout(layoutRes); return this; }

    @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibilityStateChanged, int height, SummaryNumberHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityStateChanged, height, object);
    }

    /**
     * Prints the SIM card first, then appends the superclass text.
     */
    @Override public String toString() { return "SummaryNumberModel_{" + "simCard=" + simCard + "}" + super.toString(); }

    @Override public void onVisibilityStateChanged(int visibilityState, SummaryNumberHolder object) {super.onVisibilityStateChanged(visibilityState, object); }

    /**
     * Clears both fields before the superclass reset so a reused model carries no earlier SIM card
     * or listener.
     */
    @Override public SummaryNumberModel reset() { boundListener = null; simCard = null; super.reset(); return this; }

    @Override public SummaryNumberModel show() { super.show(); return this; }

    @Override public SummaryNumberModel show(boolean show) { super.show(show); return this; }

    // region Epoxy Attribute
    public SummaryNumberModel setSimCard(SimCard simCard) { this.onMutation();this.simCard = simCard; return this; }
    // endregion

    @Override public SummaryNumberModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) { super.spanSizeOverride(spanSizeOverride); return this; }
}
