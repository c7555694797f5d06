package app.payment.ui3;

import app.payment.ui.WebPaymentDialog;

import app.analytics.AnalyticsEvents2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PayFortVerificationResult;

class PaymentVerificationCallback implements WebPaymentDialog.ResultListener {

  final PaymentPendingFragment fragment;

  PaymentVerificationCallback(PaymentPendingFragment fragment) {
    this.fragment = fragment;
  }

  private void processPaymentResult(PayFortVerificationResult result) {
    // Quick top-up has no number details to update, so its failure is reported as such.
    if (fragment.quickTopUp) {
      fragment.setErrorResult(7, fragment.getString(R.string.error_creditcard_payment));
      return;
    }
    fragment.viewModel.updateNumberDetails(fragment.numberDetails, result.getOrderID(),
        String.valueOf(result.getStatus()));

  }

  /**
   * process pending result
   *
   * @param result
   *          verification result
   */
  private void processPendingResult(PayFortVerificationResult result) {
    // Quick top-up confirms by order id alone, since it has no number details.
    if (fragment.quickTopUp) {
      fragment.viewModel.quickTopUpConfirm(result.getOrderID(), String.valueOf(result.getStatus()));
    } else {
      fragment.viewModel.updateNumberDetails(fragment.numberDetails, result.getOrderID(),
          String.valueOf(result.getStatus()));
    }

  }

  @Override
  public void onSuccess(PayFortVerificationResult result) {
    // no result
    if (result == null) {
      // A null result reports code 7 with the generic card payment message, if the activity is
      // still attached.
      if (fragment.getBaseActivity() == null)
        return;
      fragment.setErrorResult(7, fragment.getString(R.string.error_creditcard_payment));
      return;
    }
    // Without a host activity the result is dropped.
    if (fragment.getHostActivity() == null)
      return;
    // Posted to the UI thread so the view model calls run there whichever thread delivers the
    // result.
    fragment.getHostActivity().runOnUiThread(() -> processPendingResult(result));
  }

  @Override
  public void onFailure(PayFortVerificationResult result) {
    // no result
    if (result == null) {
      if (fragment.getBaseActivity() == null)
        return;
      fragment.setErrorResult(7, fragment.getString(R.string.error_creditcard_payment));
      return;
    }
    // send analytics event
    AnalyticsEvents2.logError("payment_error", String.valueOf(result.getStatus()),
        String.valueOf(result.getResponseCode()), "Payment Gateway");
    if (fragment.getHostActivity() == null)
      return;
    // On failure the result goes through updateNumberDetails, or for quick top-up to the error.
    fragment.getHostActivity().runOnUiThread(() -> processPaymentResult(result));
  }
}
