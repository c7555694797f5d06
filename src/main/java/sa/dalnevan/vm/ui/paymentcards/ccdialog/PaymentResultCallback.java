/*
 * Receives the web payment dialog's outcome for CreditCardDialogFragment and passes it back.
 * Non-null success or failure results go to handlePayfortResult only while the fragment has a host
 * activity. A failure is first logged as a payment-error analytics event with its status and
 * response code. A null result instead shows an error dialog on the fragment's child manager.
 */
package sa.dalnevan.vm.ui.paymentcards.ccdialog;

import app.analytics.AnalyticsEvents2;
import app.analytics.event.AnalyticsEvent;

import app.payment.ui.WebPaymentDialog;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PayFortVerificationResult;
import sa.dalnevan.vm.util.DialogBuilder;

class PaymentResultCallback implements WebPaymentDialog.ResultListener {

    //region Member

    final CreditCardDialogFragment fragment;

    //endregion

    //region Constructor

    PaymentResultCallback(CreditCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    //endregion

    //region WebPaymentDialog.ResultListener

    @Override
    public void onSuccess(PayFortVerificationResult result) {
        // A null success result shows a generic error whose OK button does nothing, while the
        // fragment is still attached.
        if (result == null) {
            if (!fragment.isAdded()) return;
            DialogBuilder.getInstance()
                    .setMessage(fragment.getString(R.string.error_creditcard_payment))
                    .setPositiveButton(fragment.getString(R.string.ok))
                    .setPositiveAction(() -> {
                    })
                    .build().show(fragment.getChildFragmentManager());

            return;
        }

        // A fragment without a host activity drops the result instead of forwarding it.
        if (fragment.getHostActivity() == null) return;
        fragment.handlePayfortResult(result);
    }

    @Override
    public void onFailure(PayFortVerificationResult result) {
        // Unlike the null-success case, this dialog has a title, cannot be cancelled, and is
        // guarded by the host-activity check rather than isAdded.
        if (result == null) {
            if (fragment.getHostActivity() == null) return;
            DialogBuilder.getInstance()
                    .setTitle(fragment.getString(R.string.popup_21_1_title))
                    .setMessage(fragment.getString(R.string.error_creditcard_payment))
                    .setPositiveButton(fragment.getString(R.string.ok))
                    .setCancelable(false)
                    .build().show(fragment.getChildFragmentManager());

            return;
        }

        // The event is recorded even when the fragment has already lost its host activity, because
        // that check comes afterwards.
        AnalyticsEvents2.trackEvent(AnalyticsEvent.PAYMENT_ERROR,
                String.valueOf(result.getStatus()),
                String.valueOf(result.getResponseCode()),
                "Payment Gateway");

        if (fragment.getHostActivity() == null) return;
        fragment.handlePayfortResult(result);
    }

    //endregion
}
