/*
 * Runs a password-reset flow in which the user enters an email address or phone number, sends a
 * request through ResetPasswordViewModel, and moves a ViewFlipper between an entry page, an
 * email-sent page and a six-digit code page. The mode is held in emailRecovery, set by feature
 * flags, the terminated argument and whether an initial value exists, and setRecoverByEmail
 * reconfigures the single input field to match it. Results return as view-model events observed in
 * setupViewModel. An email-mode submit shows the email-sent page, while a number-mode submit shows
 * the code page with a countdown and SMS retrieval. A verified code opens SetPasswordActivity and
 * finishes the host activity.
 */
package resetpassword;

import android.os.Bundle;
import android.text.InputType;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.RestPasswordEmailBinding;

import app.events.SmsRetrieverHelper;

import app.payment.ui.BaseBindingFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import org.jetbrains.annotations.Contract;

import app.cache.PreferenceStore;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.changepassword.setpassword.SetPasswordActivity;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.IntentLauncher;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;

public class ResetPasswordFragment extends BaseBindingFragment implements SmsRetrieverHelper.OtpListener {

    /**
     * Inflated in bindView and set to null in unBindView; every UI method here dereferences it, so
     * they rely on the view existing.
     */
    RestPasswordEmailBinding binding;
    /**
     * Fragment-scoped view model created in setupViewModel; it runs the requests and the resend
     * timer and receives the Rx subscriptions registered in setupView.
     */
    private ResetPasswordViewModel viewModel;
    /**
     * Value put into the input field on each mode switch: the fragment argument, or
     * viewModel.getUserEmail() when that argument has no text.
     */
    private String initialization;
    /**
     * True for email mode, false for phone-number mode; it picks the validator in
     * updateNextButton, the error text in validateEmail and which request submit sends.
     */
    private boolean emailRecovery = true;
    /**
     * Read from the arguments in onViewCreated; when true, only the email option is offered and
     * onStart logs a different analytics screen.
     */
    private boolean terminated;

    private void onResendClick(View notUsed) throws Exception {
        resendEmail();
    }

    private void onVerifyClick(View notUsed) throws Exception {
        verifyOtp();
    }

