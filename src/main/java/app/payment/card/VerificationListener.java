/*
 * Relays WebPaymentDialog's 3-D Secure outcome to CardPaymentDialog. Success and failure both end
 * in onVerificationResult, and a non-null failure also logs a PAYMENT_ERROR event with status and
 * response code.
 */
package app.payment.card;

import app.analytics.AnalyticsEvents2;

import app.analytics.event.AnalyticsEvent;

import app.payment.ui.WebPaymentDialog;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class VerificationListener implements WebPaymentDialog.ResultListener {
    final CardPaymentDialog cardPaymentDialog;

    VerificationListener(CardPaymentDialog cardPaymentDialog) {
        this.cardPaymentDialog = cardPaymentDialog;
    }

    @Override
    public void onSuccess(PayFortVerificationResult verificationResult) {
        this.cardPaymentDialog.onVerificationResult(verificationResult);
    }

    @Override
    public void onFailure(PayFortVerificationResult verificationResult) {
        // A null failure skips analytics; onVerificationResult then shows the generic error
        // dialog.
        if (verificationResult != null) {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.PAYMENT_ERROR, String.valueOf(verificationResult.getStatus()), String.valueOf(verificationResult.getResponseCode()), "Payment Gateway");
        }
        this.cardPaymentDialog.onVerificationResult(verificationResult);
    }
}
