/*
 * Runs the sign-in screen. The user enters an email or phone number, the view model checks it, and
 * handleEmailCheck branches on the returned account status to an OTP activity, password mode, a
 * registration or set-password result, or an error. Password, Facebook, Google or HMS, Twitter
 * (through Firebase) and fingerprint logins all call into LoginViewModel, whose live data comes
 * back into onLoginSuccess, handleApiError and showTerminatedDialog. The fields accountStatus,
 * inRecoveryMode, usePassword, emailNotRegistered and pendingEmail carry state from one email
 * check to the next, to the OTP activity result and to the final login. Outcomes handed back to
 * the host go as a Bundle through setResults, while a finished login records an analytics event
 * and then opens HomeActivity or lets SessionNavigator choose the next screen.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.LoginBinding;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import app.elvelix.SessionNavigator;

import app.repository.CustomerNumberRepository;
import app.repository.NumberRepository;
import app.repository.BusinessConfigRepository;

import java.util.Arrays;

import org.xms.g.auth.api.signin.ExtensionSignIn;
import org.xms.g.auth.api.signin.ExtensionSignInAccount;
import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;

import onboarding2.OnboardingType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.AccountStatus;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.signup.SocialMedia;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.FingerprintHelper;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.UserInfoUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

import app.account.dialogs.TerminatedAccountDialog;

import app.feature.FeatureGate;

import app.analytics.AnalyticsEvents2;
import app.analytics.LoginMethod;
import app.analytics.FlowState;
import app.analytics.UserPreferences;
import app.analytics.event.AppScreen;

import api.response.AccountInfo;

import app.network.ApiException2;

import okhttp.tracing.Trace;

import evvedex.TestingManagerPrefs;

import app.account.listeners.ViewCallback;

/**
 * Implements ViewCallback so TerminatedAccountDialog can call back into onConfirm and onDismiss
 * when it is shown for a TERMINATED_PRIMARY account.
 */
public class LoginFragment extends VirginFragment2 implements ViewCallback {

 /**
  * Every OTPLoginActivity launch goes through this one launcher: login, sign-up of an unregistered
  * number and two-factor. All their results therefore reach onSignUpResult and are told apart only
  * by result code. It is registered in a field initializer because registerForActivityResult must
  * be called before the fragment is created.
  */
 ActivityResultLauncher<Intent> otpLauncher = registerForActivityResult(
         new ActivityResultContracts.StartActivityForResult(),
         result -> onSignUpResult(result)
 );

 /**
  * Receives the Google or HMS sign-in result. An OK result that carries no data is passed on to
  * the Facebook callback manager instead.
  */
 ActivityResultLauncher<Intent> googleSignInLauncher = registerForActivityResult(
         new ActivityResultContracts.StartActivityForResult(),
         result -> onGoogleSignInResult(result)
 );

    /**
     * Handles three codes. RESULT_USE_PASSWORD_LOGIN goes back to password entry.
     * RESULT_SIGN_UP_COMPLETE, when it has data, carries the verified number and OTP under
     * "arg.number" and "arg.otp". RESULT_OTP_RESEND_OK finishes the login. Any other code, a
     * cancel included, does nothing.
     */
    private void onSignUpResult(ActivityResult result) {
        Intent data = result.getData();

        if (result.getResultCode() == RESULT_USE_PASSWORD_LOGIN) {
            onBackToPasswordLogin();
            return;
        }

        if (result.getResultCode() == RESULT_SIGN_UP_COMPLETE &&
            data != null) {
            String phoneNumber = data.getStringExtra("arg.number");
            String otp = data.getStringExtra("arg.otp");

            // When both registration flags hide the email and the password, the view model creates
            // the account directly. Otherwise the host receives a registration Bundle:
            // setResultWithOtp is used if a NOT_REGISTERED check stored an email in pendingEmail,
            // and setRegistrationResult if it did not.
            if (isPlanAllowed(FeatureFlag.HIDE_EMAIL_ON_NUMBER_REGISTRATION) &&
                    isPlanAllowed(FeatureFlag.HIDE_PASSWORD_ON_NUMBER_REGISTRATION)) {
                submitNumberRegistration(phoneNumber, otp);
            } else {
                if (!TextUtils.isEmpty(pendingEmail)) {
                    setResultWithOtp(pendingEmail, otp);
                } else {
                    setRegistrationResult(phoneNumber, otp);
                }
            }
        } else if (result.getResultCode() == RESULT_OTP_RESEND_OK) {
            // The "arg.force.to.dashboard" extra, false by default, decides whether completeLogin
            // opens HomeActivity directly or asks SessionNavigator for the next screen.
            completeLogin(data.getBooleanExtra("arg.force.to.dashboard", false));
        }
    }

    /**
     * The branches depend on the result code and on whether data is present, so the order of the
     * checks matters. The first branch is OK with data, the second is OK without data, and the
     * last is the OTP resend code.
     */
    private void onGoogleSignInResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            // handle success
            Task<ExtensionSignInAccount> task = ExtensionSignIn.getSignedInAccountFromIntent(data);
            // An id token is needed to log in. The social tag sent with it is HUAWEI when
            // GlobalEnvSetting.isHms() is true and GOOGLE otherwise. With no token, error dialog
            // 24919 is shown.
            if (task.getResult() != null && task.getResult().getIdToken() != null) {
                String socialMedia =
                        GlobalEnvSetting.isHms() ? SocialMedia.HUAWEI.getValue() : SocialMedia.GOOGLE.getValue();
                viewModel.loginWithAccessToken(task.getResult().getIdToken(), socialMedia, null);
            } else {
                DialogUtils.createErrorDialog(getBaseActivity(), 24919);
            }
        } else if (result.getResultCode() == Activity.RESULT_OK) {
            // forward to FB
            if (callbackManager != null) {
                // Passes the result on with request code 9001 so the Facebook SDK can complete its
                // login. This is skipped once onDestroyView has set callbackManager to null.
                callbackManager.onActivityResult(
                        9001, result.getResultCode(), data);
            }
        } else if (result.getResultCode() == RESULT_OTP_RESEND_OK) {
            completeLogin(data.getBooleanExtra("arg.force.to.dashboard", false));
        }
    }

