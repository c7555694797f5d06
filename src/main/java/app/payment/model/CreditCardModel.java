/*
 * Concrete Epoxy model for the saved-card row. Its chainable setters fill the base-class fields,
 * and equals and hashCode decide whether the row needs rebinding. Each setter calls onMutation
 * before writing. addTo records a validation baseline, and handlePreBind and handlePostBind then
 * fail if state changed after adding or during bind. The id, layout, span, show and hide overrides
 * only narrow the return type so chains keep the card setters. reset returns every field to its
 * default.
 */
package app.payment.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.payment.callback.CreditCardCallback;

import app.time.DateTimeHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.CreditCardDetails;

public class CreditCardModel extends BaseCreditCardModel implements GeneratedModel<BaseCreditCardModel.Holder> {

    /**
     * When non-null, handlePostBind calls it after each bind. equals and hashCode only look at
     * whether it is present, not at which instance it is.
     */
    private OnModelBoundListener<CreditCardModel, BaseCreditCardModel.Holder> onModelBoundListener_epoxyGeneratedModel;

    public CreditCardModel creditCardDetails(CreditCardDetails creditCardDetails) {
        // onMutation runs before the write so Epoxy can reject a change to a model that has
        // already been added to a controller. The four setters follow the same order.
        onMutation();
        this.creditCardDetails = creditCardDetails;
        return this;
    }

    public CreditCardModel listener(CreditCardCallback listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public CreditCardModel timeServer(DateTimeHolder timeServer) {
        onMutation();
        this.timeServer = timeServer;
        return this;
    }

    public CreditCardModel defaultPaymentId(long defaultPaymentId) {
        onMutation();
        this.defaultPaymentId = defaultPaymentId;
        return this;
    }

    /**
     * Each id overload delegates unchanged and returns this as CreditCardModel, so a chain such as
     * id(5).creditCardDetails(d) still compiles.
     */
    @Override public CreditCardModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override public CreditCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override public CreditCardModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override public CreditCardModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override public CreditCardModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override public CreditCardModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override public CreditCardModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override public CreditCardModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, BaseCreditCardModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override public void onVisibilityStateChanged(int visibilityState, BaseCreditCardModel.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * All four data fields go back to their defaults, including defaultPaymentId 0, so a reused
     * model does not carry the previous card into the next bind.
     */
    @Override public CreditCardModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        this.creditCardDetails = null;
        this.timeServer = null;
        this.listener = null;
        this.defaultPaymentId = 0L;
        super.reset();
        return this;
    }

    @Override public CreditCardModel show() {
        super.show();
        return this;
    }

    @Override public CreditCardModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override public CreditCardModel hide() {
        super.hide();
        return this;
    }

    @Override public void unbind(BaseCreditCardModel.Holder holder) {
        super.unbind(holder);
    }

    @Override public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The debug-validation add stores the model's state as the baseline that the two
        // validateStateHasNotChangedSinceAdded checks compare against.
        addWithDebugValidation(epoxyController);
    }

    /**
     * Card details and the server clock are compared by value. Both callbacks are compared only by
     * null-ness, so swapping one listener for another does not count as a change and does not
     * force a rebind.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreditCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CreditCardModel that = (CreditCardModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (creditCardDetails != null ? !creditCardDetails.equals(that.creditCardDetails) : that.creditCardDetails != null) {
            return false;
        }
        if (timeServer != null ? !timeServer.equals(that.timeServer) : that.timeServer != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return defaultPaymentId == that.defaultPaymentId;
    }

    /**
     * Must use the same fields as equals, with each listener reduced to 1 or 0. The long id is
     * folded to an int by XORing its high and low halves. For example, (1L << 32) | 5 gives 1 ^ 5
     * = 4.
     */
    @Override public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // slots for listeners this model never holds
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (creditCardDetails != null ? creditCardDetails.hashCode() : 0);
        result = 31 * result + (timeServer != null ? timeServer.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (int) (defaultPaymentId ^ (defaultPaymentId >>> 32));
        return result;
    }

    /**
     * Used when layout(...) has not set a different resource.
     */
    @Override @LayoutRes protected int getDefaultLayout() {
        return R.layout.epoxy_credit_card;
    }

    @Override protected BaseCreditCardModel.Holder createNewHolder(ViewParent parent) {
        return new BaseCreditCardModel.Holder();
    }

    /**
     * Runs before bind and fails if any setter changed the model after addTo.
     */
    @Override public void handlePreBind(final EpoxyViewHolder holder,
            final BaseCreditCardModel.Holder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound callback runs before the second check, so a callback that mutates the model is
     * caught as well.
     */
    @Override public void handlePostBind(final BaseCreditCardModel.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Field labels use the setter names, followed by the base-class string.
     */
    @Override public String toString() {
        return "CreditCardModel_{" +
                "creditCardDetails=" + creditCardDetails +
                ", timeServer=" + timeServer +
                ", listener=" + listener +
                ", defaultPaymentId=" + defaultPaymentId +
                "}" + super.toString();
    }

}
