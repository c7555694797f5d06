/*
 * Callbacks for selecting or removing a saved credit card.
 */
package app.payment.callback;

import sa.dalnevan.vm.model.payment.CreditCardDetails;

public interface CreditCardCallback {
    void onCreditCardSelected(CreditCardDetails cardDetails);

    void onCreditCardRemoved(CreditCardDetails cardDetails);
}
