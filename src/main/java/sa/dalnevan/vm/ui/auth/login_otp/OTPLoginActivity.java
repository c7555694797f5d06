/*
 * Runs the one-time-code screen for login, sign-up, onboarding, family onboarding, SIM replacement
 * or switch, and two-factor flows, with the flow picked by the OnboardingType extra. onCreate
 * reads the intent extras. observeViewModel then wires the LoginViewModel LiveData and either
 * starts the resend countdown or requests a code, and setupView and bindListeners prepare the
 * input. The user's code goes out through submitOtp, and the verification result comes back in
 * handleOtpVerified, which continues the login or finishes with a result code for the caller. SMS
 * autofill listens only between onResume and onPause.
 */
package sa.dalnevan.vm.ui.auth.login_otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.LoginMethod;
import app.binding.ActivityOtpLoginBinding;
import app.login.LoginViewModel;
import app.elvelix.SessionNavigator;
import onboarding2.OnboardingType;
import app.events.SmsRetrieverHelper;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.analytics.event.OnboardingFlow;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorSheet;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.otp.OtpCompletionListener;

public class OTPLoginActivity extends BaseActivity4 implements SmsRetrieverHelper.OtpListener, OtpCompletionListener {

    /**
     * Created in bindView and set to null in unBindView, so code that can run late has to check it
     * for null.
     */
    private ActivityOtpLoginBinding binding;
    private LoginViewModel viewModel;

    private String phoneNumber;
    private boolean forceToDashboard;
    private boolean isSubmitContact;

    /**
     * Read from the "arg.otp.type" extra in onCreate. It decides which request, submit and result
     * path each step takes.
     */
    private OnboardingType otpType;

    @Override
    protected View bindView() {
        binding = ActivityOtpLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressSection.progressBar;
    }

    /**
     * Observes getLoadingLiveData; the Boolean it carries is ignored by onLoginSuccess.
     */
    private Observer<Boolean> createLoginResultObserver() {
        return this::onLoginSuccess;
    }

    private Observer<Boolean> createDashboardObserver() {
        return this::onDashboardEvent;
    }

    /**
     * Both this and returnToDashboard use result code 206; only the dashboard one attaches the
     * "arg.force.to.dashboard" extra.
     */
    private void finishFamilyOnboarding() {
        setResult(206);
        finish();
    }

    private void finishOnboarding() {
        setResult(207);
        finish();
    }

