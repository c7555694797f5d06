/*
 * Relays the outcome of a WebPaymentDialog back to the WalletTopUpFragment that created it. Both
 * the success and the failure callback end in submitPayFortResult with the result's order ID and
 * response code. That call is posted to the holder activity's UI thread, and only while the
 * activity is alive. Failures are also logged to analytics first.
 */
package app.wallet.topup;

import app.payment.ui.WebPaymentDialog;

import app.analytics.AnalyticsEvents2;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class PayFortResultListener implements WebPaymentDialog.ResultListener
{
    PayFortResultListener(WalletTopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PayFortVerificationResult paymentResult)
    {
        // Success does nothing once the holder activity is gone, so nothing is posted to a dead
        // activity.
        if (!fragment.isHolderActivityAlive()) return;
        if (paymentResult == null) return;
        fragment.getHolderActivity().runOnUiThread(() ->
            submitResultOnUi(paymentResult));
    }

    @Override
    public void onFailure(PayFortVerificationResult paymentResult)
    {
        if (paymentResult == null)
            return;

        // Logging runs before the liveness check, so a failure is recorded even when the activity
        // is gone and no result is submitted.
        AnalyticsEvents2.logError("payment_error", String.valueOf(paymentResult.getStatus()),
                String.valueOf(paymentResult.getResponseCode()), "Payment Gateway"
        );

        if (fragment.isHolderActivityAlive()) {
            fragment.getHolderActivity().runOnUiThread(() -> submitResult(paymentResult));
        }
    }

    private void submitResult(PayFortVerificationResult paymentResult)
    {
        fragment.submitPayFortResult(paymentResult.getOrderID(), paymentResult.getResponseCode());
    }

    private void submitResultOnUi(PayFortVerificationResult result)
    {
        fragment.submitPayFortResult(result.getOrderID(), result.getResponseCode());
    }
    final WalletTopUpFragment fragment;
}
