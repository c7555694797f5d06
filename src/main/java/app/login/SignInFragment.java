/*
 * Runs the create-account and sign-in screen for the primary number, with an email and password
 * form plus Facebook, Google or Huawei, and Twitter sign-in. The continue action either checks the
 * typed email or, when the plan makes email optional or absent, first has LoginViewModel generate
 * an email from the primary number and then checks that one. The check result picks the next step
 * by account status, from sign-up to recovery dialogs. Terminated statuses are remembered in
 * accountStatus, so later account and error results show the matching dialog. A successful login
 * replaces the task with HomeActivity.
 */
package app.login;

import api.response.AccountInfo;
import app.account.dialogs.RecoverAccountDialog;
import app.account.dialogs.TerminatedAccountDialog;
import app.account.listeners.AuthCallback;
import app.account.listeners.ViewCallback;
import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.LoginMethod;
import app.analytics.UserPreferences;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.AccountCreationBinding;
import app.feature.FeatureGate;
import logging.AppLog;
import app.network.ApiException2;
import app.numberselect.NumberSelectViewModel;
import app.payment.ui.VirginFragment2;
import app.repository.NumberRepository;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.email.GeneratedEmail;
import sa.dalnevan.vm.type.AccountStatus;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.changepassword.resetpassword.ResetPasswordActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.signup.SocialMedia;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

import org.xms.g.auth.api.signin.ExtensionSignIn;
import org.xms.g.auth.api.signin.ExtensionSignInAccount;
import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as listener for the recovery and terminated-account dialogs, whose callbacks either log in
 * again or navigate away.
 */
public class SignInFragment extends VirginFragment2 implements AuthCallback, ViewCallback {

  private AccountCreationBinding binding;
  private LoginViewModel viewModel;
  private CallbackManager facebookCallbacks;

  /**
   * Both flags are updated by the text watchers and together gate the continue button and
   * submitEmailForCheck.
   */
  protected boolean emailValid;
  protected boolean passwordValid;
  /**
   * Set only when the email check reports a terminated status, and cleared on any email edit;
   * handleAccountState and handleError read it.
   */
  private AccountStatus accountStatus;