    /**
     * Result 201 for the sign-up flows carries the number and the code, read with the same trim
     * and normalizeDigits steps as submitOtp, so the caller gets the value that was verified.
     */
    private void returnWithOtp() {
        Intent intent = new Intent();
        intent.putExtra("arg.number", phoneNumber);
        intent.putExtra("arg.otp", ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.otpView)));
        setResult(201, intent);
        finish();
    }

    /**
     * Same extras as returnWithOtp but with result code 205, so the caller can tell SIM flows
     * apart from sign-up.
     */
    private void returnSimResult() {
        Intent intent = new Intent();
        intent.putExtra("arg.number", phoneNumber);
        intent.putExtra("arg.otp", ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.otpView)));
        setResult(205, intent);
        finish();
    }

    private void returnToDashboard() {
        Intent intent = new Intent();
        intent.putExtra("arg.force.to.dashboard", forceToDashboard);
        setResult(206, intent);
        finish();
    }

    /**
     * The user name is saved only when the number passes isEmailOrPhone. The screen finishes only
     * when navigateToNextScreen returns true; otherwise it stays open.
     */
    private void onLoginSuccess(Boolean aBoolean) {

        if (ValidationUtils2.isEmailOrPhone(phoneNumber)) {
            UserSessionHelper.saveLatestUserName(phoneNumber);
        }

        AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()),
                LoginMethod.LOGIN_BY_OTP.getValue());

        if (SessionNavigator.navigateToNextScreen(this, SessionNavigator.getOnboardingFlowInfo(), true)) {
            finish();
        }
    }

    /**
     * Fired by the secondary LiveData, which ends the screen with 206 and the force-to-dashboard
     * flag.
     */
    private void onDashboardEvent(Boolean aBoolean) {
        returnToDashboard();
    }

    /**
     * The countdown value drives the resend button. At 0 it is enabled with the resend label; for
     * any other value, such as 25, it is disabled and shows the seconds label formatted with "25".
     * The Long is unboxed for the comparison.
     */
    private void updateResendTimer(Long timeLeft) {

        if (timeLeft == 0) {
            binding.resendOtpButton.setEnabled(true);
            binding.resendOtpButton.setText(getString(R.string.scr_21_2_resend_action));
        } else {
            binding.resendOtpButton.setEnabled(false);
            binding.resendOtpButton.setText(
                    getString(R.string.scr_9000_lbl_seconds, String.valueOf(timeLeft)));
        }
    }

    /**
     * On true, the next step depends on the flow. LOGIN_TYPE logs in with the number and the
     * entered code, TWO_FACTOR_AUTHENTICATION asks the view model to check the social email flag,
     * and the other flows finish with their result code. On false, the error state is shown.
     */
    private void handleOtpVerified(Boolean aBoolean) {
        if (aBoolean) {
            switch (otpType) {
                case LOGIN_TYPE:
                    viewModel.loginWithSecondaryCredentials(phoneNumber, ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.otpView)));
                    break;
                case SIGN_UP_TYPE:
                case SIGN_UP_NOT_REGISTERED_TYPE:
                    returnWithOtp();
                    break;
                case ONBOARDING_TYPE:
                    finishOnboarding();
                    break;
                case FAMILY_ONBOARDING_TYPE:
                    finishFamilyOnboarding();
                    break;
                case SIM_REPLACEMENT:
                case SIM_SWITCH:
                    returnSimResult();
                    break;
                case TWO_FACTOR_AUTHENTICATION:
                    viewModel.checkSocialEmailFlag(forceToDashboard);
            }
        } else {
            showOtpError();
        }
    }

    /**
     * Any edit clears the error styling, and the next button is enabled only at exactly 6
     * characters, so 5 or 7 keeps it disabled.
     */
    private void onOtpTextChanged(CharSequence charSequence) throws Exception {

        styleOtpInput();

        binding.nextButton.setEnabled(charSequence.length() == 6);
    }

    /**
     * Click handlers wrapped by addRxClick in bindListeners; each one only forwards to the
     * matching action.
     */
    private void onResendClicked(View view) throws Exception {
        resendOtp();
    }

    private void onSubmitClicked(View view) throws Exception {
        submitOtp();
    }

    private void onSkipClicked(View view) throws Exception {
        skipOtp();
    }

    /**
     * An event on the email-checked LiveData restarts the countdown, so the resend delay starts
     * once the view model reports back after a request.
     */
    private void onFamilyVoidEvent(Void aVoid) {
        viewModel.startResendTimer();
    }

    /**
     * Same restart, driven by the activation LiveData.
     */
    private void onSimVoidEvent(Void v) {
        viewModel.startResendTimer();
    }

    private Observer<Long> createTimerObserver() {
        return this::updateResendTimer;
    }

    private Observer<Boolean> createVerifyObserver() {
        return this::handleOtpVerified;
    }

    /**
     * Filling all the digits only hides the keyboard; the code is still submitted with the next
     * button.
     */
    @Override
    public void onOtpCompleted(String otp) {
        hideKeyboard();
    }

    @Override
    public void onSmsReceived(String otp) {
        // The code from the SMS is placed in the input with the cursor moved to its end.
        binding.otpView.setText(otp);
        binding.otpView.setSelection(otp.length());
        AnalyticsEvents2.sendEmptyEvent("otp_received", true, true);
    }

    @Override
    public void onBackPressed() {

        // In family onboarding, back returns 207 only when the stored
        // "fmksa_pref_family_add_sim_welcome" flag is true; otherwise the default result stays.
        if (otpType == OnboardingType.FAMILY_ONBOARDING_TYPE) {
            hideKeyboard();

            final boolean flag = PreferenceHelper.getBoolean(OTPLoginActivity.this, "fmksa_pref_family_add_sim_welcome", false);
            if (flag) {
                setResult(207);
            }
        }
        super.onBackPressed();
    }

    private void observeViewModel() {
        // Must run before bindListeners and setupView's later steps, because it assigns viewModel.
        this.viewModel = obtainViewModel(this, LoginViewModel.class);

        viewModel.getProgressDialog().observe(this, createDialogObserver());
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
        viewModel.getLoadingLiveData().observe(this, createLoginResultObserver());
        viewModel.getOtpSuccessLiveData().observe(this, createVerifyObserver());
        viewModel.getEmailCheckedLiveData().observe(this, this::onFamilyVoidEvent);
        viewModel.getResendTimerData().observe(this, createTimerObserver());
        viewModel.getActivationLiveData().observe(this, this::onSimVoidEvent);
        viewModel.getSecondaryLiveData().observe(this, createDashboardObserver());

        // SIM replacement, SIM switch and onboarding start the countdown right away without
        // requesting a code here; every other flow requests one first.
        if (otpType == OnboardingType.SIM_REPLACEMENT || otpType == OnboardingType.SIM_SWITCH
                || otpType == OnboardingType.ONBOARDING_TYPE) {
            viewModel.startResendTimer();
        } else {
            requestOtp();
        }
    }

    private void submitOtp() {
        // SIM flows send the code with a true flag. LOGIN_TYPE logs in directly. The other flows
        // pass the "arg.name" extra, which is null when the intent came from createLoginIntent or
        // createDashboardIntent.
        if (otpType == OnboardingType.SIM_REPLACEMENT || otpType == OnboardingType.SIM_SWITCH) {
            viewModel.sendSimReplacementOtp(phoneNumber, true,
                    ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.otpView)));
        } else if (otpType == OnboardingType.LOGIN_TYPE) {
            viewModel.loginWithSecondaryCredentials(phoneNumber, ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.otpView)));
        } else {
            viewModel.sendOtpForFlow(ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.otpView)),
                    phoneNumber, getIntent().getStringExtra("arg.name"), otpType
            );
            AnalyticsEvents2.sendEmptyEvent("login_otp_entered", true, true);
        }
    }

    private void skipOtp() {
        // Result 202 with no data, used by the use-password button.
        setResult(202);
        finish();
    }

    /**
     * Opened from the store link in the SIM-flow error text set up in showOtpError.
     */
    private void showStoreLocator() {

        StoreLocatorSheet sheet = StoreLocatorSheet.newInstance(
                ProductType.ONBOARDING);

        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static Intent createLoginIntent(Context context, String number, OnboardingType otpType) {
        Intent intent = new Intent(context, OTPLoginActivity.class);
        intent.putExtra("arg.number", number);
        intent.putExtra("arg.otp.type", otpType);

        return intent;
    }

    /**
     * Adds the name used by sendOtpForFlow and the isSubmitContact flag to the login extras.
     */
    public static Intent createSignUpIntent(Context context, String number, OnboardingType otpType, String name, boolean isSubmitContact) {
        Intent intent = new Intent(context, OTPLoginActivity.class);
        intent.putExtra("arg.number", number);
        intent.putExtra("arg.otp.type", otpType);
        intent.putExtra("arg.name", name);
        intent.putExtra("arg.isSubmitContact", isSubmitContact);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras no fields are set and the view model is not wired; only a general error
        // is shown.
        if (getIntent().getExtras() == null) {
            showGeneralError();
            return;
        }

        phoneNumber = getIntent().getStringExtra("arg.number");
        otpType = (OnboardingType) getIntent().getSerializableExtra("arg.otp.type");
        forceToDashboard = getIntent().getBooleanExtra("arg.force.to.dashboard", false);
        isSubmitContact = getIntent().getBooleanExtra("arg.isSubmitContact", false);

        observeViewModel();

        setupView();

        bindListeners();
    }

    private void setupView() {

        SmsRetrieverHelper.requestSmsRetriever(this);

        initBaseViewModel();
        // Focus and keyboard are delayed 1000 ms. focusOtpInput checks the binding because it can
        // be cleared before the post runs.
        binding.otpView.postDelayed(this::focusOtpInput, 1000);
        binding.otpView.setOtpCompletionListener(this);

        // The password option shows only for LOGIN_TYPE, and only when the config does not hide
        // it. SIGN_UP_NOT_REGISTERED_TYPE is not listed, so the layout's own visibility stays in
        // place for it.
        switch (otpType) {
            case LOGIN_TYPE:
                if (getAppConfig().isFeatureHideUseMyPassword()) {
                    ViewUtils.hide(binding.passwordGroup);
                } else {
                    ViewUtils.show(binding.passwordGroup);
                }
                break;
            case ONBOARDING_TYPE:
            case SIGN_UP_TYPE:
            case SIM_REPLACEMENT:
            case SIM_SWITCH:
            case FAMILY_ONBOARDING_TYPE:
            case TWO_FACTOR_AUTHENTICATION:
                ViewUtils.hide(binding.passwordGroup);
                break;
        }
    }

    public static Intent createDashboardIntent(Context context, String number, OnboardingType otpType, boolean forceToDashboard) {
        Intent intent = new Intent(context, OTPLoginActivity.class);
        intent.putExtra("arg.number", number);
        intent.putExtra("arg.otp.type", otpType);
        intent.putExtra("arg.force.to.dashboard", forceToDashboard);

        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Analytics state is set again on each start: the ONBOARDING flow for onboarding,
        // SELF_CARE for every other type.
        if (otpType == OnboardingType.ONBOARDING_TYPE) {
            FlowState.setFlow(OnboardingFlow.ONBOARDING);
        } else {
            FlowState.setFlow(OnboardingFlow.SELF_CARE);
        }

        FlowState.setFeature(AppFeature.SIGNIN);

        FlowState.setScreen(AppScreen.OTP);
    }

    /**
     * Removes the error label and returns the underline to the normal text color.
     */
    private void styleOtpInput() {
        ViewUtils.hide(binding.incorrectOtpLabel);

        binding.otpView.setLineColor(ContextCompat.getColor(this, R.color.color_text_primary));
    }

    /**
     * Each flow calls its own view model request, passing the matching flow value from the app
     * config's OTP flow type.
     */
    private void requestOtp() {
        switch (otpType) {
            case LOGIN_TYPE:
                viewModel.checkEmailAvailability(phoneNumber);
                break;
            case SIGN_UP_TYPE:
                viewModel.checkEmailForSecondary(phoneNumber, getAppConfig().getOtpFlowType().getSignUp());
                break;
            case ONBOARDING_TYPE:
                viewModel.checkEmailForVerify(phoneNumber, getAppConfig().getOtpFlowType().getOnboarding());
                break;
            case FAMILY_ONBOARDING_TYPE:
                viewModel.checkEmailForLoginFlow(phoneNumber, getAppConfig().getOtpFlowType().getFamilyOnboarding());
                break;
            case SIM_REPLACEMENT:
                viewModel.requestActivationOtp(phoneNumber, getAppConfig().getOtpFlowType().getSimReplacement());
                break;
            case SIM_SWITCH:
                viewModel.requestActivationOtp(phoneNumber, getAppConfig().getOtpFlowType().getSimSwitch());
                break;
            case TWO_FACTOR_AUTHENTICATION:
                viewModel.checkEmailForLoginFlow(phoneNumber, getAppConfig().getOtpFlowType().getTwoFactorAuthentication());
                break;
            case SIGN_UP_NOT_REGISTERED_TYPE:
                viewModel.checkEmailForSecondary(phoneNumber, getAppConfig().getOtpFlowType().getSignUpNotRegistered());
                break;
        }
    }

    private void bindListeners() {
        viewModel.addTextWatcherNoFilter(binding.otpView, this::onOtpTextChanged);
        viewModel.addRxClick(binding.resendOtpButton, this::onResendClicked);
        viewModel.addRxClick(binding.nextButton, this::onSubmitClicked);
        viewModel.addRxClick(binding.usePasswordButton, this::onSkipClicked);
    }

    private void focusOtpInput() {
        if (binding != null && binding.otpView != null) {
            binding.otpView.requestFocus();
            KeyboardUtils.showKeyboard(this, binding.otpView);
        }
    }

    private void showOtpError() {
        binding.incorrectOtpLabel.setText(R.string.scr_9000_b_subtitle);
        binding.otpView.setLineColor(ContextCompat.getColor(this, R.color.color_text_status_error_primary));

        // SIM flows get the message plus a highlighted store link that opens showStoreLocator;
        // other flows get the plain message.
        if (otpType != null && (otpType == OnboardingType.SIM_REPLACEMENT || otpType == OnboardingType.SIM_SWITCH)) {
            binding.incorrectOtpLabel.setText(buildHighlightedText(binding.otpSubtitleLabel,
                    getString(R.string.scr_9000_b_subtitle_with_store_link) + " " + getString(R.string.scr_9000_b_store_link),
                    getString(R.string.scr_9000_b_store_link),
                    R.color.error,
                    true,
                    this::showStoreLocator));
        } else {
            binding.incorrectOtpLabel.setText(R.string.scr_9000_b_subtitle);
        }

        binding.incorrectOtpLabel.setTextColor(ContextCompat.getColor(this, R.color.color_text_status_error_primary));
        ViewUtils.show(binding.incorrectOtpLabel);

        // Setting the timer to 0 makes updateResendTimer enable resend right after a wrong code.
        viewModel.resetResendTimer();
    }

    protected void resendOtp() {
        // The input is cleared first, so the next button is disabled until a new six-digit code is
        // entered.
        binding.otpView.setText("");
        requestOtp();
        // The SMS retriever is armed again so the new code can be filled in automatically.
        SmsRetrieverHelper.requestSmsRetriever(this);
        AnalyticsEvents2.sendEmptyEvent("otp_send_again", true, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startListening in onResume, so SMS codes are only taken while the screen is
        // in the foreground.
        SmsRetrieverHelper.stopListening(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SmsRetrieverHelper.startListening(this, this);
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }
}
