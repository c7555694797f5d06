/*
 * Epoxy model for a price detail row, with chained setters for priceDetail and addOnPrice on top
 * of BasePriceDetailItem. Setters call onMutation before they write. equals and hashCode cover
 * both fields, so Epoxy rebinds the row when either one changes. The bind hooks check that the
 * state still matches what it was at addTo. reset sets priceDetail to null and addOnPrice to 0.0,
 * which makes bind skip the texts.
 */
package app.ui.roaming;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.roaming.PriceDetail;

/**
 * Generated file. Do not modify! Representive of the class BasePriceDetailItem.
 */
public class PriceDetailItemModel
        extends BasePriceDetailItem
        implements GeneratedModel<BasePriceDetailItem.PriceDetailItemHolder> {
    /**
     * Optional post-bind callback; only whether it is set takes part in equals and hashCode.
     */
    private OnModelBoundListener<PriceDetailItemModel, BasePriceDetailItem.PriceDetailItemHolder> boundListener;

    @Override
    public PriceDetailItemModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(BasePriceDetailItem.PriceDetailItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the state checks run in handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceDetailItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PriceDetailItemModel that = (PriceDetailItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // PriceDetail equality is delegated to its own equals, and two nulls count as equal.
        if (priceDetail != null ? !priceDetail.equals(that.priceDetail) : that.priceDetail != null) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==,
        // which keeps equals consistent with the bit-based hash below.
        if (Double.compare(that.addOnPrice, addOnPrice) != 0) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_price_detail_item;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (priceDetail != null ? priceDetail.hashCode() : 0);
        long temp;
        // Folds the 64 bits of the double into an int by xoring the high half into the low half,
        // the same scheme Double.hashCode uses. For 0.0 every bit is zero, so this term adds 0.
        temp = Double.doubleToLongBits(addOnPrice);
        _result = 31 * _result + (int) (temp ^ (temp >>> 32));
        return _result;
    }

    /**
     * A change here alters the shown price only for PLAN rows, through updatedPrice at bind.
     */
    public PriceDetailItemModel setAddOnPrice(double addOnPrice) {
        this.onMutation();
        this.addOnPrice = addOnPrice;
        return this;
    }

    @Override
    protected BasePriceDetailItem.PriceDetailItemHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder whose binding is filled in when Epoxy calls bindView.
        return new BasePriceDetailItem.PriceDetailItemHolder();
    }

    @Override
    public void handlePostBind(final BasePriceDetailItem.PriceDetailItemHolder object,
            final int position) {
        // The optional listener runs after the base bind, then the model is checked for changes
        // made during bind.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final BasePriceDetailItem.PriceDetailItemHolder object, final int position) {
        // Checks that no setter changed the model between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PriceDetailItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PriceDetailItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PriceDetailItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PriceDetailItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PriceDetailItemModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public PriceDetailItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public PriceDetailItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PriceDetailItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public String toString() {
        // Prints PriceDetailItem_ as its label, and the bound listener is left out.
        return "PriceDetailItem_{" + "priceDetail=" + priceDetail + ", addOnPrice=" + addOnPrice + "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, BasePriceDetailItem.PriceDetailItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            BasePriceDetailItem.PriceDetailItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * A null detail is allowed; bind then leaves the row's texts as they were.
     */
    public PriceDetailItemModel setPriceDetail(PriceDetail priceDetail) {
        this.onMutation();
        this.priceDetail = priceDetail;
        return this;
    }

    @Override
    public PriceDetailItemModel reset() {
        // Clears this class's fields before the superclass resets its shared state.
        this.boundListener = null;
        this.priceDetail = null;
        this.addOnPrice = 0.0;
        super.reset();
        return this;
    }

    @Override
    public PriceDetailItemModel show() {
        super.show();
        return this;
    }

    @Override
    public PriceDetailItemModel show(boolean show) {
        super.show(show);
        return this;
    }
}
