/*
 * Concrete list model for the newer number row, built on SummaryNumberNewBase with the
 * epoxy_summary_number_new layout and a new holder for each view. Changing the card through
 * setSimCard records a mutation first, so a change after adding can be detected. Equality and
 * hashing cover only superclass state, whether a bound listener is set, and the SIM card. These
 * are the values that handlePreBind and handlePostBind check against the state captured when the
 * model was added. The builder overrides return this for chaining.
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

public class SummaryNumberNewModel extends SummaryNumberNewBase implements GeneratedModel<SummaryNumberNewBase.SummaryNumberNewHolder> {
    private OnModelBoundListener<SummaryNumberNewModel, SummaryNumberNewBase.SummaryNumberNewHolder> boundListener;

    /**
     * Registration with debug validation comes after the superclass add so the captured state
     * includes everything set before adding.
     */
    @Override public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Equality needs superclass agreement, matching presence or absence of a bound listener, and
     * equal or both-null SIM cards; two different listeners still count as equal.
     */
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SummaryNumberNewModel)) return false;
        if (!super.equals(o)) return false;
        SummaryNumberNewModel that = (SummaryNumberNewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (simCard != null ? !simCard.equals(that.simCard) : that.simCard != null) return false;
        return true;
    }

    @Override @LayoutRes protected int getDefaultLayout() { return R.layout.epoxy_summary_number_new; }

    @Override public void unbind(SummaryNumberNewBase.SummaryNumberNewHolder holder) {
        super.unbind(holder);
    }

    /**
     * Each step multiplies by 31; the three constant terms add nothing. With a superclass hash of
     * 2, no listener and no card, the result is 2 times 28629151, which is 57258302.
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

    @Override protected SummaryNumberNewBase.SummaryNumberNewHolder createNewHolder(ViewParent parent) {
        return new SummaryNumberNewBase.SummaryNumberNewHolder();
    }

    /**
     * Notifies the optional listener before validating, so changes made inside the listener are
     * also caught.
     */
    @Override public void handlePostBind(SummaryNumberNewBase.SummaryNumberNewHolder object, int position) {
        if (boundListener != null) boundListener.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks for changes made between adding the model and binding its view.
     */
    @Override public void handlePreBind(EpoxyViewHolder viewHolder, SummaryNumberNewBase.SummaryNumberNewHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Like the other builder overrides, this forwards to the superclass and returns this class for
     * chaining.
     */
    @Override public SummaryNumberNewModel hide() { super.hide(); return this; }

    @Override public SummaryNumberNewModel id(long id) { super.id(id); return this; }

    @Override public SummaryNumberNewModel id(long id1, long id2) { super.id(id1, id2); return this; }

    @Override public SummaryNumberNewModel id(@Nullable CharSequence key) { super.id(key); return this; }

    @Override public SummaryNumberNewModel id(@Nullable CharSequence key, long id) { super.id(key, id); return this; }

    @Override public SummaryNumberNewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) { super.id(key, otherKeys); return this; }

    @Override public SummaryNumberNewModel id(@Nullable Number... hashCodes) { super.id(hashCodes); return this; }

    @Override public SummaryNumberNewModel layout(@LayoutRes int layoutRes) { super.layout(layoutRes); return this; }

    @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibilityStateChanged, int height, SummaryNumberNewBase.SummaryNumberNewHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityStateChanged, height, object);
    }

    @Override public String toString() { return "SummaryNumberNewModel_{" + "simCard=" + simCard + "}" + super.toString(); }

    @Override public void onVisibilityStateChanged(int visibilityState, SummaryNumberNewBase.SummaryNumberNewHolder object) {super.onVisibilityStateChanged(visibilityState, object); }

    /**
     * Both fields are cleared before the superclass reset so a reused model starts without a card
     * or listener.
     */
    @Override public SummaryNumberNewModel reset() { boundListener = null; simCard = null; super.reset(); return this; }

    @Override public SummaryNumberNewModel show() { super.show(); return this; }

    @Override public SummaryNumberNewModel show(boolean show) { super.show(show); return this; }

    // region Epoxy Attribute
    public SummaryNumberNewModel setSimCard(SimCard simCard) { this.onMutation();this.simCard = simCard; return this; }
    // endregion

    @Override public SummaryNumberNewModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) { super.spanSizeOverride(spanSizeOverride); return this; }
}
