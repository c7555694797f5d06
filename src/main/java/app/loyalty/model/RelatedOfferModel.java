/*
 * Concrete Epoxy model for a related-offer card, implementing GeneratedModel on top of
 * BaseRelatedOfferModel. Its setters call onMutation before assigning and return this for
 * chaining. equals and hashCode compare the offer by value and the listener and bound action only
 * by presence, so replacing one non-null listener with another does not cause a rebind. The
 * pre-bind and post-bind hooks check that the model was not changed after being added to a
 * controller. Overrides of id, layout, show, hide and span only call the base and narrow the
 * return type.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.loyalty.dashboard.LoyaltyDashboardListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.RelatedOffer;

public class RelatedOfferModel
        extends BaseRelatedOfferModel
        implements GeneratedModel<BaseRelatedOfferModel.RelatedOfferHolder> {

    /**
     * Compared only by whether it is null; reset clears it.
     */
    private OnModelBoundListener<RelatedOfferModel, RelatedOfferHolder> boundAction;

    @Override
    protected RelatedOfferHolder createNewHolder(ViewParent parent) {
        return new RelatedOfferHolder();
    }

    public RelatedOfferModel setOfferDetails(RelatedOffer offerDetails) {
        // Runs before the assignment so that a change to a model already in a controller is
        // caught.
        this.onMutation();
        this.relatedOffer = offerDetails;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight1, float percentVisibleWidth2, int visibleHeight3, int visibleWidth4, RelatedOfferHolder object5) {
        super.onVisibilityChanged(percentVisibleHeight1, percentVisibleWidth2, visibleHeight3, visibleWidth4, object5);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState1, RelatedOfferHolder object2) {
        super.onVisibilityStateChanged(visibilityState1, object2);
    }

    @Override
    public RelatedOfferModel reset() {
        // Clears the offer and listener declared in the base class before the base reset.
        this.boundAction = null;
        this.relatedOffer = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public RelatedOfferModel show() {
        super.show();
        return this;
    }

    @Override
    public RelatedOfferModel show(boolean hide) {
        super.show(hide);
        return this;
    }

    public RelatedOfferModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public void unbind(RelatedOfferHolder object) {
        super.unbind(object);
    }

    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state after adding it, for later comparison in the bind hooks.
        this.addWithDebugValidation(epoxyController);
    }

    public boolean equals(Object object) {
        // Starts false and becomes true only if every check below passes.
        boolean boolean2 = false;
        if (object == this) {
            return true;
        }
        if (!(object instanceof RelatedOfferModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        RelatedOfferModel object2 = (RelatedOfferModel)object;
        // XOR: the models are unequal when exactly one has a bound listener.
        if (this.boundAction != null ^ object2.boundAction != null) {
            return false;
        }
        // Null-safe: two null offers are equal, but one null and one non-null are not.
        if (this.relatedOffer != null ? !this.relatedOffer.equals(object2.relatedOffer) : object2.relatedOffer != null) {
            return false;
        }
        // The last check is listener presence; if both have one or both lack one, the result is
        // true.
        if (!(this.listener != null ^ object2.listener != null)) {
            boolean2 = true;
        }
        return boolean2;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_loyalty_other_offer;
    }

    public int hashCode() {
        // Base hash followed by three zero padding slots, ready for the offer term.
        int n = ((((super.hashCode() * 31 + (this.boundAction == null ? 0 : 1)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        RelatedOffer relatedOffer = this.relatedOffer;
        int n2 = relatedOffer != null ? relatedOffer.hashCode() : 0;
        // For example, with a null offer and a listener set, the result is (n + 0)·31 + 1.
        return (n + n2) * 31 + (this.listener == null ? 0 : 1);
    }

    public RelatedOfferModel setDashboardListener(LoyaltyDashboardListener loyaltyDashboardListener) {
        // A different non-null listener leaves equals and hashCode unchanged, so Epoxy will not
        // rebind for it alone.
        this.onMutation();
        this.listener = loyaltyDashboardListener;
        return this;
    }

    public void handlePostBind(RelatedOfferHolder relatedOfferHolder, int n) {
        // The bound listener runs before validation, so any change it makes to the model fails the
        // check.
        if (this.boundAction != null) {
            this.boundAction.onModelBound(this, relatedOfferHolder, n);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, RelatedOfferHolder relatedOfferHolder, int n) {
        // Catches changes made between adding the model and binding it.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    public RelatedOfferModel hide() {
        super.hide();
        return this;
    }

    public RelatedOfferModel id(long l) {
        super.id(l);
        return this;
    }

    public RelatedOfferModel id(long l, long l2) {
        super.id(l, l2);
        return this;
    }

    public String toString() {
        // The offer appears through RelatedOffer.toString, and the listener through its own
        // toString.
        return "LoyaltyOtherOfferModel_{offerDetails=" + this.relatedOffer + ", dashboardListener=" + this.listener + "}" + super.toString();
    }

    public RelatedOfferModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public RelatedOfferModel id(CharSequence charSequence, long l) {
        super.id(charSequence, l);
        return this;
    }

    public RelatedOfferModel id(CharSequence charSequence, CharSequence ... charSequenceArray) {
        super.id(charSequence, charSequenceArray);
        return this;
    }

    public RelatedOfferModel id(Number ... numberArray) {
        super.id(numberArray);
        return this;
    }

    public RelatedOfferModel layout(@LayoutRes int n) {
        super.layout(n);
        return this;
    }
}
