/*
 * Concrete Epoxy model for the generate-number banner card: it supplies the holder and layout that
 * its abstract parent binds, and adds chained setters, bind checks and equality for Epoxy's
 * diffing. A controller sets the id and fields, then calls addTo, which records the model's state.
 * From then on, onMutation and the pre-bind and post-bind checks compare against that record, so
 * every setter must run before addTo. equals and hashCode decide whether a rebind is needed, and
 * reset clears the card data, listeners and banner flag so the instance can be reused.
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

public class SfGenerateNumberCardBigModel extends SfGenerateNumberCardModel implements GeneratedModel<SfGenerateNumberCardModel.SfGenerateNumberCardHolder> {
    /**
     * Optional callback run from handlePostBind after each bind, with this model, the holder and
     * the adapter position; reset sets it back to null.
     */
    private OnModelBoundListener<SfGenerateNumberCardBigModel, SfGenerateNumberCardHolder> boundListener;

    /**
     * Returns an empty holder; its binding is filled only when Epoxy passes the inflated view to
     * bindView, before bind reads it.
     */
    @Override
    protected SfGenerateNumberCardHolder createNewHolder(ViewParent parent) {
        return new SfGenerateNumberCardHolder();
    }

    /**
     * Layout inflated for this card unless layout(int) overrides it; BannerBinding is bound
     * against it, so the view must contain the content and title views the parent reads.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_banner_generate_number;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
            final SfGenerateNumberCardHolder object, final int position_epoxyGeneratedModel) {
        // Runs before bind and fails if the model's state differs from what addTo recorded, which
        // catches setter calls made after the model was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);

    }

    @Override
    public void handlePostBind(final SfGenerateNumberCardHolder object, int position) {
        // The listener sees the fully bound holder; the check after it then catches a setter
        // called by bind or by the listener itself.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(SfGenerateNumberCardHolder holder) {
        super.unbind(holder);
    }

    /**
     * Each id overload passes the key to the parent, which sets the stable id Epoxy uses to match
     * models across builds, and returns this for chaining; the id has to be set before addTo.
     */
    @Override
    public SfGenerateNumberCardBigModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SfGenerateNumberCardBigModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SfGenerateNumberCardBigModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SfGenerateNumberCardBigModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SfGenerateNumberCardBigModel id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SfGenerateNumberCardBigModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Replaces the default layout for this instance; the new layout still has to bind as a
     * BannerBinding.
     */
    @Override
    public SfGenerateNumberCardBigModel layout(@LayoutRes int arg0) {
        super.layout(arg0);
        return this;
    }

    /**
     * show, show(boolean) and hide toggle the item's visibility through the parent and return this
     * so the call can be chained.
     */
    @Override
    public SfGenerateNumberCardBigModel show() {
        super.show();
        return this;
    }

    @Override
    public SfGenerateNumberCardBigModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SfGenerateNumberCardBigModel hide() {
        super.hide();
        return this;
    }

    /**
     * Lets a grid layout give this card a custom span count; null keeps the default span.
     */
    @Override
    public SfGenerateNumberCardBigModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }

    /**
     * The model is added first, then its state is recorded, so the record covers everything set
     * before this call.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Listeners are compared only by presence, so a new listener instance on each rebuild does not
     * count as a change; cardItem uses its own equals and isSingleBanner is compared directly. Two
     * models with equal cardItem, both isSingleBanner true and different non-null listeners are
     * equal, so the view is not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SfGenerateNumberCardBigModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SfGenerateNumberCardBigModel that = (SfGenerateNumberCardBigModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (isSingleBanner != that.isSingleBanner) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same fields as equals in a 31-multiplier chain, with listeners contributing only 1
     * or 0, so models that are equal get equal hashes.
     */
    @Override
    public int hashCode() {
        int _hashCode = super.hashCode();
        _hashCode = 31 * _hashCode + (boundListener != null ? 1 : 0);
        _hashCode = 31 * _hashCode + 0;
        _hashCode = 31 * _hashCode + 0;
        _hashCode = 31 * _hashCode + 0;
        _hashCode = 31 * _hashCode + (cardItem != null ? cardItem.hashCode() : 0);
        _hashCode = 31 * _hashCode + (listener != null ? 1 : 0);
        _hashCode = 31 * _hashCode + (isSingleBanner ? 1 : 0);
        return _hashCode;
    }

    @Override
    public String toString() {
        return "SfGenerateNumberCardBigModel_{"
                +"cardItem=" + cardItem
                +", listener=" + listener
                +", isSingleBanner=" + isSingleBanner
                + "}"
                + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            SfGenerateNumberCardHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, SfGenerateNumberCardHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Clears this model's fields before the parent reset, leaving no card, no listeners and
     * isSingleBanner false.
     */
    @Override
        public SfGenerateNumberCardBigModel reset() {
        boundListener = null;
        cardItem = null;
        listener = null;
        isSingleBanner = false;
        super.reset();
        return this;
    }

    /**
     * onMutation runs before the assignment so that a change to a model already added to a
     * controller is reported instead of quietly altering the state Epoxy has diffed.
     */
    public SfGenerateNumberCardBigModel setCardItem(CardItem cardItem) {
        onMutation();
        this.cardItem = cardItem;
        return this;
    }

    public SfGenerateNumberCardBigModel setListener(
            SfPlanViewAllListController.CardItemListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * true gives a full-width banner with margins on every side; false gives the fixed-width
     * banner, as applyLayoutParams in the parent decides.
     */
    public SfGenerateNumberCardBigModel setSingleBanner(boolean isSingleBanner) {
        onMutation();
        this.isSingleBanner = isSingleBanner;
        return this;
    }

}
