/*
 * Shows a screen that asks the user to re-enter a card's CVV and hands it back to the caller as an
 * activity result. onCreate connects the view model, the view and the input handlers in that
 * order. It then shows the card passed in the launching intent or, when none was passed, asks the
 * view model to refresh payment methods and shows the first one when they arrive. The confirm
 * button follows the CVV field's validity on every keystroke. Confirming, or a valid keyboard
 * action, finishes with result code 71717 and the digits under "EXTRA_CVV".
 */
package sa.dalnevan.vm.ui.paymentcards.cardverification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.binding.CardVerificationBinding;

import payment.PaymentMethodViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class CardVerificationActivity extends BaseActivity4 {

    private CardVerificationBinding binding;
    private PaymentMethodViewModel viewModel;

    /**
     * Observer callback for the view model's payment methods. Only the first method is displayed,
     * and an empty list shows the no-card placeholder instead.
     */
    private void onPaymentMethodsLoaded(PaymentMethods paymentMethods) {
        if (ListUtils.isEmpty(paymentMethods.getPaymentMethods())) {
            ViewUtils.show(binding.cardLayout.noCardView);
        } else {
            bindCardDetails(paymentMethods.getPaymentMethods().get(0));
        }
    }

    /**
     * Does not validate again here; it relies on the button being enabled only while
     * onCvvTextChanged finds the CVV valid.
     */
    private void onConfirmClicked(View view) throws Exception {
        returnCvv();
    }

    private void bindViewModel() {
        // Must run before bindClicks, because bindClicks registers every handler through
        // viewModel. The observer is tied to this activity's lifecycle.
        viewModel = getViewModel(this, PaymentMethodViewModel.class);
        viewModel.getPaymentMethods2().observe(this,createPaymentMethodsObserver());
    }

    private void onCvvTextChanged(CharSequence charSequence) throws Exception {
        // Runs on each text change, so the confirm button always reflects the field's current
        // contents.
        binding.confirmButton.setEnabled(
                ValidationUtils2.validateCvv(binding.cvvEditText, 3, false));
    }

    private void onCvvEditorAction(Integer integer) throws Exception {
        // An invalid CVV makes the keyboard action do nothing, and the screen stays open.
        if (ValidationUtils2.validateCvv(binding.cvvEditText, 3, false))
            returnCvv();
    }

    private void onCvvFocusChanged(View v, boolean hasFocus) {
        // Focus on the CVV field shows the keyboard through the window's soft-input mode, and
        // losing focus hides it.
        setKeyboardVisible(hasFocus);
    }

    private Observer<PaymentMethods> createPaymentMethodsObserver() {
        return this::onPaymentMethodsLoaded;
    }

    /**
     * The card is read back under the same "CREDIT_CARD_DETAILS" key in onCreate. Passing null
     * makes the screen load the payment methods itself.
     */
    public static Intent createIntent(Context context, CreditCardDetails storedCard) {
        Intent intent = new Intent(context, CardVerificationActivity.class);
        intent.putExtra("CREDIT_CARD_DETAILS", storedCard);
        return intent;
    }

    private void bindClicks() {
        viewModel.addRxClick(binding.confirmButton, this::onConfirmClicked);
        viewModel.addTextWatcherNoFilter(binding.cvvEditText, this::onCvvTextChanged);
        viewModel.addEditorAction(binding.cvvEditText, this::onCvvEditorAction);
    }

    private void setupView() {
        setTitle(getString(R.string.scr_1702_title_cvv_confirmation));
        setupToolbar();
        binding.cvvEditText.setOnFocusChangeListener(this::onCvvFocusChanged);
    }

    @Override
    public String getScreenName() {
        return "online-payment";
    }

    public void setKeyboardVisible(boolean visible) {
        if (visible) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    protected void returnCvv() {
        Intent intent = new Intent();
        // Text is trimmed and then digit-normalised before it is returned. Callers must check for
        // result code 71717, not RESULT_OK, to receive it.
        intent.putExtra("EXTRA_CVV", ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.cvvEditText)));
        setResult(71717, intent);
        finish();
    }

    /**
     * A null card shows the no-card view, and a null short number hides the number text. In every
     * case focus moves to the CVV field, which opens the keyboard through the focus listener.
     */
    protected void bindCardDetails(CreditCardDetails details) {
        if (details == null) {
            ViewUtils.show(binding.cardLayout.noCardView);
        } else {
            if (details.getShortNumber() != null) {
                binding.cardLayout.cardNumberText.setText(details.getShortNumber());
                binding.cardLayout.cardNumberText.setVisibility(View.VISIBLE);
                // getCardType() must be non-null here, because switching on a null enum throws.
                // Types not listed keep the icon from the layout.
                switch (details.getCardType()) {
                    case VISA:
                    case VISA_MADA:
                        binding.cardLayout.cardTypeIcon.setImageResource(R.drawable.ic_branding_visa_2);
                        break;
                    case MASTERCARD:
                    case MASTERCARD_MADA:
                        binding.cardLayout.cardTypeIcon.setImageResource(R.drawable.ic_payment_mc);
                        break;
                    case MADA:
                        // Mada-only cards use a separate mada view in place of the generic brand
                        // icon.
                        ViewUtils.show(binding.cardLayout.madaView);
                        ViewUtils.hide(binding.cardLayout.cardTypeIcon);
                        break;
                }
            } else {
                ViewUtils.hide(binding.cardLayout.cardNumberText);
            }
        }
        binding.cvvEditText.requestFocus();
    }

    @Override
    protected View bindView() {
        binding = CardVerificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel();
        // setupView must install the focus listener before bindCardDetails requests focus, or the
        // keyboard would not open automatically.
        setupView();
        bindClicks();
        CreditCardDetails creditCardDetails = getIntent().getParcelableExtra("CREDIT_CARD_DETAILS");
        if (creditCardDetails != null) {
            bindCardDetails(creditCardDetails);
        } else {
            viewModel.refreshPaymentMethods();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the analytics screen on every resume, not only on creation, so the screen is set
        // again after returning from another screen.
        FlowState.setScreen(AppScreen.PAYMENT_CONFIRM_CVV);
    }

    @Override
    protected void unBindView() {
        // After this the binding is gone, so any callback still touching binding would fail.
        binding = null;
    }
}
