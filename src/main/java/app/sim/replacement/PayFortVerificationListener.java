/*
 * Receives the card verification web dialog result for the SIM replacement payment fragment. A
 * non-null success is passed on the UI thread to the view model as an order ID and response code.
 * A non-null failure is tracked as the PAYMENT_ERROR analytics event with status and response
 * code, then shown as an error popup if the host activity is still alive.
 */
package app.sim.replacement;

import app.analytics.AnalyticsEvents2;
import app.analytics.event.AnalyticsEvent;
import app.network.ApiException2;
import app.payment.ui.WebPaymentDialog;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class PayFortVerificationListener implements WebPaymentDialog.ResultListener {
    final SimReplacementPaymentFragment fragment;

    PayFortVerificationListener(SimReplacementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PayFortVerificationResult result) {
        // When the host activity is gone or the result is null, the success is ignored and the
        // order stays unupdated.
        if (this.fragment.isHolderActivityAlive() && this.fragment.getHostActivity() != null && result != null) {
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
        AnalyticsEvents2.trackEvent(AnalyticsEvent.PAYMENT_ERROR,
                String.valueOf(result.getStatus()),
                String.valueOf(result.getResponseCode()),
                "Payment Gateway");
        if(this.fragment.isHolderActivityAlive() && this.fragment.getHostActivity() != null) {
            this.fragment.showErrorPopup(new ApiException2(24914));
        }
    }

    private void updateOrderResult(PayFortVerificationResult result) {
        // Runs on the UI thread, posted from onSuccess, and reads the fragment's package-visible
        // view model directly.
        this.fragment.viewModel.updateSim(result.getOrderID(), result.getResponseCode() );
    }
}
