/*
 * Concrete Epoxy model for the promo offer row, written in the form of an Epoxy-generated model.
 * Each setter calls onMutation, stores its value and returns this for chaining. equals and
 * hashCode decide whether Epoxy's diff rebinds the row, and they also decide whether the debug
 * checks in handlePreBind and handlePostBind see a change made after addTo. The id, layout, show,
 * hide and span overrides only narrow the return type so chains keep PromoItemModel. reset clears
 * the data fields so the instance can be reused.
 */
package app.offers.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.offers.listeners.OnOfferActionListener;
import app.model.process.JourneyType;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.offers.OfferItem;

public class PromoItemModel extends PromoItemBaseModel
        implements GeneratedModel<PromoItemBaseModel.PromoItemHolder> {

    /**
     * Optional callback told about each bind in handlePostBind; it is skipped while null, and
     * reset clears it.
     */
    private OnModelBoundListener<
                    PromoItemModel, PromoItemBaseModel.PromoItemHolder>
            onModelBoundListener_Old;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout's root view is what PromoItemHolder.bindView turns into
        // EpoxyAvailableOfferItemBinding, so its ids must match that binding.
        return R.layout.epoxy_available_offer_item;
    }

    @Override
    public void unbind(PromoItemBaseModel.PromoItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation comes after super.addTo so that, when Epoxy's debug validation is
        // on, the hash at the moment of adding is recorded for the later validate calls.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Fields are compared one by one, with null equal to null; the listener and the bound
        // callback count only as present or absent, so swapping one listener instance for another
        // does not make Epoxy treat the model as changed or rebind the row.
        if (o == this) return true;
        if (!(o instanceof PromoItemModel)) return false;
        if (!super.equals(o)) return false;
        PromoItemModel that = (PromoItemModel) o;
        if ((onModelBoundListener_Old == null)
                != (that.onModelBoundListener_Old == null)) {
            return false;
        }
        if (offer != null ? !offer.equals(that.offer) : that.offer != null) return false;
        if ((listener == null) != (that.listener == null)) return false;
        if (promotion != null ? !promotion.equals(that.promotion) : that.promotion != null) {
            return false;
        }
        if (processType != null ? !processType.equals(that.processType) : that.processType != null) {
            return false;
        }
        if (isBottomSheetOffers != null ? !isBottomSheetOffers.equals(that.isBottomSheetOffers) : that.isBottomSheetOffers != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each term is folded in as 31 * result + term, and the listener and
        // callback add 1 when set and 0 when null. Because the validate calls compare this hash, a
        // change to offer, promotion, processType or the flag after addTo is caught, but replacing
        // a listener is not.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Old != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (offer != null ? offer.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (promotion != null ? promotion.hashCode() : 0);
        result = 31 * result + (processType != null ? processType.hashCode() : 0);
        result = 31 * result + (isBottomSheetOffers != null ? isBottomSheetOffers.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PromoItemModel_{"
                + "offerItem="
                + offer
                + ", listenerPromo="
                + listener
                + ", promotion="
                + promotion
                + ", processType="
                + processType
                + ", isBottomSheetOffers="
                + isBottomSheetOffers
                + "}"
                + super.toString();
    }

    @Override
    protected PromoItemBaseModel.PromoItemHolder createNewHolder(ViewParent parent) {
        // The parent is not used; the holder has no binding until Epoxy calls its bindView with
        // the inflated view.
        return new PromoItemBaseModel.PromoItemHolder();
    }

    @Override
    public void handlePostBind(PromoItemBaseModel.PromoItemHolder object, int position) {
        // Runs after bind: first notifies the bound callback with the adapter position, then
        // checks that bind itself did not change any field counted in hashCode.
        if (onModelBoundListener_Old != null) {
            onModelBoundListener_Old.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PromoItemBaseModel.PromoItemHolder object, int position) {
        // Runs before bind and fails in debug validation if a hashed field changed between addTo
        // and this bind.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PromoItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PromoItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PromoItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PromoItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PromoItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PromoItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PromoItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * onMutation runs before the write so Epoxy's validation can flag a change to a model that was
     * already added; the new offer shows at the next bind.
     */
    public PromoItemModel setOffer(OfferItem offerItem) {
        onMutation();
        this.offer =  offerItem;
        return this;
    }

    /**
     * This still goes through onMutation even though equals and hashCode only look at whether a
     * listener is set.
     */
    public PromoItemModel setListener(
            OnOfferActionListener listenerPromo) {
        onMutation();
        this.listener =  listenerPromo;
        return this;
    }

    public PromoItemModel setProcessType(JourneyType processType) {
        onMutation();
        this.processType =  processType;
        return this;
    }

    /**
     * Stores the boxed flag that bindViews checks together with offer.isApplied() for the
     * ESIM_DOUBLE_DATA row.
     */
    public PromoItemModel setBottomSheetOffers(Boolean isBottomSheetOffers) {
        onMutation();
        this.isBottomSheetOffers =  isBottomSheetOffers;
        return this;
    }

    @Override
    public PromoItemModel show() {
        super.show();
        return this;
    }

    @Override
    public PromoItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PromoItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PromoItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Overridden only to hand the visibility values to the base class unchanged.
     */
    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            PromoItemBaseModel.PromoItemHolder object) {
        super.onVisibilityChanged(
                percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PromoItemBaseModel.PromoItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public PromoItemModel reset() {
        onModelBoundListener_Old = null;
        offer = null;
        listener = null;
        promotion = null;
        processType = null;
        isBottomSheetOffers = null;
        super.reset();
        return this;
    }
}
