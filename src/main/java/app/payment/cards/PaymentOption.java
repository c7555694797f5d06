/*
 * The three kinds of row the payment option model can render in the bottom sheet.
 */
package app.payment.cards;

public enum PaymentOption {
    ADD_CC,
    PAY_WITH_DEBIT_CARD,
    KNET
}
