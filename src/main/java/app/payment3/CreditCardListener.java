/*
 * Callbacks that report a chosen card, or a request to add a card, skip or go back.
 */
package app.payment3;

import sa.dalnevan.vm.model.payment.CreditCardDetails;

public interface CreditCardListener {
    void onCardSelected(CreditCardDetails card);

    void onAddCardRequested();

    void onSkipRequested();

    void onBackRequested();
}