  /**
   * Receives the result of the Google / Huawei sign-in intent.
   */
  ActivityResultLauncher<Intent> signInLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGoogleResult);

  public static SignInFragment newInstance() {
    Bundle args = new Bundle();
    SignInFragment fragment = new SignInFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * isEmailOnboardingPending is the exact negation of the condition that updateContinueButton and
   * handleEmailCheck use to decide whether the typed email counts. The generated-email path is
   * therefore taken precisely when the form ignores the email field.
   */
  private void continueWithEmail() {
    if (isEmailOnboardingPending()) {
      // The generated address comes back through onEmailGenerated, which runs the same existence
      // check as a typed email.
      viewModel.generateEmail(NumberRepository.getInstance().getPrimaryNumberDetails().getNumber());
    } else {
      submitEmailForCheck();
    }
  }

  private void loginWithFacebook() {
    final List<String> permissions = Arrays.asList("public_profile", "email");
    // The outcome arrives in the callback registered with LoginManager in onViewCreated.
    LoginManager.getInstance().logInWithReadPermissions(this, permissions);
  }

  private void loginWithGoogle() {
    Intent signInIntent = viewModel.getGoogleSignInClient(getHolderActivity2()).getSignInIntent();
    // The result arrives in onGoogleResult through the launcher registered when the fragment was
    // constructed, which AndroidX requires to happen before the fragment is created.
    signInLauncher.launch(signInIntent);
  }

  private void loginWithTwitter() {
    // Returns early with no attached activity, because the provider flow is started from the
    // holder activity.
    if(this.getBaseActivity() == null)
      return;

    OAuthProvider.Builder providerBuilder = OAuthProvider.newBuilder("twitter.com");
    FirebaseAuth.getInstance()
      .startActivityForSignInWithProvider(this.getHolderActivity2(), providerBuilder.build())
      .addOnSuccessListener(viewModel.createTwitterSuccessListener(true))
      .addOnFailureListener(this::showTwitterError);
  }

  private void updateContinueButton() {
    // check for email
    boolean checkEmail = isPlanAllowed(FeatureFlag.EMAIL_ONBOARDING) &&
      (!isPlanAllowed(FeatureFlag.OPTIONAL_EMAIL_ONBOARDING) || ViewUtils.isNotEmpty(binding.editEmail.getText()));

    // Example: with optional email onboarding and an empty email field, checkEmail is false, so a
    // valid password alone enables the button. Once any email text is typed, that email must also
    // be valid.
    boolean enable = ((emailValid || !checkEmail) && passwordValid);

    binding.btnCreateAccount.setEnabled(enable);

    // The number label is refreshed only when primary number details exist.
    if (NumberRepository.getInstance().getPrimaryNumberDetails() != null) {
      binding.lblUserNumber.setText(NumberRepository.getInstance().getPrimaryNumberDetails().getNumber());
    }
  }

  @Override
  protected View bindView() {
    binding = AccountCreationBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  /**
   * Resets the form to empty and clears both validity flags, so the continue button is disabled
   * again.
   */
  @Override
  public void onCancelled() {
    binding.editEmail.setValueText("");
    binding.editPassword.setText(null);
    binding.editPassword.clearFocus();
    binding.editEmail.clearFocus();
    binding.editEmail.resetState();
    binding.editPassword.setCheckedState(false);
    binding.editPassword.setCheckedState(false);
    binding.editPassword.setError(0);
    emailValid = false;
    passwordValid = false;
    updateContinueButton();
  }

  private void onLegalClick(View view) throws Exception {
    openLegalStuff();
  }

  private void openLegalStuff() {
    startActivity(LegalStuffActivity.createIntent(getContext()));
  }

  private void onEmailTextChanged(CharSequence s) throws Exception {
    // Any edit drops a remembered terminated status, because that status belonged to the email
    // that was checked before.
    accountStatus = null;
    emailValid = ValidationUtils2.isValidEmail(ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView()));
    binding.editEmail.setVisibilityRightIcon(emailValid);
    updateContinueButton();
  }

  private void onEmailEditorAction(Integer integer) throws Exception {
    binding.editPassword.requestFocus();
  }

  private void onPasswordTextChanged(CharSequence s) throws Exception {
    binding.editPassword.setError(0);
    if (binding.editPassword.getText().length() > 0) {
      // Validation runs only on non-empty text.
      passwordValid = ValidationUtils2.validatePassword(binding.editPassword);
    }
    updateContinueButton();
  }

  private void onPasswordEditorAction(Integer integer) throws Exception {
    // The keyboard action on the password field submits the same way as the continue button.
    hideKeyboard();
    continueWithEmail();
  }

  private void onTwitterClick(View view) throws Exception {
    loginWithTwitter();
  }

  private void onContinueClick(View view) throws Exception {
    continueWithEmail();
  }

  private void onFacebookClick(View view) throws Exception {
    loginWithFacebook();
  }

  private void onGoogleClick(View view) throws Exception {
    loginWithGoogle();
  }

  private void setupViewModel() {
    viewModel = getFragmentScopedViewModel(this, LoginViewModel.class);
    viewModel.getProgressDialog().observe(getViewLifecycleOwner(), observerMessageDialog());
    viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
    viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), createLoginObserver());
    viewModel.getCheckEmailLiveData().observe(getViewLifecycleOwner(), createEmailCheckObserver());
    viewModel.getUserLiveData().observe(getViewLifecycleOwner(), createAccountStatusObserver());
    viewModel.getGeneratedEmailLiveData().observe(getViewLifecycleOwner(), createGeneratedEmailObserver());
  }

  private void setupView() {
    setTitle(R.string.scr_6_0_header);

    // Taken from the activity-scoped view model, so the display number is shared with other
    // fragments of the same activity.
    NumberSelectViewModel numberViewModel =
      getViewModel(getBaseActivity(), NumberSelectViewModel.class);

    if (ViewUtils.isNotEmpty(numberViewModel.getDisplayNumber())) {
      binding.labelMobileNumber.setText(numberViewModel.getDisplayNumber());
    }

    // Social buttons follow their feature flags here; on HMS, onViewCreated still hides Google and
    // Twitter afterwards.
    ViewUtils.setVisibleOrGone(binding.btnFacebook, FeatureGate.isEnabled(FeatureFlag.FACEBOOK_LOGIN));
    ViewUtils.setVisibleOrGone(binding.btnGoogle, FeatureGate.isEnabled(FeatureFlag.GOOGLE_LOGIN));
    ViewUtils.setVisibleOrGone(binding.btnTwitter, FeatureGate.isEnabled(FeatureFlag.TWITTER_LOGIN));

    // Without email onboarding the field is hidden and no watchers are attached, so emailValid
    // stays false and the continue button depends on the password alone.
    if (!isPlanAllowed(FeatureFlag.EMAIL_ONBOARDING)) {
      ViewUtils.hide(binding.editEmail);
    } else {
      if (isPlanAllowed(FeatureFlag.OPTIONAL_EMAIL_ONBOARDING)) {
        binding.editEmail.setHint(getString(R.string.scr_1500_e_email_optional_placeholder));
      }

      viewModel.addTextWatcher(binding.editEmail.getEditTextView(), this::onEmailTextChanged);
      viewModel.addEditorAction(binding.editEmail.getEditTextView(), this::onEmailEditorAction);
    }

    viewModel.addTextWatcherNoFilterSkipInitial(binding.editPassword.getEditTextView(), this::onPasswordTextChanged);
    viewModel.addEditorAction(binding.editPassword.getEditTextView(), this::onPasswordEditorAction);

    viewModel.addRxClick(binding.btnTwitter, this::onTwitterClick);
    viewModel.addRxClick(binding.btnCreateAccount, this::onContinueClick);
    viewModel.addRxClick(binding.btnFacebook, this::onFacebookClick);
    viewModel.addRxClick(binding.btnGoogle, this::onGoogleClick);
    viewModel.addRxClick(binding.btnLegalStuff, this::onLegalClick, 1500);
  }

  private void showTwitterError(Exception e) {
    DialogBuilder.create()
      .message(getString(R.string.error_api_general_text))
      .title(getString(R.string.error_title))
      .cancelable(true)
      .build()
      .show(getChildFragmentManager());
  }

  /**
   * A missing response or a missing status falls through to the general error popup at the end.
   */
  private void handleEmailCheck(CheckEmailResponse response) {
    if ((response != null) && (response.getAccountStatus() != null)) {
      // check for email
      final String email;
      // Uses the same condition as updateContinueButton. The email passed on is the typed one when
      // the form checked it, and otherwise the address generated from the primary number.
      if (isPlanAllowed(FeatureFlag.EMAIL_ONBOARDING) &&
        (!isPlanAllowed(FeatureFlag.OPTIONAL_EMAIL_ONBOARDING) || ViewUtils.isNotEmpty(binding.editEmail.getText()))) {
        email = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());
      } else {
        email = viewModel.getGeneratedEmailAddress();
      }
      String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());
      switch (response.getAccountStatus()) {
        case REGISTERED:
        case PASSWORD_NOT_SET:
          // Both statuses lead to the recovery dialog, whose listener callbacks come back to this
          // fragment.
          final RecoverAccountDialog dialog = RecoverAccountDialog.newInstance(email, response.getAccountStatus());
          dialog.setListener(this);
          dialog.show(getChildFragmentManager(), RecoverAccountDialog.TAG);
          break;
        case INVALID_EMAIL:
          DialogBuilder.create()
            .message(getString(R.string.error_email_not_valid))
            .positiveButton(getString(R.string.ok))
            .title(getString(R.string.popup_21_1_title))
            .cancelable(true)
            .build()
            .show(getChildFragmentManager());
          break;
        case NOT_REGISTERED:
          // An unknown address starts sign-up with the chosen email and the typed password.
          viewModel.signUpWithPhone(email, password);
          break;
        case TERMINATED:
          // The status is stored before the reset request, so the later user result and a -107
          // error can show the terminated-account dialogs.
          accountStatus = AccountStatus.TERMINATED;
          viewModel.requestPasswordReset(email, password);
          break;
        case TERMINATED_PRIMARY:
          accountStatus = AccountStatus.TERMINATED_PRIMARY;
          viewModel.requestPasswordReset(email, password);
          break;
        case EMAIL_NOT_VERIFIED:
          // An unverified email shows nothing here.
          break;

        // Display corresponding localized language.
        case ERROR_7284:
        case ERROR_7289:
          // Math.abs strips a negative sign so the key is "error_" plus digits; for example, a
          // value of -12 yields "error_12". An empty lookup falls back to the general error text.
          final String errorCode = Math.abs(response.getAccountStatus().getValue()) + "";
          final String stringError = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "error_" + errorCode);
          final String errorMsg = stringError.isEmpty() ? getString(R.string.error_general) : stringError;
          DialogBuilder.create()
            .message(errorMsg)
            .title(getString(R.string.popup_21_1_title))
            .positiveButton(getString(R.string.ok))
            .cancelable(true)
            .build()
            .show(getChildFragmentManager());
          break;

        // Default popups
        default:
          DialogBuilder.create()
            .message(getString(R.string.error_general))
            .positiveButton(getString(R.string.ok))
            .title(getString(R.string.popup_21_1_title))
            .cancelable(true)
            .build()
            .show(getChildFragmentManager());
          // Unhandled statuses get the generic popup and a log line naming the status.
          AppLog.i("Check email API return an Unexpected accountStatus: " + response.getAccountStatus());
          break;
      }
    } else {
      DialogBuilder.create()
        .message(getString(R.string.error_general))
        .title(getString(R.string.error_title))
        .positiveButton(getString(R.string.ok))
        .cancelable(true)
        .build()
        .show(getChildFragmentManager());
    }
  }

  private void handleAccountState(AccountInfo accountInfo) {

    // Does nothing unless handleEmailCheck recorded a terminated status, so ordinary user updates
    // pass through silently.
    if (accountStatus == null) return;
    switch (accountStatus) {

      case TERMINATED:
        // Confirming logs in with the typed credentials through submitLogin; cancelling only
        // closes the dialog.
        DialogBuilder.create()
          .message(getString(R.string.popup_3011_a_message))
          .title(getString(R.string.popup_3011_a_title))
          .positiveButton(getString(R.string.popup_3011_a_action_confirm))
          .negativeButton(getString(R.string.popup_3011_a_action_cancel))
          .onPositiveClick(this::submitLogin)
          .cancelable(true)
          .build()
          .show(getChildFragmentManager());
        break;
      case TERMINATED_PRIMARY:
        if (getChildFragmentManager() == null) return;
        final TerminatedAccountDialog dialog = TerminatedAccountDialog.newInstance();
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), TerminatedAccountDialog.TAG);
        break;
      default:
        break;
    }
  }

  private Observer<GeneratedEmail> createGeneratedEmailObserver() {
    return this::onEmailGenerated;
  }

  private void onEmailGenerated(GeneratedEmail generatedEmail) {
    viewModel.checkEmailExists(generatedEmail.getEmail());
  }

  private boolean isEmailOnboardingPending() {
    return !isPlanAllowed(FeatureFlag.EMAIL_ONBOARDING) ||
      isPlanAllowed(FeatureFlag.OPTIONAL_EMAIL_ONBOARDING) && !ViewUtils.isNotEmpty(binding.editEmail.getText());
  }

  private Observer<AccountInfo> createAccountStatusObserver() {
    return this::handleAccountState;
  }

  private Observer<CheckEmailResponse> createEmailCheckObserver() {
    return this::handleEmailCheck;
  }

  private void submitEmailForCheck() {
    // Does nothing until both fields are valid.
    if (emailValid && passwordValid) {
      String email = binding.editEmail.getText().toString().trim();
      viewModel.checkEmailExists(email);
    }
  }

  private void submitLogin() {
    String email = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());
    String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());
    // Unlike onConfirm and onDismiss, this call passes false as the third argument.
    viewModel.loginWithTwoFactorOption(email, password, false, true);
  }

  @Override
  protected boolean notifyOnActivityResult() {
    return true;
  }

  @Override
  protected Observer<ApiException2> observerError() {
    return this::handleError;
  }

  /**
   * A null error is ignored.
   */
  private void handleError(@Nullable ApiException2 e) {
    if (e == null) {
      return;
    }

    switch (e.getCode()) {
      // Code -107 opens the recovery dialog for the typed email when a terminated status is
      // remembered. Otherwise, as with every other code, the standard error popup is shown.
      case -107:
        if (accountStatus != null) {
          if (getChildFragmentManager() == null) return;
          final RecoverAccountDialog dialog;
          dialog = RecoverAccountDialog.newInstance(ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView()), accountStatus);
          dialog.setListener(this);
          dialog.show(getChildFragmentManager(), RecoverAccountDialog.TAG);
        } else {
          showErrorPopup(e);
        }
        break;
      default:
        showErrorPopup(e);
        break;
    }
  }

  private Observer<Boolean> createLoginObserver() {
    return this::onOtpLoginResult;
  }

  private void onOtpLoginResult(Boolean success) {
    // True logs the login analytics event and opens HomeActivity with NEW_TASK and CLEAR_TASK, so
    // back cannot return to the login screens. False reports the flag result instead.
    if (success) {
      AnalyticsEvents2.logLoginEvent("login", String.valueOf(UserSessionHelper.getUserId2()), LoginMethod.LOGIN_BY_OTP.getValue());
      Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      getBaseActivity().finish();
    } else {
      setFlagResult("result_login_success");
    }
  }

  @Override
  public void onConfirm(){
    String email = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());
    String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());
    viewModel.loginWithTwoFactorOption(email, password, true, true);
    UserPreferences.setNeedStartAddSimNoPrimary(true);
  }

  @Override
  public void onEmailSelected(String email) {
    // Opens the reset screen for the chosen email on top of this one.
    startActivity(ResetPasswordActivity.newIntent(getBaseActivity(), email, true));
  }

  @Override
  public void onNumberSelected(String number) {
    // Switching number starts LoginActivity for that number and closes the current activity.
    startActivity(LoginActivity.createIntent(getContext(), number, false));
    finishActivity();
  }

  @Override
  public void onDismiss(){

    String email = ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView());
    String password = ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView());
    viewModel.loginWithTwoFactorOption(email, password, true, true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The callback manager is dropped with the view and created again in onViewCreated.
    facebookCallbacks = null;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);
    setupViewModel();
    setupView();

    if (facebookCallbacks == null) {
      facebookCallbacks = CallbackManager.Factory.create();
    }

    // Registration repeats each time the view is created, pairing the current CallbackManager with
    // a fresh view model callback.
    LoginManager.getInstance().registerCallback(facebookCallbacks, viewModel.createFacebookCallback(true));

    try {
      // Sign out any previously selected Google account
      viewModel.getGoogleSignInClient(getHolderActivity2()).signOut();
    } catch (Exception e) {
      // A failed sign-out is printed and otherwise ignored, so view setup continues.
      e.printStackTrace();
    }

    // Runs after setupView, so on HMS builds these two buttons stay hidden whatever their feature
    // flags say.
    if (GlobalEnvSetting.isHms()) {
      ViewUtils.hide(binding.btnTwitter);
      ViewUtils.hide(binding.btnGoogle);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    FlowState.setScreen(AppScreen.CREATE_ACCOUNT);
    FlowState.setFeature(AppFeature.CREATE_ACCOUNT);
  }

  private void onGoogleResult(ActivityResult result) {

    // Cancelled or failed launches return without any message.
    if (result.getResultCode() == Activity.RESULT_OK) {
      Task<ExtensionSignInAccount> task = ExtensionSignIn.getSignedInAccountFromIntent(result.getData());

      // Both an account and its ID token are required; otherwise an error popup is shown.
      if ((task.getResult() != null) && (task.getResult().getIdToken() != null)) {

        String providerName, idToken;
        idToken = task.getResult().getIdToken();

        // Google and Huawei share one token path; only the provider name passed on differs between
        // HMS and Google builds.
        if (GlobalEnvSetting.isHms()) {
          providerName = SocialMedia.HUAWEI.getValue();
        } else {
          providerName = SocialMedia.GOOGLE.getValue();
        }

        viewModel.signInWithSocialToken(idToken, providerName, null);

      } else {
        String errorCode = "error_24919";
        // A localized string is tried first, and the general error is used when it resolves empty.
        String errMsg = LocaleStrings.getStringFromLokaliseOrResources(this.getContext(), errorCode);
        if (TextUtils.isEmpty(errMsg)) {
          errMsg = LocaleStrings.getStringFromLokaliseOrResources(this.getContext(), "error_general");
        }
        DialogBuilder.create()
          .message(errMsg)
          .title(getString(R.string.popup_21_1_title))
          .cancelable(true)
          .build()
          .show(getChildFragmentManager());
      }
    }
  }
}
