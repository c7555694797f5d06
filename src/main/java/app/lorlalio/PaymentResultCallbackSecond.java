/*
 * Handles the 3-D Secure web payment outcome for the family summary by loading a booking on the
 * fragment's shared view model after both success and failure. A null result, a host activity that
 * is not alive, or missing booking codes end the call without loading anything. A failure is
 * logged as a payment_error event with status and response code before those checks. The booking
 * load runs on the main thread through runOnUiThread.
 */
package app.lorlalio;

import app.payment.ui.WebPaymentDialog;

import app.analytics.AnalyticsEvents2;

import sa.dalnevan.vm.model.PayFortVerificationResult;

class PaymentResultCallbackSecond implements WebPaymentDialog.ResultListener {
    final LorlaLioFragment fragment;
    PaymentResultCallbackSecond(LorlaLioFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(PayFortVerificationResult result) {
        if(!fragment.isHolderActivityAlive() || fragment.getHostActivity() == null || result == null)
            return;

        String codes = fragment.viewModel.bookingCodesString();
        if(codes == null)
            return;

        fragment.getHostActivity().runOnUiThread(() -> reportSuccess(result, codes));
    }

    @Override
    public void onFailure(PayFortVerificationResult result) {
        if(result == null) return;
        String eventName = "payment_error";
        String eventCategory = String.valueOf(result.getStatus());
        String eventAction = String.valueOf(result.getResponseCode());
        String message = "Payment Gateway";
        AnalyticsEvents2.logError(eventName, eventCategory, eventAction, message);

        if(!fragment.isHolderActivityAlive() || fragment.getHostActivity() == null)
            return;

        String codes = fragment.viewModel.bookingCodesString();
        if(codes == null)
            return;

        fragment.getHostActivity().runOnUiThread(() -> reportError(result, codes));
    }

    /**
     * Both report paths pass the order id and response code, so the booking result decides the
     * outcome.
     */
    private void reportSuccess(PayFortVerificationResult result, String codes) {
        fragment.viewModel.loadBooking(result.getOrderID(), result.getResponseCode(), codes);
    }

    private void reportError(PayFortVerificationResult result, String codes) {
        fragment.viewModel.loadBooking(result.getOrderID(), result.getResponseCode(), codes);
    }
}
