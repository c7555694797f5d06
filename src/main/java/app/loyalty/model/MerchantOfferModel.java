/*
 * Epoxy model for one merchant offer row drawn with the epoxy_merchant_offers_item layout; it
 * keeps an offer and a dashboard listener in fields of MerchantOfferModelBase. Each setter records
 * a mutation and returns the model for chaining. addTo records the model's state, and
 * handlePreBind and handlePostBind check that it has not changed before or during binding. equals
 * and hashCode compare the offer by value and the two listeners only by whether they are null, and
 * these methods decide when Epoxy treats the row as changed.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.OfferDetail;

public class MerchantOfferModel extends MerchantOfferModelBase
        implements GeneratedModel<MerchantOfferModelBase.MerchantOfferHolder> {

    private OnModelBoundListener<MerchantOfferModel, MerchantOfferModelBase.MerchantOfferHolder> onModelBoundListener;

    /**
     * onMutation comes before the write, so the mutation check runs while the old offer is still
     * in place; returning this allows chained calls.
     */
    public MerchantOfferModel setOffer(OfferDetail offer) {
        onMutation();
        this.offer = offer;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, MerchantOfferModelBase.MerchantOfferHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MerchantOfferModelBase.MerchantOfferHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Nulls the offer, the dashboard listener and the bound listener before the superclass resets
     * its own state, so a recycled model carries nothing over.
     */
    @Override
    public MerchantOfferModel reset() {
        onModelBoundListener = null;
        offer = null;
        dashboardListener = null;
        super.reset();
        return this;
    }

    @Override
    public MerchantOfferModel show() {
        super.show();
        return this;
    }

    @Override
    public MerchantOfferModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public MerchantOfferModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(MerchantOfferModelBase.MerchantOfferHolder holder) {
        super.unbind(holder);
    }

    /**
     * Adding first and then calling addWithDebugValidation records the state that the bind hooks
     * later compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Two models with different non-null dashboard listeners are still equal, so swapping only the
     * listener does not cause a rebind. The offer must match by OfferDetail.equals, or both offers
     * must be null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MerchantOfferModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MerchantOfferModel that = (MerchantOfferModel) o;
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        OfferDetail offer = this.offer;
        if (offer != null ? !offer.equals(that.offer) : that.offer != null) {
            return false;
        }
        return (dashboardListener == null ? 1 : 0) == (that.dashboardListener == null ? 1 : 0);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_merchant_offers_item;
    }

    /**
     * For example, with no offer and a dashboard listener set, the hash is result * 31 + 1; the
     * same model without a listener gives result * 31. Attaching or removing a listener changes
     * the hash, but which listener is attached does not.
     */
    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0)
                * 31;
        OfferDetail offer = this.offer;
        return (result + (offer != null ? offer.hashCode() : 0)) * 31 + (dashboardListener == null ? 0 : 1);
    }

    @Override
    protected MerchantOfferModelBase.MerchantOfferHolder createNewHolder(ViewParent parent) {
        return new MerchantOfferModelBase.MerchantOfferHolder();
    }

    /**
     * Like setOffer, this calls onMutation before changing the field, so a change made after the
     * model was added is caught.
     */
    public MerchantOfferModel setDashboardListener(LoyaltyDashboardListener listener) {
        onMutation();
        dashboardListener = listener;
        return this;
    }

    /**
     * The bound listener runs first and the state check second, so changes made inside that
     * callback are also detected.
     */
    @Override
    public void handlePostBind(MerchantOfferModelBase.MerchantOfferHolder holder, int position) {
        OnModelBoundListener<MerchantOfferModel, MerchantOfferModelBase.MerchantOfferHolder> listener =
                this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails when a setter ran between addTo and binding, because the recorded state no longer
     * matches.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, MerchantOfferModelBase.MerchantOfferHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public MerchantOfferModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MerchantOfferModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "MerchantOfferModel_{offer=" + offer + ", dashboardListener=" + dashboardListener + "}"
                + super.toString();
    }

    @Override
    public MerchantOfferModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MerchantOfferModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MerchantOfferModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MerchantOfferModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MerchantOfferModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MerchantOfferModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
