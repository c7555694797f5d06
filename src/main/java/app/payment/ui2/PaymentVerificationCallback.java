/*
 * Receives the outcome of the 3-D Secure web dialog for PaymentMethodsFragment and asks the
 * fragment's card view model for the order's final state. Both outcomes first handle a null result
 * by showing a generic card-payment error dialog. They stop once the fragment no longer has its
 * activity. Failures are also reported to analytics. A non-null result leads to
 * fetchBalanceDefault, run on the UI thread with the order id and the status as text.
 */
package app.payment.ui2;

import app.analytics.AnalyticsEvents2;
import app.analytics.event.AnalyticsEvent;
import app.payment.ui.WebPaymentDialog;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PayFortVerificationResult;
import sa.dalnevan.vm.util.DialogBuilder;

class PaymentVerificationCallback implements WebPaymentDialog.ResultListener {

    /**
     * Used for its activity, its strings, its child fragment manager and its cardViewModel.
     */
    final PaymentMethodsFragment fragment;

    PaymentVerificationCallback(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PayFortVerificationResult result) {
        // A null result shows the generic card-payment error at once, if the activity is still
        // attached.
        if (result == null) {
            if (fragment.getBaseActivity() == null) {
                return;
            }
            DialogBuilder.create()
                            .setTitle(fragment.getString(R.string.popup_21_1_title))
                            .setMessage(fragment.getString(R.string.error_creditcard_payment))
                            .build()
                            .show(fragment.getChildFragmentManager());
            return;
        }
        if (fragment.getBaseActivity() == null) {
            return;
        }
        // Hands the status fetch to the activity's UI thread.
        fragment.getBaseActivity().runOnUiThread(() -> confirmFailedResult(result));
    }

    @Override
    public void onFailure(PayFortVerificationResult result) {
        if (result == null) {
            if (fragment.getBaseActivity() == null) {
                return;
            }
            DialogBuilder.create()
                            .setTitle(fragment.getString(R.string.popup_21_1_title))
                            .setMessage(fragment.getString(R.string.error_creditcard_payment))
                            .build()
                            .show(fragment.getChildFragmentManager());
            return;
        }
        // Sends the status and response code as text under a fixed gateway label, before the
        // activity check, so a failure is recorded even after the fragment has lost its activity.
        AnalyticsEvents2.trackEvent(AnalyticsEvent.PAYMENT_ERROR, String.valueOf(result.getStatus()), String.valueOf(result.getResponseCode()), "Payment Gateway");
        if (fragment.getBaseActivity() == null) {
            return;
        }
        fragment.getBaseActivity().runOnUiThread(() -> confirmVerifiedResult(result));
    }

    private void confirmVerifiedResult(PayFortVerificationResult orderId) {
        fragment.cardViewModel.fetchBalanceDefault(orderId.getOrderID(), String.valueOf(orderId.getStatus()));
    }

    private void confirmFailedResult(PayFortVerificationResult orderId) {
        fragment.cardViewModel.fetchBalanceDefault(orderId.getOrderID(), String.valueOf(orderId.getStatus()));
    }
}