/**
 * Keys of this fragment's own arguments, written by newInstanceWithEmail and read in setupView.
 */
private static final String ARGS_DEFAULT_EMAIL_OR_NUMBER = "arg.email.or.number";
    private static final String ARGS_USE_PASSWORD = "arg.use.password";
    /**
     * Result codes returned by the OTP activity. They must stay distinct from each other because
     * onSignUpResult and onGoogleSignInResult choose their branch by code alone.
     */
    protected static final int RESULT_SIGN_UP_COMPLETE = 201;
    private static final int RESULT_USE_PASSWORD_LOGIN = 202;
    private static final int RESULT_OTP_RESEND_OK = 206;

    /**
     * Bundle keys used for both inputs and results. EXTRA_EMAIL can hold a phone number when
     * setForgotPasswordResult stores the raw entry.
     */
    private static final String EXTRA_EMAIL = "extra_email";
    private static final String EXTRA_PASSWORD = "extra_password";


    /**
     * Flags in the Bundles passed to setResults. Each result method sets exactly one of them to
     * true.
     */
    private static final String RESULT_IS_TERMINATED = "result_is_terminated";
    private static final String RESULT_FORGET_PASSWORD = "result_forget_password";
    private static final String RESULT_SET_PASSWORD_FLAG = "result_set_password_flag";
    private static final String RESULT_START_REGISTRATION_USING_NUMBER = "result_start_registration_using_number";
    private static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
    private static final String EXTRA_OTP = "extra_otp";


    /**
     * Created in onViewCreated when it is null and set back to null in onDestroyView, so it lives
     * as long as the view does. The Facebook callback from the view model is registered on it.
     */
    @Nullable
    protected CallbackManager callbackManager;
    private LoginViewModel viewModel;
    private LoginBinding binding;

    /**
     * Set only by TERMINATED and TERMINATED_PRIMARY email checks, and cleared on every edit of the
     * email field. verifyAndLogin requires it to be non-null, showTerminatedDialog switches on it,
     * and setForgotPasswordResult reports whether it is set.
     */
    private AccountStatus accountStatus;
    /**
     * Reset to false in setupView and set to true by switchToPasswordMode once the password field
     * is shown. While it is true, the next REGISTERED check logs in with the password, and the
     * sign-in button also needs a valid password.
     */
    protected boolean inRecoveryMode;
    /**
     * Starts from ARGS_USE_PASSWORD and is later set by loginWithPassword and
     * onBackToPasswordLogin. While it is true, a registered number skips OTP login, and a finished
     * login is logged as a password login.
     */
    private boolean usePassword;

    /**
     * Set to true by a NOT_REGISTERED check and never cleared in this class. Once it is true,
     * onLoginSuccess skips two-factor authentication for the rest of this fragment's life.
     */
    private boolean emailNotRegistered = false;


    /**
     * Email returned with a NOT_REGISTERED status for a numeric entry. It is kept until the
     * sign-up OTP result decides which registration Bundle to build.
     */
    @Nullable
    private String pendingEmail;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupViewModel must assign viewModel before setupView runs, because setupView can call
        // submitLogin, and before setupListeners binds clicks to the view model.
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
        setupListeners();

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        // Registered on every view creation, together with the fresh callbackManager, so Facebook
        // results reach the current view model.
        LoginManager.getInstance().registerCallback(callbackManager,
                viewModel.createFacebookCallback(false));

        // Used by newInstanceWithCredentials. A valid email or number together with a valid
        // password logs in at once and skips the email check.
        if (ValidationUtils2.isEmailOrPhone(getArguments().getString("extra_email_or_number")) && ValidationUtils2.isValidPassword(getArguments().getString(
                "extra_password"))) {
            viewModel.loginWithTwoFactorOption(getArguments().getString("extra_email_or_number"),
                    getArguments().getString("extra_password"), false, false);
        }

        // Signing out of the Google client and revoking Facebook permissions below drops any
        // cached social session each time the view is created.
        viewModel.getGoogleSignInClient(getHolderActivity2()).signOut();
        GraphRequest deletePermissionsRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                LoginFragment::clearFacebookSession);
        // Runs asynchronously. clearFacebookSession logs out whenever the request completes,
        // whatever the response.
        deletePermissionsRequest.executeAsync();

        // On HMS the Google and Twitter buttons are hidden, whatever the feature flags say.
        if (GlobalEnvSetting.isHms()) {
            ViewUtils.hide(binding.btnGoogle);
            ViewUtils.hide(binding.btnTwitter);
        }

        setupLegalText();
    }

    /**
     * Static so it can be passed as a method reference without capturing the fragment. The
     * response is ignored.
     */
    private static void clearFacebookSession(GraphResponse response) {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the analytics screen is sign-in again after the user returns from
        // another screen.
        FlowState.setScreen(AppScreen.SIGN_IN);
    }

    /**
     * Each observer is tied to the view lifecycle, so none fires after onDestroyView. The loading
     * live data delivers the force-to-dashboard Boolean to onLoginSuccess.
     */
    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, LoginViewModel.class);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), twoFactorObserver());
        viewModel.getProgressDialog().observe(getViewLifecycleOwner(), observerMessageDialog());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getCheckEmailLiveData().observe(getViewLifecycleOwner(), emailCheckObserver());
        viewModel.getUserLiveData().observe(getViewLifecycleOwner(), terminatedAccountObserver());
    }

    private Observer<AccountInfo> terminatedAccountObserver() {
        // When account info arrives, showTerminatedDialog uses the status saved by the last email
        // check to choose a dialog.
        return this::showTerminatedDialog;
    }

    private void setupView() {
        // An argument value wins over the last saved username. Example: with no argument the field
        // shows UserSessionHelper.getLatestUserName(), if there is one.
        setTitle(R.string.scr_20_0_header);

        final String emailOrNumber;

        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(ARGS_DEFAULT_EMAIL_OR_NUMBER, ""))) {
            emailOrNumber = getArguments().getString(ARGS_DEFAULT_EMAIL_OR_NUMBER, "");
        } else {
            emailOrNumber = UserSessionHelper.getLatestUserName();
        }

        inRecoveryMode = false;
        // Shown only when the plan allows face ID or fingerprint and the device supports
        // fingerprints or can enroll them.
        ViewUtils.setVisibleOrGone(binding.fingerprintBtn,
                isPlanAllowed(FeatureFlag.FACE_ID_FINGERPRINT) && FingerprintHelper.
                        isFingerprintSupportedOrEnrollable(getContext()));

        // The field is filled only while it is empty, so text the user already typed is kept. The
        // cursor is placed at the end of the filled text.
        if (TextUtils.isEmpty(binding.editEmail.getText()) && !TextUtils.isEmpty(emailOrNumber)) {
            binding.editEmail.getEditTextView().setText(emailOrNumber);
            binding.editEmail.getEditTextView().setSelection(emailOrNumber.length());
        }

        if (!FeatureGate.isEnabled(FeatureFlag.FACEBOOK_LOGIN)) {
            ViewUtils.hide(binding.btnFacebook);
        }

        if (!FeatureGate.isEnabled(FeatureFlag.GOOGLE_LOGIN)) {
            ViewUtils.hide(binding.btnGoogle);
        }
        if (!FeatureGate.isEnabled(FeatureFlag.TWITTER_LOGIN)) {
            ViewUtils.hide(binding.btnTwitter);
        }

        // With usePassword set and a valid email or number argument, the email check starts
        // without a tap. Its REGISTERED branch then opens password mode instead of OTP.
        usePassword = getArguments().getBoolean(ARGS_USE_PASSWORD, false);
        if (ValidationUtils2.isEmailOrPhone(getArguments().getString(ARGS_DEFAULT_EMAIL_OR_NUMBER))
                && usePassword) {
            submitLogin();
        }

        // Forgot password is offered only when recovery by email or by number is allowed. The "or"
        // divider needs at least one enabled social button as well.
        if (isSocialRecoveryEnabled()) {
            ViewUtils.show(binding.btnForgetPassword);
            ViewUtils.setVisibleOrGone(binding.orLine,
                    FeatureGate.isEnabled(FeatureFlag.FACEBOOK_LOGIN) ||
                            FeatureGate.isEnabled(FeatureFlag.GOOGLE_LOGIN) ||
                            FeatureGate.isEnabled(FeatureFlag.TWITTER_LOGIN));
        } else {
            ViewUtils.hide(binding.btnForgetPassword);
            ViewUtils.hide(binding.orLine);
        }
    }

    private Observer<Boolean> twoFactorObserver() {
        return this::onLoginSuccess;
    }

    private Observer<CheckEmailResponse> emailCheckObserver() {
        return this::handleEmailCheck;
    }

    /**
     * True when either recovery flag is allowed for the plan. setupView uses it for visibility and
     * setupListeners for the click binding, so the two agree.
     */
    private boolean isSocialRecoveryEnabled() {
        return (isPlanAllowed(FeatureFlag.RECOVER_BY_EMAIL) ||
                isPlanAllowed(FeatureFlag.RECOVER_BY_NUMBER));
    }

    private void setupListeners() {
        // The email watcher also fires for the first value. The password watcher below skips it,
        // so a restored password does not call updateLoginButton on its own.
        viewModel.addTextWatcherNoFilter(binding.editEmail.getEditTextView(), this::onEmailTextChanged);
        viewModel.addRxClick(binding.fingerprintBtn, unused -> requestDeviceLogin());
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editPassword.getEditTextView(), this::onPasswordTextChanged);

        // Any keyboard action on either field submits, whatever the action id.
        viewModel.addEditorAction(binding.editEmail.getEditTextView(), this::onEmailEditorAction);
        viewModel.addEditorAction(binding.editPassword.getEditTextView(), this::onPasswordEditorAction);

        viewModel.addRxClick(binding.btnTwitter, this::onTwitterClick);

        // Bound only when the button is visible, the same condition setupView uses.
        if (isSocialRecoveryEnabled()) {
            viewModel.addRxClick(binding.btnForgetPassword, this::onForgotPasswordClick);
        }

        viewModel.addRxClick(binding.btnSignIn, this::onSubmitClick);
        viewModel.addRxClick(binding.btnFacebook, this::onFacebookClick);
        viewModel.addRxClick(binding.btnGoogle, this::onGoogleClick);

        //hidden features
        if (EndpointConfig.isRootAllowed()) {
            binding.tvInfo.setOnClickListener(view -> onInfoClickTraced(this, view));
        }
    }

    /**
     * Static wrapper that brackets onInfoClick with beginTrace and endTrace. The finally block
     * ends the trace even if onInfoClick throws.
     */
    private static void onInfoClickTraced(LoginFragment receiver, View view) {
        Trace.beginTrace(view);
        try {
            receiver.onInfoClick(view);
        } finally {
            Trace.endTrace();
        }
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }

    /**
     * The click adapters take the clicked View and ignore it. They declare Exception to fit the
     * view model's click callback.
     */
    private void onGoogleClick(View view) throws Exception {
        startGoogleSignIn();
    }

    private void onFacebookClick(View view) throws Exception {
        revokeFacebookPermissions();
    }

    private void onSubmitClick(View view) throws Exception {
        submitLogin();
    }

    private void onForgotPasswordClick(View view) throws Exception {
        onForgotPassword();
    }

    private void onTwitterClick(View view) throws Exception {
        signInWithTwitter();
    }

    private void onInfoClick(View view) {
        // Runs the mock-error threshold check from the testing preferences for the holder
        // activity.
        TestingManagerPrefs.checkMockErrorThreshold(getHolderActivity2());
    }

    private void onPasswordEditorAction(Integer integer) throws Exception {
        submitLogin();
    }

    private void onEmailEditorAction(Integer integer) throws Exception {
        submitLogin();
    }

    private void onPasswordTextChanged(CharSequence s) throws Exception {
        updateLoginButton();
    }


    /**
     * A new entry makes the previous check result stale, so the saved terminated status and the
     * field error are cleared. inRecoveryMode is not reset, so the password field stays visible.
     */
    private void onEmailTextChanged(CharSequence s) throws Exception {
        accountStatus = null;
        binding.editEmail.setError(0);
        updateLoginButton();
    }

    /**
     * Unlike updateLoginButton, this always disables sign-in in password mode, even when the
     * password is valid, and never shows the field error. Both return early when unBindView has
     * cleared binding.
     */
    protected void refreshLoginButton() {
        if (binding == null) {
            return;
        }
        final boolean isFieldValid = ValidationUtils2.validateEmailOrPhone(binding.editEmail.getEditTextView());
        binding.editEmail.setVisibilityRightIcon(isFieldValid);
        binding.btnSignIn.setEnabled(isFieldValid);
        if (inRecoveryMode) {
            binding.btnSignIn.setEnabled(false);
        }
    }

    protected void updateLoginButton() {
        if (binding == null) {
            return;
        }
        final boolean isFieldValid = ValidationUtils2.validateEmailOrPhone(binding.editEmail.getEditTextView());
        binding.editEmail.setVisibilityRightIcon(isFieldValid);

        // The error state is shown only for non-empty invalid text. An empty field is left
        // unflagged.
        if (!isFieldValid && ViewUtils.isNotEmpty(binding.editEmail.getEditTextView().getText())) {
            binding.editEmail.applyErrorState(0, false);
        }

        // Example: a valid number with the password field hidden enables the button. In password
        // mode the button is enabled only once validatePassword also passes.
        binding.btnSignIn.setEnabled(isFieldValid
                && (!inRecoveryMode || ValidationUtils2.validatePassword(binding.editPassword)));
    }

    @Override
    protected Observer<ApiException2> observerError() {
        // Routes the base class's API error stream to handleApiError.
        return this::handleApiError;
    }

    /**
     * Creates a new LoginFragment with the given email or number as a starting point
     *
     * @param defaultEmailOrNumber String starting point
     * @return new instance of LoginFragment
     */
    public static LoginFragment newInstanceWithEmail(@Nullable String defaultEmailOrNumber, boolean usePassword) {
        // A null email is allowed, and setupView then falls back to the last saved username.
        // Passing usePassword true with a valid email or number makes setupView submit at once.
        final Bundle args = new Bundle();
        args.putString(ARGS_DEFAULT_EMAIL_OR_NUMBER, defaultEmailOrNumber);
        args.putBoolean(ARGS_USE_PASSWORD, usePassword);

        final LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses the "extra_email_or_number" key and EXTRA_PASSWORD, the keys onViewCreated reads for
     * its direct login. ARGS_USE_PASSWORD is not written, so usePassword stays false.
     */
    public static Fragment newInstanceWithCredentials(String email, String pwd) {
        Bundle bundle = new Bundle();
        Fragment fragment = new LoginFragment();
        bundle.putString("extra_email_or_number", email);
        bundle.putString(EXTRA_PASSWORD, pwd);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Validation runs on the field itself, and the trimmed text is what goes to checkPhoneNumber.
     * The answer comes back through emailCheckObserver to handleEmailCheck.
     */
    protected void submitLogin() {
        hideKeyboard();

        final Editable text = binding.editEmail.getEditTextView().getText();

        if (text == null) {
            return;
        }

        final String value = text.toString().trim();

        if (ValidationUtils2.validateEmailOrPhone(binding.editEmail.getEditTextView())) {
            viewModel.checkPhoneNumber(value);
        } else {
            // The message joins three strings with spaces: error_email_not_valid, then general_or
            // in lower case, then error_telephone_number in lower case.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.error_email_not_valid));
            stringBuilder.append(" ");
            stringBuilder.append(getString(R.string.general_or).toLowerCase());
            stringBuilder.append(" ");
            stringBuilder.append(getString(R.string.error_telephone_number).toLowerCase());

            DialogUtils.createTitledDialog(getActivity(), getString(R.string.popup_21_1_title),
                    stringBuilder.toString());
        }
    }

    /**
     * The reply to checkPhoneNumber. Several statuses behave differently on the first submit and
     * on a later one, because switchToPasswordMode sets inRecoveryMode in between.
     */
    private void handleEmailCheck(CheckEmailResponse emailResponse) {
        // Invalid response. Show general error
        if (emailResponse == null || emailResponse.getAccountStatus() == null) {
            DialogUtils.createTitledErrorDialog(
                    getActivity(), R.string.error_title, R.string.error_general);
            return;
        }

        switch (emailResponse.getAccountStatus()) {
            case INVALID_EMAIL:
                showEmailError(R.string.error_email_not_valid);
                break;
            // A numeric entry starts the sign-up OTP flow and keeps the email from the response
            // for onSignUpResult. Any other entry only gets a field error.
            case NOT_REGISTERED:
                emailNotRegistered = true;
                if (binding.editEmail.getText() != null &&
                        ValidationUtils2.isNumeric(binding.editEmail.getText().toString())) {
                    pendingEmail = emailResponse.getEmail();

                    otpLauncher.launch(OTPLoginActivity.
                            createLoginIntent(getActivity(), ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView()), OnboardingType.SIGN_UP_NOT_REGISTERED_TYPE));

                } else {
                    showEmailError(R.string.scr_20_0_error_email_not_registered);
                }
                break;
            // With the password field already shown, this is the second submit and logs in with
            // the password. A password login therefore always repeats the email check first.
            case REGISTERED:
                AnalyticsEvents2.sendEmptyEvent("email_msisdn_checked", true, true);
                if (inRecoveryMode) {
                    loginWithPassword();
                } else {
                    // OTP login needs three things: usePassword false, a numeric entry and the
                    // OTP_LOGIN flag. Any other case shows the password field.
                    if (!usePassword && ValidationUtils2.isNumeric(ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView())) &&
                            isPlanAllowed(FeatureFlag.OTP_LOGIN)) {
                        otpLauncher.launch(OTPLoginActivity.
                                createLoginIntent(getActivity(), ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView()), OnboardingType.LOGIN_TYPE));
                    } else {
                        switchToPasswordMode();
                    }
                }
                break;
            // Both terminated statuses first show the password field. On the next submit they call
            // verifyAndLogin, which passes the entry and password to requestPasswordReset.
            case TERMINATED:
                accountStatus = AccountStatus.TERMINATED;
                if (inRecoveryMode) {
                    verifyAndLogin();
                } else {
                    switchToPasswordMode();
                }
                break;
            case TERMINATED_PRIMARY:
                accountStatus = AccountStatus.TERMINATED_PRIMARY;
                if (inRecoveryMode) {
                    verifyAndLogin();
                } else {
                    switchToPasswordMode();
                }
                break;
            case PASSWORD_NOT_SET:
                // A numeric entry on a plan that allows both OTP login and accounts without a
                // password logs in by OTP. Anything else asks the host to start setting a
                // password.
                if (ValidationUtils2.isNumeric(ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView())) &&
                        isPlanAllowed(FeatureFlag.OTP_LOGIN) &&
                        isPlanAllowed(FeatureFlag.ACCOUNT_WITHOUT_PASSWORD)) {
                    otpLauncher.launch(OTPLoginActivity.
                            createLoginIntent(getActivity(), ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView()), OnboardingType.LOGIN_TYPE));

                } else {
                    setPasswordFlagResult();
                }
                break;
            case NumberIsNotActivate: {
                showEmailError(R.string.error_361);
                break;
            }
            // The status value becomes a string key. Example: a value of -7284 or 7284 gives
            // "error_7284". That key is looked up in localized strings or resources, and an empty
            // result falls back to general_error_unknown.
            case ERROR_7284:
            case ERROR_7289: {
                String errorMsg;
                String stringCode = "error_" + Math.abs(emailResponse.getAccountStatus().getValue());
                errorMsg = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), stringCode);
                if (errorMsg.isEmpty()) {
                    errorMsg = getString(R.string.general_error_unknown);
                }
                DialogUtils.createTitledDialog(getActivity(), getString(R.string.popup_21_1_title), errorMsg);
                break;
            }

            default: {
                String errorMsg;
                // Uses the server's description when it is non-empty, and general_error_unknown
                // otherwise.
                if (!emailResponse.getAccountStatusDescription().isEmpty()) {
                    errorMsg = emailResponse.getAccountStatusDescription();
                } else {
                    errorMsg = getString(R.string.general_error_unknown);
                }
                DialogUtils.createTitledDialog(getActivity(), getString(R.string.popup_21_1_title), errorMsg);
                break;
            }
        }
    }

    /**
     * A null error is ignored. Every other error is logged to analytics first. Code -107 is then
     * shown under the password field as error_107, and every other code opens the API error
     * dialog.
     */
    private void handleApiError(ApiException2 error) {
        if (error == null) {
            return;
        }

        AnalyticsEvents2.logApiError(error.getCode(), error.getError(), error.getUrl(),
                error.getApiCode());

        switch (error.getCode()) {
            case -107: {
                showPasswordError(R.string.error_107);
                break;
            }
            default: {
                DialogUtils.showApiErrorDialog(getActivity(), error);
                break;
            }
        }
    }

    private void showEmailError(@StringRes int errorMessage) {
        binding.editEmail.setError(errorMessage);
        // Hides the right-hand icon, which updateLoginButton shows for a valid entry, while the
        // error is displayed.
        binding.editEmail.setVisibilityRightIcon(false);
    }

    private void showPasswordError(@StringRes int errorMessage) {
        binding.editPassword.setError(errorMessage);
    }

    /**
     * Saves FACEBOOK as the pre-login method, which completeLogin and onLoginSuccess read for
     * analytics. The permissions are deleted first, and login starts only in the completion
     * callback.
     */
    protected void revokeFacebookPermissions() {
        UserPreferences.setPreLoginVia(SocialMedia.FACEBOOK.getValue());
        GraphRequest deletePermissionsRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                this::onFacebookLogoutComplete);
        deletePermissionsRequest.executeAsync();
    }

    private void onFacebookLogoutComplete(GraphResponse response) {
        LoginManager.getInstance().logOut();
        // Asks for public_profile and email read permissions. The result goes through
        // callbackManager to the Facebook callback registered in onViewCreated.
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("public_profile", "email"));
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it saves TWITTER as the pre-login
     * method and runs the Firebase OAuth flow for "twitter.com". Success is handled by the view
     * model's listener.
     */
    private void signInWithTwitter() {
        if (getActivity() == null) {
            return;
        }

        UserPreferences.setPreLoginVia(SocialMedia.TWITTER.getValue());
        FirebaseAuth.getInstance()
                .startActivityForSignInWithProvider(getHolderActivity(), OAuthProvider.newBuilder("twitter.com").build())
                .addOnSuccessListener(viewModel.createTwitterSuccessListener(false))
                .addOnFailureListener(this::onTwitterError);
    }

    /**
     * The exception is not shown. The user sees only the general API error dialog.
     */
    private void onTwitterError(Exception e) {
        DialogUtils.createTitledErrorDialog(getContext(), R.string.error_title,
                R.string.error_api_general_text);
    }

    /**
     * Protected hook, so a subclass can replace the forgot-password result.
     */
    protected void onForgotPassword() {
        setForgotPasswordResult();
    }

    private void setupLegalText() {
        // The full text is the legal label and the legal action filled into general_valid_format.
        // Only the action part is clickable, in bold and at a larger size.
        SpannableStringModel spannableStringModel = new SpannableStringModel.Builder()
                .setContext(getContext())
                .setTextView(binding.tvInfo)
                .setFullText(String.format(getString(R.string.general_valid_format), getString(R.string.scr_6_0_label_legal), getString(R.string.scr_6_0_action_legal))) // text shown in the textView
                .setFullTextTypeface(R.font.virgin_font_regular) // full text font
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_11)) // full text font size
                .setFullTextFontColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary)) // full text font color
                .setClickAbleTextTypeface(R.font.virgin_font_bold) // clickable text font
                .setClickableText(getString(R.string.scr_6_0_action_legal)) // Set the text which should be clickable in the fullText
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_12)) // Clickable text font size
                .setClickableTextFontColor(ContextCompat.getColor(requireContext(), R.color.color_text_interactive_primary)) // Clickable text font color
                .setClickAble(true)
                .setUnderLine(false) // Underline clickable text
                .build();

        // buildLinkText attaches openLegalStuff to the clickable part.
        binding.tvInfo.setText(buildLinkText(spannableStringModel, this::openLegalStuff));
    }

    /**
     * Any exception while building or launching the intent is printed and a general error dialog
     * is shown.
     */
    protected void startGoogleSignIn() {
        // The pre-login method is saved before the launch, so the analytics in completeLogin can
        // tell which social login finished.
        final SocialMedia socialMedia = GlobalEnvSetting.isHms() ? SocialMedia.HUAWEI : SocialMedia.GOOGLE;
        UserPreferences.setPreLoginVia(socialMedia.getValue());

        final Intent signInIntent;
        try {
            signInIntent = viewModel.getGoogleSignInClient(getHolderActivity2()).getSignInIntent();
            googleSignInLauncher.launch(signInIntent);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.createTitledErrorDialog(getContext(), R.string.error_title,
                    R.string.error_api_general_text);
        }
    }

    protected void openLegalStuff() {
        startActivity(LegalStuffActivity.createIntent(getContext()));
    }

    @Override
    protected View bindView() {
        // The binding made here lives until unBindView sets it to null. Code that may run after
        // that, such as refreshLoginButton, updateLoginButton and completeLogin, checks it first.
        binding = LoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later onViewCreated then creates a new manager, and onGoogleSignInResult stops
        // forwarding while the view is gone.
        callbackManager = null;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Flags the result as terminated whenever the last check saved a terminated status. The entry
     * is included only when it is a valid email or phone.
     */
    private void setForgotPasswordResult() {
        final Bundle arguments = new Bundle();
        arguments.putBoolean(RESULT_FORGET_PASSWORD, true);
        arguments.putBoolean(RESULT_IS_TERMINATED, accountStatus != null);

        final String value = binding.editEmail.getText().toString();

        if (ValidationUtils2.isEmailOrPhone(value)) {
            arguments.putString(EXTRA_EMAIL, value);
        }

        setResults(arguments);
    }

    /**
     * Starts the registration process using the given email
     */
    private void setResultWithOtp(String email, String otp) {
        // The number comes from the trimmed field, or is an empty string if editEmail is null.
        final String number = binding.editEmail != null ? binding.editEmail.getText().toString().trim() : "";
        final Bundle arguments = new Bundle();
        arguments.putBoolean(RESULT_START_REGISTRATION_USING_NUMBER, true);
        arguments.putString(EXTRA_PHONE_NUMBER, number);
        arguments.putString(EXTRA_EMAIL, email);
        arguments.putString(EXTRA_OTP, otp);
        setResults(arguments);
    }

    /**
     * Starts the registration process using the given phone number
     */
    private void setRegistrationResult(String phoneNumber, String otp) {
        final Bundle arguments = new Bundle();
        arguments.putBoolean(RESULT_START_REGISTRATION_USING_NUMBER, true);
        arguments.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        arguments.putString(EXTRA_OTP, otp);
        setResults(arguments);
    }

    /**
     * A numeric entry is sent as the phone number and a valid email as the email. Any other text
     * sends only the flag.
     */
    private void setPasswordFlagResult() {
        final String value = binding.editEmail.getText().toString().trim();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(RESULT_SET_PASSWORD_FLAG, true);
        if (ValidationUtils2.isNumeric(value)) {
            arguments.putString(EXTRA_PHONE_NUMBER, value);
        } else if (ValidationUtils2.isValidEmail(value)) {
            arguments.putString(EXTRA_EMAIL, value);
        }
        setResults(arguments);
    }

    private void submitNumberRegistration(String phoneNumber, String otp) {
        // Used when both registration flags hide email and password. The view model creates the
        // account from the verified number and OTP, without a host result.
        viewModel.createEmailAccountFlow(phoneNumber, otp);
    }

    /**
     * Moves to password mode
     */
    private void switchToPasswordMode() {
        // Returns early when already in password mode, so calling it again does not restart the
        // transition.
        if (inRecoveryMode) {
            return;
        }

        binding.btnSignIn.setText(R.string.scr_20_0_action_login);
        // The delayed transition must start before the password field is shown so that the change
        // is animated.
        TransitionManager.beginDelayedTransition(binding.root);
        ViewUtils.show(binding.editPassword);

        inRecoveryMode = true;
    }

    /**
     * Stores the view model's login response in CustomerNumberRepository, saves a valid username,
     * logs the login and then navigates. The method logged is password when usePassword is set;
     * otherwise the saved pre-login method is compared, ignoring case, with Twitter, Google and
     * Facebook, and any other value, null included, counts as OTP.
     */
    private void completeLogin(boolean forceToDashboard) {
        CustomerNumberRepository.getInstance().updateLoginResponse(viewModel.getLoginResponseLiveData().getValue());
        if (binding != null) {
            if (binding.editEmail.getText() != null &&
                    ValidationUtils2.isEmailOrPhone(binding.editEmail.getText().toString())) {
                UserSessionHelper.saveLatestUserName(binding.editEmail.getText().toString());
            }
        }

        if (usePassword) {
            AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_PASSWORD.getValue());
        } else {
            if (UserPreferences.getPreLoginVia() != null && SocialMedia.TWITTER.getValue().equalsIgnoreCase(UserPreferences.getPreLoginVia())) {
                AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_TWITTER.getValue());
            } else if (UserPreferences.getPreLoginVia() != null && SocialMedia.GOOGLE.getValue().equalsIgnoreCase(UserPreferences.getPreLoginVia())) {
                AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_GOOGLE.getValue());
            } else if (UserPreferences.getPreLoginVia() != null && SocialMedia.FACEBOOK.getValue().equalsIgnoreCase(UserPreferences.getPreLoginVia())) {
                AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_FACEBOOK.getValue());
            } else {
                AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_OTP.getValue());
            }
        }

        // Forcing the dashboard always finishes the activity. In the other case the activity
        // finishes only when navigateToNextScreen returns true.
        if (forceToDashboard) {
            startActivity(HomeActivity.createLoginIntent(getActivity(), true));
            getActivity().finish();
        } else {
            OnBoardingFlowInfo onBoardingFlowInfo = SessionNavigator.getOnboardingFlowInfo();
            if (SessionNavigator.navigateToNextScreen(getActivity(), onBoardingFlowInfo, true)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Does nothing unless a terminated status was saved and both the entry and the password are
     * valid. The trimmed values are passed to requestPasswordReset.
     */
    private void verifyAndLogin() {
        final String value = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());

        if (accountStatus != null &&
                ValidationUtils2.validateEmailOrPhone(binding.editEmail.getEditTextView()) &&
                ValidationUtils2.validatePassword(binding.editPassword)) {
            // do verify
            KeyboardUtils.hideKeyboard(getActivity());

            final String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());
            viewModel.requestPasswordReset(value, password);
        }
    }

    /**
     * Does nothing on an invalid entry or password, so the button press has no visible effect.
     */
    private void loginWithPassword() {
        final String emailOrNumber = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());
        final String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());

        if (ValidationUtils2.isEmailOrPhone(emailOrNumber) && ValidationUtils2.isValidPassword(
                password)) {
            // Marks this as a password login, so analytics count it as one.
            usePassword = true;
            viewModel.loginWithTwoFactorOption(emailOrNumber, password, false, false);
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Called by TerminatedAccountDialog. It logs in with the third argument set to true and also
     * sets the flag to start adding a SIM without a primary number. onDismiss makes the same login
     * call without setting that flag.
     */
    @Override
    public void onConfirm() {
        final String emailOrNumber = ViewUtils.getTextTrimmed(
                binding.editEmail.getEditTextView());
        final String password = ViewUtils.getTextTrimmed(
                binding.editPassword.getEditTextView());
        viewModel.loginWithTwoFactorOption(emailOrNumber, password, true, false);
        UserPreferences.setNeedStartAddSimNoPrimary(true);
    }

    @Override
    public void onDismiss() {
        final String username = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());
        final String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());
        viewModel.loginWithTwoFactorOption(username, password, true, false);
    }

    /**
     * False when the info is null or has no "SIMActivated" key. Otherwise it is the value stored
     * under that key.
     */
    private boolean isSimActivated(OnBoardingFlowInfo onBoardingFlowInfo) {
        return onBoardingFlowInfo != null && onBoardingFlowInfo.getFlowStatusFlags().containsKey("SIMActivated") && (boolean) onBoardingFlowInfo.getFlowStatusFlags().get("SIMActivated");
    }

    /**
     * Positive button of the TERMINATED dialog. It makes the same call as loginWithPassword but
     * does not validate the fields first.
     */
    private void loginAfterTerminationConfirm() {
        String emailOrNumber = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());
        String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());
        viewModel.loginWithTwoFactorOption(emailOrNumber, password, false, false);
    }

    /**
     * Reads the cached business config, and later the cached activated numbers, synchronously with
     * blockingFirst. Two-factor authentication runs only when the feature is on, the SIM is
     * activated and no NOT_REGISTERED check happened. Otherwise it finishes much like
     * completeLogin, but the login response is saved in UserSessionHelper and only for a valid
     * email or phone.
     */
    private void onLoginSuccess(Boolean forceToDashboard) {

        BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
        final LoginResponse loginResponse = viewModel.getLoginResponseLiveData().getValue();
        OnBoardingFlowInfo onBoardingFlowInfo = viewModel.getOnBoardingLiveData().getValue();

        if (businessConfig.isFeatureTwoFactorAuthenticationEnabled() &&
                isSimActivated(onBoardingFlowInfo) && !emailNotRegistered) {
            // We show Two Factor Authentication screen when feature enabled

            // Number from numbers repo
            GroupedActivatedNumbers groupedActivatedNumbers = NumberRepository.getInstance().getActivatedNumbers(DataSource.CACHE).blockingFirst();
            // With no primary number, an error dialog is shown and the login does not move on.
            if (groupedActivatedNumbers == null || groupedActivatedNumbers.getPrimaryNumber() == null) {
                DialogBuilder.builder()
                        .title(getString(R.string.error_title))
                        .message(getString(R.string.error_api_general_text))
                        .positiveButton(getString(R.string.general_action_dismiss_dialog))
                        .build().show(getChildFragmentManager());
            } else {
                String phoneNumber = groupedActivatedNumbers.getPrimaryNumber().getNumber();


                // The OTP result comes back to onSignUpResult, where RESULT_OTP_RESEND_OK passes
                // the force-to-dashboard extra to completeLogin.
                otpLauncher.launch(OTPLoginActivity.
                        createDashboardIntent(getActivity(), phoneNumber, OnboardingType.TWO_FACTOR_AUTHENTICATION, forceToDashboard));

            }
        } else {
            if (binding.editEmail.getText() != null && ValidationUtils2.isEmailOrPhone(binding.editEmail.getText().toString())) {
                UserSessionHelper.saveLatestUserName(binding.editEmail.getText().toString());
                UserSessionHelper.saveLoginResponse(loginResponse);
            }

            if (usePassword) {
                AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_PASSWORD.getValue());
            } else {
                if (UserPreferences.getPreLoginVia() != null && SocialMedia.TWITTER.getValue().equalsIgnoreCase(UserPreferences.getPreLoginVia())) {
                    AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_TWITTER.getValue());
                } else if (UserPreferences.getPreLoginVia() != null && SocialMedia.GOOGLE.getValue().equalsIgnoreCase(UserPreferences.getPreLoginVia())) {
                    AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_GOOGLE.getValue());
                } else if (UserPreferences.getPreLoginVia() != null && SocialMedia.FACEBOOK.getValue().equalsIgnoreCase(UserPreferences.getPreLoginVia())) {
                    AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_FACEBOOK.getValue());
                } else {
                    AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_OTP.getValue());
                }
            }

            if (forceToDashboard) {
                startActivity(HomeActivity.createLoginIntent(getActivity(), true));
                getActivity().finish();
            } else {
                OnBoardingFlowInfo onBoardingFlowInfo1 = SessionNavigator.getOnboardingFlowInfo();
                if (SessionNavigator.navigateToNextScreen(getActivity(), onBoardingFlowInfo1, true)) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * TERMINATED shows a confirm dialog whose positive button retries the login, and sets the
     * analytics screen. TERMINATED_PRIMARY shows TerminatedAccountDialog with this fragment as its
     * listener. Any other status shows nothing.
     */
    private void showTerminatedDialog(AccountInfo accountInfo) {
        switch (accountStatus) {
            case TERMINATED: {
                DialogBuilder.builder()
                        .title(getString(R.string.popup_3011_a_title))
                        .message(getString(R.string.popup_3011_a_message))
                        .positiveButton(getString(R.string.popup_3011_a_action_confirm))
                        .negativeButton(getString(R.string.popup_3011_a_action_cancel))
                        .onPositiveClick(this::loginAfterTerminationConfirm)
                        .build()
                        .show(getChildFragmentManager());

                FlowState.setScreen(AppScreen.TERMINATED_ACCOUNT_NO_FAMILY);

                break;
            }
            case TERMINATED_PRIMARY: {
                TerminatedAccountDialog dialog = TerminatedAccountDialog.newInstance();
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), TerminatedAccountDialog.TAG);
                break;
            }
            default:
                break;
        }
    }

    /**
     * With fingerprint login enabled by the user, a successful scan logs in with the last saved
     * username and the stored password. Otherwise a dialog is shown.
     */
    private void requestDeviceLogin() {
        if (FingerprintHelper.isFingerprintEnabledByUser(getContext())) {
            FingerprintHelper.requestAuthentication(getBaseActivity(), -1, new FingerprintHelper.FingerprintCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess() {
                    viewModel.loginWithPhoneNumber(
                            UserSessionHelper.getLatestUserName(),
                            UserInfoUtils.getInstance(getContext()).getPassword());
                }
            });
        } else {
            DialogUtils.showSimpleDialog(getHolderActivity(), R.string.scr_20_0_title_dialog, R.string.scr_20_0_subtitle_dialog);
        }

    }

    /**
     * Focuses the password field and opens the keyboard on it.
     */
    private void focusOtpField() {
        binding.editPassword.requestFocus();
        KeyboardUtils.showKeyboard(getBaseActivity(), binding.editPassword.getEditTextView());
    }

    /**
     * Used when the OTP activity asks to return to password login. It marks the login as a
     * password login, shows the password field and posts the focus to run 200 ms later on that
     * field.
     */
    private void onBackToPasswordLogin() {
        usePassword = true;
        switchToPasswordMode();
        binding.editPassword.postDelayed(this::focusOtpField, 200);
        // refreshLoginButton keeps sign-in disabled in password mode. The button is enabled only
        // once typing in the password triggers updateLoginButton.
        refreshLoginButton();
    }

}
