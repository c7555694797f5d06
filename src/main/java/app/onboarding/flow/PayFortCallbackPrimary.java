/*
 * Receives the web payment dialog's outcome for EsimPaymentFragment when debug logging or a beta
 * feature is on. A success with a result goes to the fragment's view model on the UI thread as an
 * order ID and a status string. A failure is logged as a payment gateway error and shows the
 * fragment's general error if the host activity is still alive.
 */
package app.onboarding.flow;

import app.analytics.AnalyticsEvents2;
import app.payment.ui.WebPaymentDialog;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class PayFortCallbackPrimary implements WebPaymentDialog.ResultListener {

    final EsimPaymentFragment fragment;

    PayFortCallbackPrimary(EsimPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PayFortVerificationResult payFortVerificationResult) {
        // Nothing happens when the activity is gone or no result was given.
        if (fragment.isHolderActivityAlive() && fragment.getHostActivity() != null && payFortVerificationResult != null) {
            fragment.getHostActivity().runOnUiThread(() -> verifyPayment(payFortVerificationResult));
        }
    }

    private void verifyPayment(PayFortVerificationResult payFortVerificationResult) {
        fragment.viewModel.verifyPayment(
                payFortVerificationResult.getOrderID(),
                String.valueOf(payFortVerificationResult.getStatus()));
    }

    @Override
    public void onFailure(PayFortVerificationResult payFortVerificationResult) {
        if (payFortVerificationResult == null) {
            return;
        }

        AnalyticsEvents2.logError("payment_error",
                String.valueOf(payFortVerificationResult.getStatus()),
                String.valueOf(payFortVerificationResult.getResponseCode()),
                "Payment Gateway");

        if (fragment.isHolderActivityAlive() && fragment.getHostActivity() != null) {
            fragment.showGeneralError();
        }
    }
}