    /**
     * onViewCreated reads both values back under these same keys, with a missing terminated flag
     * defaulting to false.
     */
    public static ResetPasswordFragment newInstance(String input, boolean isTerminated) {
        Bundle args = new Bundle();
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        args.putString("arg_initialization", input);
        args.putBoolean("arg.is.terminated", isTerminated);
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Long> timerObserver() {
        return this::updateResendTimer;
    }

    @NonNull
    @Contract(pure = true)
    private Observer<Boolean> passwordResetObserver() {
        return this::onOtpVerified;
    }

    private Observer<Response<Void>> anotherEmailObserver() {
        return this::onAnotherEmailSent;
    }

    private Observer<Response<Void>> emailSentObserver() {
        return this::onEmailSent;
    }

    private Observer<Response<Void>> otpSentObserver() {
        return this::onOtpSent;
    }

    /**
     * Restores the normal subtitle and colours after showOtpInvalid has switched them to the error
     * colour; runs on every change of the code field.
     */
    private void showOtpSubtitle() {
        binding.includeInsertOtp.tvOtpSubtitle.setText(R.string.scr_21_2_subtitle);
        binding.includeInsertOtp.tvOtpSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_1));
        binding.includeInsertOtp.etOtp.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_1));
    }

    /**
     * Clears the field's error, text and state, then sets the title, hint, keyboard type and radio
     * buttons for the chosen mode. Any text typed before the switch is replaced by initialization,
     * not kept.
     */
    private void setRecoverByEmail(boolean byEmail) {
        emailRecovery = byEmail;
        binding.editEmailNumber.setError(0);
        binding.editEmailNumber.setValueText("");
        binding.editEmailNumber.resetState();
        if (emailRecovery) {
            binding.editEmailNumber.setTitleText(getString(R.string.scr_20_1_email_placeholder));
            binding.editEmailNumber.setHint(getString(R.string.scr_20_1_email_reset_placeholder));
            binding.editEmailNumber.getEditTextView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            binding.editEmailNumber.setEmailMode();
            binding.rbPhone.setChecked(false);
            binding.rbEmail.setChecked(true);
        } else {
            binding.editEmailNumber.setPhoneMode();
            binding.editEmailNumber.setTitleText(getString(R.string.scr_4_3_mnp_number_placeholder));
            binding.editEmailNumber.setHint(getString(R.string.scr_20_1_phone_reset_placeholder));
            binding.editEmailNumber.getEditTextView().setInputType(InputType.TYPE_CLASS_PHONE);
            binding.rbPhone.setChecked(true);
            binding.rbEmail.setChecked(false);
        }
        // When isEmpty reports initialization empty, "" is used, so prevInput.length() is 0 and
        // the cursor is placed at position 0.
        String prevInput = !ValidationUtils2.isEmpty(initialization) ? initialization : "";
        binding.editEmailNumber.getEditTextView().setText(prevInput);
        binding.editEmailNumber.getEditTextView().setSelection(prevInput.length());
    }

    private void focusOtpField() {
        binding.includeInsertOtp.etOtp.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), binding.includeInsertOtp.etOtp);
    }

    private void showAnotherEmailSent() {
        // Animates the banner appearing on the email-sent page; its message is formatted with the
        // address currently in the input field.
        TransitionManager.beginDelayedTransition(binding.includeInsertPassword.container);
        ViewUtils.show(binding.includeInsertPassword.layoutAnotherEmailSent);
        binding.includeInsertPassword.tvAnotherEmailSent.setText(getString(R.string.scr_20_2_another_email_sent, binding.editEmailNumber.getText()));
    }

    private void showOtpInvalid() {
        binding.includeInsertOtp.tvOtpSubtitle.setText(R.string.scr_21_2_otp_invalid);
        binding.includeInsertOtp.tvOtpSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
        binding.includeInsertOtp.etOtp.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
    }

    private void showEmailSentScreen() {
        // Logs the email-sent analytics screen, echoes the entered address, then slides the
        // flipper to its next child.
        FlowState.setScreen(AppScreen.SIGN_IN_RESET_PASSWORD_EMAIL);
        FlowState.logCurrentEvent();
        binding.includeInsertPassword.tvSentEmail.setText(binding.editEmailNumber.getText());
        binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
        binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
        binding.flipper.showNext();
    }

    private void showOtpScreen() {
        binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
        binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
        FlowState.setScreen(AppScreen.OTP);
        FlowState.logCurrentEvent();
        // Selects child index 2 directly instead of calling showNext, so the code page appears
        // whichever child is currently shown.
        binding.flipper.setDisplayedChild(2);
        // Focus and the keyboard are requested 200 ms later, after the flipper has switched
        // children, rather than in the same step.
        binding.includeInsertOtp.etOtp.postDelayed(this::focusOtpField, 200);
    }

    /**
     * Uses the mode-independent isEmailOrPhone check, unlike updateNextButton; only the error
     * message depends on emailRecovery, and error 0 clears it.
     */
    private boolean validateEmail(String emailText) {
        boolean isValid = ValidationUtils2.isEmailOrPhone(emailText);
        if (isValid) {
            binding.editEmailNumber.setError(0);
        } else if (emailRecovery) {
            binding.editEmailNumber.setError(R.string.error_invalid_email);
        } else {
            binding.editEmailNumber.setError(R.string.error_4);
        }
        return isValid;
    }

    /**
     * Hides the another-email-sent banner; setupView wires it to the dismiss button.
     */
    private void hideOtpLayout() {
        ViewUtils.hide(binding.includeInsertPassword.layoutAnotherEmailSent);
    }

    private boolean isRecoverByEmail() {
        return isFeatureEnabled(FeatureFlag.RECOVER_BY_EMAIL);
    }

    private boolean isRecoverByNumber() {
        return isFeatureEnabled(FeatureFlag.RECOVER_BY_NUMBER);
    }

    private void updateResendTimer(Long seconds) {
        // The resend action becomes available once the countdown reaches zero
        if (seconds == 0) {
            binding.includeInsertOtp.btnResend.setAllCaps(true);
            binding.includeInsertOtp.btnResend.setEnabled(true);
            binding.includeInsertOtp.btnResend.setText(getString(R.string.scr_21_2_resend_action));
        } else {
            // While counting down, the button is disabled and its label is filled with the
            // remaining seconds, for example "30".
            binding.includeInsertOtp.btnResend.setAllCaps(false);
            binding.includeInsertOtp.btnResend.setEnabled(false);
            binding.includeInsertOtp.btnResend.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(seconds)));
        }
    }

    /**
     * Handles the verification result. True passes the normalized code and the entered address to
     * SetPasswordActivity and finishes the host activity. False, which is posted on any request
     * error, recolours the code page as invalid.
     */
    private void onOtpVerified(Boolean reset) {
        if (reset) {
            String email = binding.editEmailNumber.getText().toString().trim();
            startActivity(SetPasswordActivity.newIntent(getActivity(),
                    ViewUtils.normalizeInput(binding.includeInsertOtp.etOtp.getText().toString().trim()), email));
            getActivity().finish();
        } else {
            showOtpInvalid();
        }
    }

    @SuppressWarnings("unused")
    private void onAnotherEmailSent(Response<Void> notUsed) {
        showAnotherEmailSent();
    }

    @SuppressWarnings("unused")
    private void onEmailSent(Response<Void> notUsed) {
        showEmailSentScreen();
    }

    /**
     * A number-mode submit ends here: the code page is shown, the countdown starts and SMS
     * retrieval is requested, and the listener set in onResume passes any code to onSmsReceived.
     */
    @SuppressWarnings("unused")
    private void onOtpSent(Response<Void> notUsed) {
        showOtpScreen();
        viewModel.startResendTimer();
        SmsRetrieverHelper.requestSmsRetriever(getContext());
    }

    @SuppressWarnings("unused")
    private void onEmailTextChanged(CharSequence text) throws Exception {
        updateNextButton();
    }

    @SuppressWarnings("unused")
    private void onOtpTextChanged(CharSequence text) throws Exception {
        showOtpSubtitle();
    }

    @SuppressWarnings("unused")
    private void onBackClick(View v) throws Exception {
        hideOtpLayout();
    }

    @SuppressWarnings("unused")
    private void onEditorAction(Integer notUsed) throws Exception {
        submit();
    }

    @SuppressWarnings("unused")
    private void onNextClick(View notUsed) throws Exception {
        submit();
    }

    @SuppressWarnings("unused")
    private void onEmailModeClick(View notUsed) throws Exception {
        setRecoverByEmail(true);
    }

    @SuppressWarnings("unused")
    private void onNumberModeClick(View notUsed) throws Exception {
        setRecoverByEmail(false);
    }

    @SuppressWarnings("unused")
    private void onHelpClick(View notUsed) throws Exception {
        openHelpCenter("");
    }

    @SuppressWarnings("unused")
    private void onSendClick(View notUsed) throws Exception {
        sendOtp();
    }

    /**
     * Only fills the code field, and verification still waits for the verify button; the text
     * change also runs onOtpTextChanged, which clears the invalid styling.
     */
    @Override
    public void onSmsReceived(String otp) {
        binding.includeInsertOtp.etOtp.setText(otp);
    }

    /**
     * Its second argument is the trimmed text of the email/number field. After normalization, a
     * code of any length other than 6 sends nothing.
     */
    protected void verifyOtp() {
        String otp = ViewUtils.normalizeInput(binding.includeInsertOtp.etOtp.getText().toString().trim());
        String newPassword = binding.editEmailNumber.getText().toString().trim();
        // Only a complete six-digit code is sent for verification
        if (otp.length() == 6)
            viewModel.verifyOtp(otp, newPassword);
    }

    /**
     * Sends the email request again with first=false, so the view model posts to
     * anotherEmailResult and the email-sent page shows its banner instead of flipping.
     */
    protected void sendOtp() {
        String email = binding.editEmailNumber.getText().toString().trim();
        viewModel.requestOtp(email, false);
    }

    /**
     * Repeats the request from the code page with first=false, for which the view model posts no
     * event; the countdown restart and the SMS request are therefore done here rather than in
     * onOtpSent.
     */
    protected void resendEmail() {
        String email = binding.editEmailNumber.getText().toString().trim();
        viewModel.requestResetLink(email, false);
        viewModel.startResendTimer();
        SmsRetrieverHelper.requestSmsRetriever(getContext());
    }

    /**
     * Shared by the Next button and the keyboard action. In email mode, a valid address is saved
     * under a preference key when the user is not logged in with email, and requestOtp(..., true)
     * leads to the email-sent page. In phone mode, requestResetLink(..., true) leads to the code
     * page.
     */
    protected void submit() {
        String emailText = binding.editEmailNumber.getText().toString().trim();
        if (validateEmail(emailText)) {
            if (emailRecovery) {
                if (!UserSessionHelper.isLoggedInWithEmail()) {
                    PreferenceStore.putString2("fmksa_pref_deep_link_email", emailText);
                }
                viewModel.requestOtp(emailText, true);
            } else {
                viewModel.requestResetLink(emailText, true);
            }
        }
    }

    @Override
    protected View bindView() {
        binding = RestPasswordEmailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Runs on each text change of the input field. Next and the right icon are enabled only when
     * the text passes the current mode's check, such as a valid default-country number in phone
     * mode; otherwise the error state is applied with resource 0.
     */
    protected void updateNextButton() {
        if (binding.editEmailNumber.getText() == null) {
            return;
        }
        String emailText = binding.editEmailNumber.getText().toString().trim();
        boolean valid = (emailRecovery ? ValidationUtils2.isValidEmail(emailText) :
                PhoneNumberUtils2.isValidDefaultCountry(emailText));
        binding.btnSent.setEnabled(valid);
        if (!valid) {
            binding.editEmailNumber.applyErrorState(0, false);
        } else {
            binding.editEmailNumber.setError(0);
        }
        binding.editEmailNumber.setVisibilityRightIcon(valid);
    }

    /**
     * SMS listening is limited to the resumed state and only when number recovery is enabled,
     * which matches the start in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRecoverByNumber()) {
            SmsRetrieverHelper.stopListening(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRecoverByNumber()) {
            SmsRetrieverHelper.startListening(getContext(), this::onSmsReceived);
        }
    }

    /**
     * onViewCreated runs before onStart, so terminated already holds the argument value when the
     * analytics screen is chosen.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (terminated) {
            FlowState.setScreen(AppScreen.SIGN_IN_RESET_PASSWORD_EMAIL_ONLY);
        } else {
            FlowState.setScreen(AppScreen.SIGN_IN_RESET_PASSWORD);
        }
    }

    /**
     * Arguments are read before setupViewModel and setupView because setupView uses
     * initialization, terminated and the view model.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            showGeneralError();
        }
        initialization = getArguments().getString("arg_initialization");
        terminated = getArguments().getBoolean("arg.is.terminated", false);
        setupViewModel();
        setupView();
    }

    public void setupView() {
        setTitle(R.string.scr_20_3_header);
        // getUserEmail falls back to the latest user name when no login profile email has been
        // loaded yet.
        if (!ViewUtils.hasText(initialization)) {
            initialization = viewModel.getUserEmail();
        }

        // Terminated accounts and disabled number recovery leave only the email option
        if (terminated || !isFeatureEnabled(FeatureFlag.RECOVER_BY_NUMBER)) {
            ViewUtils.hideAll(binding.vPhone, binding.rbPhone, binding.tvPhone);
            binding.rbPhone.setChecked(false);
            binding.rbEmail.setChecked(true);
            setRecoverByEmail(true);
        }
        // Applied after the number check, so if both recovery flags are disabled, both options end
        // up hidden and phone mode wins.
        if (!isFeatureEnabled(FeatureFlag.RECOVER_BY_EMAIL)) {
            ViewUtils.hideAll(binding.vEmail, binding.rbEmail, binding.tvEmail);
            binding.rbPhone.setChecked(true);
            binding.rbEmail.setChecked(false);
            setRecoverByEmail(false);
        }

        // The select-option label shows only when both option rows are still visible.
        ViewUtils.setVisible(binding.tvSelectOption, binding.vPhone.getVisibility() == View.VISIBLE && binding.vEmail.getVisibility() == View.VISIBLE);
        viewModel.addTextWatcher(binding.editEmailNumber.getEditTextView(), this::onEmailTextChanged);

        // RxTextView.textChanges emits the current text on subscribe, so showOtpSubtitle also runs
        // once here.
        viewModel.addDisposable(RxTextView.textChanges(binding.includeInsertOtp.etOtp).subscribe(this::onOtpTextChanged));
        viewModel.addDisposable(RxTextView.editorActions(binding.editEmailNumber.getEditTextView()).subscribe(this::onEditorAction));

        viewModel.addRxClick(binding.btnSent, this::onNextClick);

        viewModel.addRxClick(binding.vEmail, this::onEmailModeClick);
        viewModel.addRxClick(binding.vPhone, this::onNumberModeClick);

        viewModel.addRxClick(binding.includeInsertPassword.btnHelp, this::onHelpClick);
        viewModel.addRxClick(binding.includeInsertPassword.btnSendAgain, this::onSendClick);
        viewModel.addRxClick(binding.includeInsertOtp.btnResend, this::onResendClick);
        viewModel.addRxClick(binding.includeInsertOtp.btnVerify, this::onVerifyClick);

        viewModel.addRxClick(binding.includeInsertPassword.btnDismiss, this::onBackClick);

        // Because && binds tighter than ||, this reads as (no initialization and number enabled)
        // or (number enabled and email disabled), and it never applies to terminated accounts. For
        // example, with both flags on and no stored email or user name, phone mode is selected.
        if (!terminated && ((ValidationUtils2.isEmpty(initialization)&& isFeatureEnabled(FeatureFlag.RECOVER_BY_NUMBER)) ||
                (isFeatureEnabled(FeatureFlag.RECOVER_BY_NUMBER)) && !isFeatureEnabled(FeatureFlag.RECOVER_BY_EMAIL))) {
            binding.rbPhone.setChecked(true);
            binding.rbEmail.setChecked(false);
            setRecoverByEmail(false);
        }

    }

    public void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, ResetPasswordViewModel.class);
        viewModel.getEmailSentResult().observe(getViewLifecycleOwner(), emailSentObserver());
        viewModel.getAnotherEmailResult().observe(getViewLifecycleOwner(), anotherEmailObserver());
        viewModel.getOtpSentResult().observe(getViewLifecycleOwner(), otpSentObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getPasswordResetResult().observe(getViewLifecycleOwner(), passwordResetObserver());
        // All observers, including the timer observer, are tied to the view lifecycle.
        viewModel.getResendTimerData().observe(getViewLifecycleOwner(), timerObserver());
        // Started only after every observer is registered; the cached login it loads is what
        // getUserEmail reads.
        viewModel.loadNumbersAndLogin();
    }

    @Override
    protected void unBindView() {
        // Drops the binding reference together with the view.
        binding = null;
    }
}
