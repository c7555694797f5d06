/*
 * Receives the WebPaymentDialog outcome and books the order through the fragment's view model,
 * using the order id, the response code and the view model's booking codes, posted to the UI
 * thread. Success and failure both call loadBooking with the same arguments; failure first logs an
 * analytics error.
 */
package app.family.viewmodel;

import app.analytics.AnalyticsEvents2;
import app.payment.ui.WebPaymentDialog;
import sa.dalnevan.vm.model.PayFortVerificationResult;

class VerificationCallback implements WebPaymentDialog.ResultListener {
  final PaymentSummaryFragment fragment;

  VerificationCallback(final PaymentSummaryFragment fragment) {
    this.fragment = fragment;
  }

  private void notifyErrorResult(
      final PayFortVerificationResult verificationResult, final String bookingCodes) {
    fragment.viewModel.loadBooking(
        verificationResult.getOrderID(), verificationResult.getResponseCode(), bookingCodes);
  }

  private void notifySuccessResult(
      final PayFortVerificationResult verificationResult, final String bookingCodes) {
    fragment.viewModel.loadBooking(
        verificationResult.getOrderID(), verificationResult.getResponseCode(), bookingCodes);
  }

  @Override
  public void onSuccess(PayFortVerificationResult result) {
    // Success is dropped without a live holder activity, a result or booking codes.
    if (fragment.isHolderActivityAlive() && fragment.getHostActivity() != null) {
      if (result == null) {
        return;
      }
      final String bookingCodes = fragment.viewModel.bookingCodesString();
      if (bookingCodes == null) {
        return;
      }

      fragment.getHostActivity().runOnUiThread(() -> notifySuccessResult(result, bookingCodes));
    }
  }

  @Override
  public void onFailure(PayFortVerificationResult result) {
    if (result == null) {
      return;
    }

    // The error is logged before the activity check, so it is recorded even when the screen is
    // gone.
    AnalyticsEvents2.logError("payment_error", String.valueOf(result.getStatus()), String.valueOf(result.getResponseCode()), "Payment Gateway");

    if (fragment.isHolderActivityAlive() && fragment.getHostActivity() != null) {
      // Null booking codes end the failure path without booking.
      final String bookingCodes = fragment.viewModel.bookingCodesString();
      if (bookingCodes == null) {
        return;
      }

      fragment.getHostActivity()
          .runOnUiThread(() -> {
                notifyErrorResult(result, bookingCodes);
              }
          );
    }
  }
}
