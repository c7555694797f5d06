/*
 * Handles the result of the card verification web dialog for the SIM replacement payment fragment.
 * A non-null success hands the order ID and response code to the fragment's view model on the UI
 * thread. A non-null failure logs a payment error under a plain string event name and, while the
 * host activity is alive, shows an error popup.
 */
package app.sim.replacement;

import app.analytics.AnalyticsEvents2;
import app.network.ApiException2;
import app.payment.ui.WebPaymentDialog;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class LegacyPayFortVerificationListener implements WebPaymentDialog.ResultListener {
    final SimReplacementPaymentFragment fragment;

    LegacyPayFortVerificationListener(SimReplacementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PayFortVerificationResult result) {
        // A null result or a missing host activity drops the success silently, so no order update
        // is made.
        if (this.fragment.isHolderActivityAlive() && this.fragment.getHostActivity() != null &&  result != null) {
            this.fragment.getHostActivity().runOnUiThread(() -> {
                this.updateOrderResult(result);
            });
        }
    }

    @Override
    public void onFailure(PayFortVerificationResult result) {
        if(result == null) {
            return;
        }
        // The error is logged before the activity check, so it is recorded even when no popup can
        // be shown.
        AnalyticsEvents2.logError("payment_error",
                String.valueOf(result.getStatus()),
                String.valueOf(result.getResponseCode()),
                "Payment Gateway");
        if(this.fragment.isHolderActivityAlive() && this.fragment.getHostActivity() != null) {
            this.fragment.showErrorPopup(new ApiException2(24914));
        }
    }

    private void updateOrderResult(PayFortVerificationResult result) {
        this.fragment.viewModel.updateSim(result.getOrderID(), result.getResponseCode() );
    }
}
