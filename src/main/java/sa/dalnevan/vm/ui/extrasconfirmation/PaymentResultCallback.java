/*
 * Relays the result of the web payment dialog back to the extras confirmation screen. On both
 * success and failure it switches to the UI thread and calls submitPayment with the gateway's
 * order id and response code, but only while the activity reports itself alive. A failure is first
 * logged as an analytics error.
 */
package sa.dalnevan.vm.ui.extrasconfirmation;

import app.analytics.AnalyticsEvents2;
import app.payment.ui.WebPaymentDialog;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class PaymentResultCallback implements WebPaymentDialog.ResultListener {

    final ExtrasConfirmationActivity activity;

    PaymentResultCallback(ExtrasConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayFortVerificationResult result) {
        if (activity.isAlive()) {
            activity.runOnUiThread(() -> onSuccessUi(result));
        }
    }

    private void onSuccessUi(PayFortVerificationResult result) {
        activity.submitPayment(result.getOrderID(), result.getResponseCode());
    }

    @Override
    public void onFailure(PayFortVerificationResult result) {
        // A null failure result is neither logged nor forwarded.
        if (result == null) return;
        AnalyticsEvents2.logError("payment_error", String.valueOf(result.getStatus()), String.valueOf(result.getResponseCode()), "Payment Gateway");
        if (activity.isAlive()) {
            activity.runOnUiThread(() -> onErrorUi(result));
        }
    }

    private void onErrorUi(PayFortVerificationResult result) {
        activity.submitPayment(result.getOrderID(), result.getResponseCode());
    }
}
