/*
 * Epoxy model that shows one payment option row (add card, debit card or KNET) in the card bottom
 * sheet, using the PaymentOptionHolder and click handling from PaymentOptionModelBase. Callers set
 * the option and a listener through the chained setters and then add the model to an
 * EpoxyController. During bind, the base class reads paymentOption and listener to pick the row's
 * text and its click target. equals and hashCode decide when Epoxy treats the row as changed. The
 * pre- and post-bind hooks check that neither a setter nor the bound listener altered that state
 * after the model was added.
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

import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardBottomSheetController;

public class AddCreditCardBottomSheetModel extends PaymentOptionModelBase
        implements GeneratedModel<PaymentOptionModelBase.PaymentOptionHolder> {
    /**
     * Callback run after each bind in handlePostBind. Nothing in this class assigns it, reset
     * clears it, and only whether it is present enters equals and hashCode.
     */
    private OnModelBoundListener<AddCreditCardBottomSheetModel, PaymentOptionModelBase.PaymentOptionHolder> boundListener;

    @Override
    protected PaymentOptionHolder createNewHolder(ViewParent parent) {
        // The holder starts without a binding; PaymentOptionHolder.bindView fills it from the
        // inflated view before bind uses it.
        return new PaymentOptionHolder();
    }

    @Override
    public int hashCode() {
        // Folds the fields that equals checks into one hash, so equal models get equal values.
        // Listeners add only 1 or 0 for present or absent, while paymentOption adds its own enum
        // hash, or 0 when null.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (paymentOption != null ? paymentOption.hashCode() : 0);
        result = 31 * result + (listener == null ? 0 : 1);
        return result;

    }

    /**
     * onMutation runs before the write so Epoxy can refuse a change to a model already added to a
     * controller. Returning this lets the calls chain.
     */
    public AddCreditCardBottomSheetModel setType(PaymentOption paymentOption) {
        onMutation();
        this.paymentOption = paymentOption;
        return this;
    }

    /**
     * Kept for the base class click handlers; while it is null, every tap on the row does nothing.
     */
    public AddCreditCardBottomSheetModel setListener(CreditCardBottomSheetController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eventProxy, PaymentOptionModelBase.PaymentOptionHolder holder, int position) {
        // Compares the current state with what was recorded when the model was added, and fails if
        // a setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
                + "and being bound.", position);

    }

    @Override
    public void handlePostBind(PaymentOptionModelBase.PaymentOptionHolder holder, int position) {
        // The bound listener runs only after the base bind. The check that follows catches a
        // listener or bind step that changed the model's state.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddCreditCardBottomSheetModel)) return false;
        if (!super.equals(o)) return false;

        AddCreditCardBottomSheetModel that = (AddCreditCardBottomSheetModel) o;

        // Listeners are compared by presence only, so swapping one listener instance for another
        // does not make Epoxy rebind the row. paymentOption is compared by value, and null equals
        // only null.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (paymentOption != null ? !paymentOption.equals(that.paymentOption) : that.paymentOption != null)
            return false;
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Prints paymentOption under the name type, matching the setter setType.
        return "AddCCBottomSheetModel_{" +
                "type=" + paymentOption +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public void unbind(PaymentOptionModelBase.PaymentOptionHolder holder) {
        super.unbind(holder);
    }


    @Override
    public AddCreditCardBottomSheetModel reset() {
        // Clears every field this class owns before the base reset, so the model keeps no option
        // or listener from its earlier use.
        boundListener = null;
        paymentOption = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel show() {
        super.show();
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public AddCreditCardBottomSheetModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AddCreditCardBottomSheetModel hide() {
        super.hide();
        return this;
    }


    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout inflated for this row unless another one is given through layout(int).
        return sa.friendimobile.vm.R.layout.epoxy_add_new_credit_card_bottom_sheet;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base add so the debug validation records the state as added; both bind
        // hooks later compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PaymentOptionModelBase.PaymentOptionHolder rx2Holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rx2Holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PaymentOptionModelBase.PaymentOptionHolder rx2Holder) {
        super.onVisibilityStateChanged(visibilityState, rx2Holder);
    }
}
