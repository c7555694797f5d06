/*
 * Epoxy model for one saved credit card row in the card bottom sheet, built on
 * CreditCardModelBase, which renders the card and forwards taps. A caller sets the card to show,
 * the recurring or non-recurring payment type, the last used card and a listener through chained
 * setters. The caller then adds the model to an EpoxyController, and the base bind reads those
 * fields to fill the number label and the selection button. equals and hashCode compare the three
 * data fields by value and the listeners by presence, so Epoxy rebinds the row only when card data
 * or payment type change. The bind hooks check that this state stayed fixed once the model was
 * added.
 */
package app.payment.cards;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.cache3.RecurringType;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardBottomSheetController;

public class CreditCardBottomSheetModel extends CreditCardModelBase
        implements GeneratedModel<CreditCardModelBase.CreditCardItemHolder> {
    /**
     * Callback run after each bind in handlePostBind. Nothing in this class assigns it, reset
     * clears it, and only its presence counts toward equality.
     */
    private OnModelBoundListener<CreditCardBottomSheetModel, CreditCardModelBase.CreditCardItemHolder> boundListener;

    @Override
    protected CreditCardBottomSheetModel.CreditCardItemHolder createNewHolder(ViewParent parent) {
        // The new holder has no binding yet; CreditCardItemHolder.bindView sets it from the
        // inflated view before bind reads it.
        return new CreditCardBottomSheetModel.CreditCardItemHolder();
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the card, the payment type and lastCC add their own hashes (0 when
        // null), while each listener adds only 1 or 0 for present or absent.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (creditCardDetails != null ? creditCardDetails.hashCode() : 0);
        result = 31 * result + (paymentMethodType != null ? paymentMethodType.hashCode() : 0);
        result = 31 * result + (lastCC != null ? lastCC.hashCode() : 0);
        result = 31 * result + (listener == null ? 0 : 1);
        return result;

    }

    /**
     * The card this row shows. While it is null, the base bind leaves the row unfilled and
     * attaches no click handler.
     */
    public CreditCardBottomSheetModel setCreditCardDetails(CreditCardDetails creditCardDetails) {
        onMutation();
        this.creditCardDetails = creditCardDetails;
        return this;
    }

    /**
     * Decides which default flag of the card ticks the selection button, but only when lastCC is
     * null.
     */
    public CreditCardBottomSheetModel setPaymentMethodType(RecurringType paymentMethodType) {
        onMutation();
        this.paymentMethodType = paymentMethodType;
        return this;
    }

    /**
     * When set, the selection is decided by matching this card's id with the shown card's id, and
     * the payment type is ignored.
     */
    public CreditCardBottomSheetModel setLastCC(CreditCardDetails lastCC) {
        onMutation();
        this.lastCC = lastCC;
        return this;
    }

    /**
     * Receives the shown card when the row is tapped; while it is null, taps do nothing.
     */
    public CreditCardBottomSheetModel setListener(CreditCardBottomSheetController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eventProxy, CreditCardBottomSheetModel.CreditCardItemHolder holder, int position) {
        // Fails if any setter changed the model after it was added to the controller and before
        // this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
                + "and being bound.", position);

    }

    @Override
    public void handlePostBind(CreditCardBottomSheetModel.CreditCardItemHolder holder, int position) {
        // The bound listener runs after the base bind has filled the views. The following check
        // catches any change it or the bind made to the model.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CreditCardBottomSheetModel)) return false;
        if (!super.equals(o)) return false;

        CreditCardBottomSheetModel that = (CreditCardBottomSheetModel) o;

        // Listener fields count only by presence, so a new listener instance alone does not
        // trigger a rebind.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (creditCardDetails != null ? !creditCardDetails.equals(that.creditCardDetails) : that.creditCardDetails != null)
            return false;
        if (paymentMethodType != null ? !paymentMethodType.equals(that.paymentMethodType) : that.paymentMethodType != null)
            return false;
        // For example, two models with the same card and type but lastCC set in one and null in
        // the other are unequal, so Epoxy rebinds the row and its selection can change.
        if (lastCC != null ? !lastCC.equals(that.lastCC) : that.lastCC != null) return false;
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public String toString() {
        return "CreditCardBottomSheetModel_{" +
                "creditCardDetails=" + creditCardDetails +
                ", paymentMethodType=" + paymentMethodType +
                ", lastCC=" + lastCC +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public void unbind(CreditCardBottomSheetModel.CreditCardItemHolder holder) {
        super.unbind(holder);
    }


    @Override
    public CreditCardBottomSheetModel reset() {
        // Clears every field this class owns before the base reset, so the model keeps no card,
        // type or listener from its earlier use.
        boundListener = null;
        creditCardDetails = null;
        paymentMethodType = null;
        lastCC = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public CreditCardBottomSheetModel show() {
        super.show();
        return this;
    }

    @Override
    public CreditCardBottomSheetModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public CreditCardBottomSheetModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CreditCardBottomSheetModel hide() {
        super.hide();
        return this;
    }


    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout inflated for this row unless another one is given through layout(int).
        return sa.friendimobile.vm.R.layout.epoxy_bottom_sheet_cc;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base add so the debug validation records the state as added, which both
        // bind hooks then compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CreditCardBottomSheetModel.CreditCardItemHolder rx2Holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rx2Holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CreditCardBottomSheetModel.CreditCardItemHolder rx2Holder) {
        super.onVisibilityStateChanged(visibilityState, rx2Holder);
    }
}
