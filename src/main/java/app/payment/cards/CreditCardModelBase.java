/*
 * Binds a saved credit card into a CreditCardItemBinding row and reports taps on the row to the
 * bottom sheet listener. Subclasses supply the fields. bind shows the short card number and ticks
 * the selection button, either by matching the last used card or by the card's default flag for
 * the payment type.
 */
package app.payment.cards;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.CreditCardItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.cache3.RecurringType;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardBottomSheetController;

public abstract class CreditCardModelBase extends BaseRxController<CreditCardModelBase.CreditCardItemHolder> {

    public static class CreditCardItemHolder extends EpoxyHolder {
        CreditCardItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CreditCardItemBinding.bind(itemView);
        }
    }

    CreditCardDetails creditCardDetails;

    RecurringType paymentMethodType;

    CreditCardDetails lastCC;

    CreditCardBottomSheetController.Listener listener;


    /**
     * Sends the bound card, not lastCC, to the listener; with no listener the tap is dropped.
     */
    private void onDetailsClick(View view) throws Exception {

        if (listener == null)
            return;

        listener.onCreditCardSelected(creditCardDetails);
    }

    private void bindDetails(CreditCardItemHolder holder, CreditCardDetails cc) {

        if (cc == null)
            return;

        // For example, a lastCC with id 7 and a shown card with id 7 tick the button. The return
        // below then skips the check by payment type.
        if (lastCC != null) {
            holder.binding.selectionButton.setChecked(lastCC.getId() == cc.getId());

            // Show the last used card's number when it is the same card
            CreditCardDetails toDisplay = lastCC.getCardNumber().equals(cc.getCardNumber()) ? lastCC : cc;
            holder.binding.ccNumberLabel.setText(toDisplay.getShortNumberInXX());
            return;
        }

        holder.binding.ccNumberLabel.setText(cc.getShortNumberInXX());

        // With no payment type, the button keeps whatever checked state the view already had.
        if (paymentMethodType == null)
            return;

        switch (paymentMethodType) {

            case Recurring:
                holder.binding.selectionButton.setChecked(cc.isDefaultForRecurringPayment());
                break;

            case NonRecurring:
                holder.binding.selectionButton.setChecked(cc.isDefaultForNonRecurring());
        }
    }


    @Override
    public void bind(@NonNull CreditCardItemHolder holder) {
        super.bind(holder);

        // Without a card, no click handler is attached, so the row cannot report a selection.
        if (creditCardDetails == null)
            return;

        bindDetails(holder, creditCardDetails);
        addRxClick(holder.binding.itemContainer, this::onDetailsClick);
    }

}
