/*
 * Receives the outcome of the web payment dialog for AutoTopupActivity. On success and on failure
 * it asks the activity's view model to reload auto-recharge details for the number, using the
 * result's order id and response code. Both paths switch to the UI thread through runOnUiThread,
 * and failures are first logged as a "payment_error" error. A null result is ignored on both
 * paths.
 */
package sa.dalnevan.vm.ui.topup.autotopup;

import app.analytics.AnalyticsEvents2;
import app.payment.ui.WebPaymentDialog;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class PaymentVerificationLegacyCallback implements WebPaymentDialog.ResultListener {
    /**
     * Reads the activity's package-private viewModel and numberDetails fields when a result
     * arrives.
     */
    final AutoTopupActivity activity;

    PaymentVerificationLegacyCallback(AutoTopupActivity activity) {
        this.activity = activity;
    }

    private void sendVerificationResult(PayFortVerificationResult result) {
        activity.viewModel.loadAutoRechargeDetails(activity.numberDetails.getNumber(), result.getOrderID(), result.getResponseCode());
    }

    @Override
    public void onSuccess(PayFortVerificationResult orderDetails) {
        if (orderDetails != null) {
            activity.runOnUiThread(() -> this.sendVerificationResultOnUi(orderDetails));
        }
    }

    @Override
    public void onFailure(PayFortVerificationResult orderDetails) {
        if (orderDetails == null) return;
        AnalyticsEvents2.logError("payment_error", String.valueOf(orderDetails.getStatus()), String.valueOf(orderDetails.getResponseCode()), "Payment Gateway");
        activity.runOnUiThread(() -> this.sendVerificationResult(orderDetails));
    }

    private void sendVerificationResultOnUi(PayFortVerificationResult orderDetails) {
        activity.viewModel.loadAutoRechargeDetails(activity.numberDetails.getNumber(), orderDetails.getOrderID(), orderDetails.getResponseCode());
    }
}
