/*
 * Binds one PaymentOption into a CardPaymentBinding row, choosing the title, the icon and the view
 * that accepts taps. Each tap goes to the matching bottom sheet listener method. bind stores the
 * view's Context for resource lookups and then switches on the option.
 */
package app.payment.cards;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.CardPaymentBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardBottomSheetController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PaymentOptionModelBase extends BaseRxController<PaymentOptionModelBase.PaymentOptionHolder> {

    public static class PaymentOptionHolder extends EpoxyHolder {
        CardPaymentBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CardPaymentBinding.bind(itemView);
        }
    }

    PaymentOption paymentOption;

    /**
     * Taken from the bound view on every bind; it stays null until the first bind.
     */
    Context context;


    CreditCardBottomSheetController.Listener listener;


    /**
     * Each handler does nothing when no listener is set, so a row bound before setListener ignores
     * taps.
     */
    private void onAddClick(View view) throws Exception {

        if (listener == null)
            return;

        listener.onAddCardClicked();
    }

    private void onDebitCardClick(View view) throws Exception {

        if (listener == null)
            return;

        listener.onPayWithDebitCardClicked();
    }


    private void onKnetClick(View view) throws Exception {

        if (listener == null)
            return;

        listener.onKnetClicked();
    }

    @Override
    public void bind(@NonNull PaymentOptionHolder holder) {
        super.bind(holder);

        // Read before the null check, so the context is set even when no option is given.
        context = holder.binding.getRoot().getContext();

        // With no option, the row keeps its inflated title and icon and gets no click handler.
        if(paymentOption == null)
            return;

        // The pay button is only shown for the KNET option
        ViewUtils.hide(holder.binding.payButton);

        // Hiding the pay button before the switch means a view last bound as KNET does not keep
        // the button when rebound for another option.
        switch (paymentOption) {
            case ADD_CC:
                holder.binding.titleLabel.setText(sa.friendimobile.vm.R.string.scr_1730_g_cc_title);
                addRxClick(holder.binding.container, this::onAddClick, 3000);
                break;

            case PAY_WITH_DEBIT_CARD:
                holder.binding.titleLabel.setText(sa.friendimobile.vm.R.string.scr_3111_b_lbl_pay_debit_card);
                holder.binding.cardIcon.setImageResource(sa.friendimobile.vm.R.drawable.ic_card);
                addRxClick(holder.binding.container, this::onDebitCardClick, 400);
                break;

            case KNET:
                holder.binding.titleLabel.setText(context.getString(sa.friendimobile.vm.R.string.src_1729_lbl_k_net));
                holder.binding.titleLabel.setTextColor(ContextCompat.getColor(context, sa.friendimobile.vm.R.color.color_text_primary));
                holder.binding.cardIcon.setImageResource(sa.friendimobile.vm.R.drawable.ic_knet);
                ViewUtils.show(holder.binding.payButton);
                // For KNET, only the pay button takes taps, not the whole container, and unlike
                // the other two cases no third argument is passed to addRxClick.
                addRxClick(holder.binding.payButton, this::onKnetClick);
                break;
        }
    }

}
