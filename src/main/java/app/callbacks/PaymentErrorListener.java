package app.callbacks;

import androidx.annotation.NonNull;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;

/**
 * Hears the card sheet opened from a failed payment: the card entered again, with the line, the
 * amount and the auto top-up choice, to be paid by the listener instead of the sheet.
 */
public interface PaymentErrorListener {
    void onReenterCard(@NonNull CreditCardDetails cardDetails, @NonNull NumberDetails numberDetails,
            double amount, boolean autoTopUp);
}
