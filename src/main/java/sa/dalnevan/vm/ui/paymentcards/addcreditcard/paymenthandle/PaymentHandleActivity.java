/*
 * Runs a card payment by hosting a payment fragment, then turns the results the fragment reports
 * into either a new fragment or a finished activity with a result. The two static factories build
 * the launch intent, one for a normal top-up and one for a quick top-up. onCreate reads those
 * extras into fields and starts the pending-payment fragment. onFragmentResult checks the result
 * flags in a fixed order. Completion and card errors finish the activity, and other errors either
 * finish it or show an error fragment. Retry, or re-entered card details, start the payment again
 * from the stored fields.
 */
package sa.dalnevan.vm.ui.paymentcards.addcreditcard.paymenthandle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import company.tap.gosellapi.internal.api.models.Token;

import app.payment.ui3.PaymentErrorFragment;
import app.payment.ui3.PaymentPendingFragment;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;

public class PaymentHandleActivity extends BaseActivity4 {
    private FragmentHolderBinding binding;
    private CreditCardDetails creditCardDetails;
    /**
     * Read with getBoolean, so it is false when the extra is absent, which is the case for intents
     * built by createIntent.
     */
    private Boolean quickTopUp;
    private String quickTopupNumbers;
    private NumberDetails initialNumber;
    /**
     * Reads as 0.0 when the launch extras lack an amount.
     */
    private double pendingAmount;
    private Boolean autoTopUp;
    private Token tapToken;
    private Boolean saveCard;

    /**
     * Restores the up navigation that startPayment hid, then shows the error fragment with the
     * amount and initial number.
     */
    private void showPaymentError(int errorCode, String error) {
        showUpNavigation();
        replaceFragmentSlideAnimated(PaymentErrorFragment.newInstance(errorCode, error, pendingAmount, initialNumber), false);
    }

    /**
     * Up navigation stays hidden while a payment is pending. The quick path passes the numbers
     * string instead of a single NumberDetails, and the choice reads quickTopUp, which onCreate
     * sets before the first call.
     */
    private void startPayment() {
        hideUpButton();
        if (quickTopUp) {
            replaceFragmentSlideAnimated(PaymentPendingFragment.newQuickTopUpInstance(creditCardDetails, quickTopupNumbers, pendingAmount, autoTopUp, quickTopUp), false);
        } else {
            replaceFragmentSlideAnimated(PaymentPendingFragment.newInstance(creditCardDetails, initialNumber, pendingAmount, autoTopUp), false);
        }
    }

    /**
     * Ends the activity with result code 7758, putting the message and the code under separate
     * keys. Quick top-up failures are therefore returned to the caller rather than shown here.
     */
    private void finishWithQuickTopUpError(int errorCode, String error) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("arg.payment.pending.quick_top_up_error.message", error);
        resultIntent.putExtra("arg.payment.pending.quick_top_up_error.code", errorCode);
        setResult(7758, resultIntent);
        finish();
    }

    /**
     * Unlike createIntent, it stores the numbers string and sets the quick top-up flag. It adds no
     * initial number, so onCreate reads that field back as null.
     */
    public static Intent createQuickTopUpIntent(Context context, CreditCardDetails creditCardDetails, String quickTopupNumbers,
                                                double pendingAmount, Boolean autoTopUpFlag, boolean quickTopUp) {
        Intent intent = new Intent(context, PaymentHandleActivity.class);
        intent.putExtra("arg.payment.credit_card_details", creditCardDetails);
        intent.putExtra("arg.payment.quickTopupNumbers", quickTopupNumbers);
        intent.putExtra("arg.payment.pending.amount", pendingAmount);
        intent.putExtra("arg.auto.top.up", autoTopUpFlag);
        intent.putExtra("arg.quick.top.up", quickTopUp);
        return intent;
    }

    /**
     * Leaves out the quick top-up flag and the numbers; onCreate then reads false and "", and
     * startPayment takes the normal path.
     */
    public static Intent createIntent(Context context, CreditCardDetails creditCardDetails, NumberDetails initialNumber,
                                      double pendingAmount, Boolean autoTopUpFlag) {
        Intent intent = new Intent(context, PaymentHandleActivity.class);
        intent.putExtra("arg.payment.credit_card_details", creditCardDetails);
        intent.putExtra("arg.payment.initial_number", initialNumber);
        intent.putExtra("arg.payment.pending.amount", pendingAmount);
        intent.putExtra("arg.auto.top.up", autoTopUpFlag);
        return intent;
    }

    private void setupView() {
        startPayment();
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    protected View bindView() {
        if (binding == null) {
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View getProgress() {
        return binding.progressOverlay.progressView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras no fragment is started and only the general error is shown.
        if (getIntent() != null && getIntent().getExtras() != null) {
            creditCardDetails = getIntent().getExtras().getParcelable("arg.payment.credit_card_details");
            initialNumber = getIntent().getExtras().getParcelable("arg.payment.initial_number");
            pendingAmount = getIntent().getExtras().getDouble("arg.payment.pending.amount");
            autoTopUp = getIntent().getExtras().getBoolean("arg.auto.top.up");

            tapToken = (Token) getIntent().getExtras().getSerializable("arg.payment.tap.token");//Serializable
            saveCard = getIntent().getExtras().getBoolean("arg.save.card");

            quickTopUp = getIntent().getExtras().getBoolean("arg.quick.top.up");
            quickTopupNumbers = getIntent().getExtras().getString("arg.payment.quickTopupNumbers", "");

            setupView();
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle results) {
        super.onFragmentResult(fragment, results);
        // Flags are tested in this order and only the first one set is acted on, so a bundle
        // carrying both the completed and the error flag counts as completed.
        if (results != null) {
            if (results.getBoolean("flag.result_payment_completed", false)) {
                setResult(RESULT_OK);
                finish();
            } else if (results.getBoolean("flag.result_payment_error", false)) {
                int errorCode = results.getInt("arg.error.error_code");
                String error = results.getString("arg.error.message");

                // Errors the fragment marks as quick top-up errors end the activity with their
                // code and message; all other errors stay here on the error fragment.
                if (results.getBoolean("arg.payment.pending.quick_top_up_error", false)) {
                    finishWithQuickTopUpError(errorCode, error);
                } else {
                    showPaymentError(errorCode, error);
                }
            } else if (results.getBoolean("flag.result_payment_card", false)) {
                String error = results.getString("arg.error.message");
                Intent intent = new Intent();
                intent.putExtra("arg.payment.card_error", error);

                // Card errors end the activity with result code 7755 and pass on only the message,
                // not an error code.
                setResult(7755, intent);
                finish();
            }  else if (results.getBoolean("flag.result_payment_retry", false)) {
                startPayment();
            } else if (results.getBoolean("flag.result.reenter.card", false)) {
                creditCardDetails = results.getParcelable("arg.payment.credit_card_details");
                initialNumber = results.getParcelable("arg.payment.initial_number");
                pendingAmount = results.getDouble("arg.payment.pending.amount");
                autoTopUp = results.getBoolean("arg.auto.top.up");
                startPayment();
            }
        }
    }
}
