/*
 * Collects an email and password for a new account on one ViewFlipper. Flipper indices are email
 * entry 0, email-added confirmation 1, password 2 and OTP 3. onViewCreated reads the arguments,
 * then sets up view model observers, the view and the listeners, in that order. User actions call
 * LoginViewModel methods, and the LiveData observers react by advancing the flipper, showing
 * dialogs or progress, and finally handing a result Bundle to the host. DEALER_APP checks the
 * email and requests an OTP before submitting. SELF_CARE submits with the argument OTP, and plan
 * flags can have an email generated and the first steps removed.
 */
package sa.dalnevan.vm.ui.auth;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.SetEmailBinding;
import app.events.SmsRetrieverHelper;
import app.login.LoginViewModel;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.IntegerPair;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class RegisterEmailFragment extends VirginFragment2 implements SmsRetrieverHelper.OtpListener {

  private RegistrationType mRegistrationType;
  private String prefilledEmail;
  private LoginViewModel viewModel;
  SetEmailBinding binding;
  /**
   * The first argument of every view model call here; it comes from ARG_INITIALIZATION.
   */
  private String initialization;
  /**
   * Set once the user accepts the set-password dialog for a generated email. While it is set,
   * SELF_CARE submits the view model's generated address, and back from the password step jumps to
   * email entry.
   */
  private boolean emailPrefilled;
  /**
   * Read from the arguments with an empty-string default. It is used by SELF_CARE submit and
   * submitNumberRegistration, not by the typed OTP step.
   */
  private String otp;
  /**
   * Never reset, so the flipper moves to the OTP step at most once per fragment instance.
   */
  private boolean otpShown;

  private void onEmailNextClick(View view) throws Exception {
    checkEmail();
  }

  private void onSubmitClick(View v) throws Exception {
    submitPasswordRegistration();
  }
  /**
   * The continue button on the email-added step leads to the password step.
   */
  private void onChangeEmailClick(View v) throws Exception {
    openPasswordStep();
  }
  private void onContinueClick(View v) throws Exception {
    submitByType();
  }
  private void onResendOtpClick(View v) throws Exception {
    sendOtp();
  }
  /**
   * The generated email comes back through the observer set in setupViewModel, which passes it to
   * proceedWithEmail.
   */
  private void onSkipEmailClick(View v) throws Exception {
    viewModel.generateEmail(initialization);
  }

  private void prefillEmail(String email) {
    // The flag is set before anything else, so a later submitByType uses the generated address
    // rather than the field text.
    emailPrefilled = true;
    // For SELF_CARE with the hide-email flag, setupView already removed the first two flipper
    // children, so index 2 no longer holds the password step.
    if (!isPlanAllowed(FeatureFlag.HIDE_EMAIL_ON_NUMBER_REGISTRATION)) showPasswordStep();
    binding.editEmail.getEditTextView().setText(email);
  }

  public enum RegistrationType {
    DEALER_APP,
    SELF_CARE
  }

  /**
   * The EXTRA and RESULT keys are the ones LoginActivity reads in onFragmentResult.
   */
  private static final String ARG_INITIALIZATION = "arg_initialization";
  private static final String ARG_EMAIL = "arg_email";
  private static final String ARG_OTP = "arg.otp";
  private static final String ARG_REGISTRATION_EMAIL_BY_NUMBER_TYPE =
      "arg_registration_email_by_number_type";
  public static final String EXTRA_EMAIL_OR_NUMBER = "extra_email_or_number";
  public static final String EXTRA_PASSWORD = "extra_password";
  public static final String RESULT_OK = "result_ok";
  public static final String RESULT_FINISHED_REGISTRATION = "result_finished_registration";

  public static RegisterEmailFragment newInstance(
      String initialization, String email, @Nullable String otp, RegistrationType type) {
    Bundle args = new Bundle();
    RegisterEmailFragment fragment = new RegisterEmailFragment();
    args.putString(ARG_INITIALIZATION, initialization);
    args.putString(ARG_EMAIL, email);
    args.putString(ARG_OTP, otp);
    args.putSerializable(ARG_REGISTRATION_EMAIL_BY_NUMBER_TYPE, type);
    fragment.setArguments(args);
    return fragment;
  }

  private Observer<Long> createCountdownObserver() {
    return this::updateResendTimer;
  }

  private Observer<CheckEmailResponse> createEmailCheckObserver() {
    return this::handleEmailCheck;
  }

  private Observer<IntegerPair> createDialogObserver() {
    return this::showProgress;
  }

  private Observer<Void> createSubmitObserver() {
    return this::returnResult;
  }

  private Observer<Void> createOtpSentObserver() {
    return this::onOtpRequested;
  }

  @Override
  protected View bindView() {
    binding = SetEmailBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected boolean notifyBackKeyClicks() {
    return true;
  }

  @Override
  public boolean onBackPressed() {
    // The value is -1 when the view is gone, so neither branch applies and the base class handles
    // back.
    int displayedChild = binding != null && binding.flipper != null ? binding.flipper.getDisplayedChild() : -1;
    // After the dialog skipped the email steps, back from the password step returns straight to
    // email entry. Clearing the flag makes later submits read the typed email again.
    if (emailPrefilled && displayedChild == 2) {
      setTitle(R.string.scr_3005_b_header);
      emailPrefilled = false;
      binding.flipper.setDisplayedChild(0);
      return true;
    } else if (displayedChild > 0) {
      binding.flipper.showPrevious();
      // The title is chosen by the child shown after stepping back. Stepping back from the OTP
      // step (3) shows the password step's title.
      switch (binding.flipper.getDisplayedChild()) {
        case 1:
        case 0:
          setTitle(R.string.scr_3005_b_header);
          break;
        case 2:
          setTitle(R.string.scr_3004_a_header);
          break;
      }
      return true;
    }
    return super.onBackPressed();
  }

  private void showSetPasswordDialog(String email) {
    String subtitle = getString(R.string.popup_3005_b_subtitle, email);
    // Accepting the dialog fills in the generated email through prefillEmail.
    DialogUtils.showCancelableTitledDialog(
        getHolderActivity2(),
        R.string.popup_3005_b_title,
        subtitle,
        R.string.popup_3005_b_action_set_password,
        () -> prefillEmail(email),
        true);
  }

  /**
   * Shows the step confirming that the email was added.
   */
  private void showEmailAddedStep() {
    // Animations are set before the display change, so this transition slides in from the left.
    binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
    binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
    FlowState.setScreen(AppScreen.SIGN_IN_EMAIL_ADDED);
    FlowState.logCurrentEvent();
    binding.flipper.setDisplayedChild(1);
  }

  /**
   * Shows the OTP step; does nothing if it was already shown.
   */
  private void showOtpStep() {
    if (otpShown) return;
    FlowState.setScreen(AppScreen.OTP);
    FlowState.logCurrentEvent();
    binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
    binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
    binding.flipper.setDisplayedChild(3);
    otpShown = true;
  }

  /**
   * Shows the password step.
   */
  private void showPasswordStep() {
    setTitle(R.string.scr_3004_a_header);
    binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
    binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
    binding.flipper.setDisplayedChild(2);
  }

  /**
   * Runs on each email text change; one validity result drives both the check icon and the Next
   * button.
   */
  private void refreshEmailValidity() {
    boolean validEmail = ValidationUtils2.validateEmail(binding.editEmail.getEditTextView());
    binding.editEmail.setVisibilityRightIcon(validEmail);
    binding.btnSetEmail.setEnabled(validEmail);
  }

  private void proceedWithEmail(String email) {
    // With the hide-password flag, the generated email is submitted straight away with the
    // argument OTP. Otherwise the user is asked to set a password first.
    if (isPlanAllowed(FeatureFlag.HIDE_PASSWORD_ON_NUMBER_REGISTRATION)) {
      submitNumberRegistration(email);
    } else {
      showSetPasswordDialog(email);
    }
  }

  /**
   * Runs after setupViewModel, since every registration here goes through viewModel.
   */
  private void setupListeners() {
    // Watchers
    viewModel.addTextWatcherNoFilter(
        binding.editPassword.getEditTextView(), this::onPasswordTextChanged);
    viewModel.addTextWatcher(binding.editEmail.getEditTextView(), this::onEmailTextChanged);

    // Action Listeners
    viewModel.addEditorAction(binding.editPassword.getEditTextView(), this::onPasswordEditorAction);
    viewModel.addEditorAction(binding.editEmail.getEditTextView(), this::onEmailEditorAction);
    viewModel.addRxClick(binding.btnSetEmail, this::onEmailNextClick);
    viewModel.addRxClick(binding.otpInsert.btnSubmitOtp, this::onSubmitClick);
    viewModel.addRxClick(binding.emailAddInsert.btnContinue, this::onChangeEmailClick);
    viewModel.addRxClick(binding.btnSetPassword, this::onContinueClick);
    viewModel.addRxClick(binding.otpInsert.btnResendOtp, this::onResendOtpClick);
    viewModel.addRxClick(binding.btnSkip, this::onSkipEmailClick);
  }

  private void setupView() {
    setTitle(R.string.scr_3005_b_header);
    binding.editPassword.setError(0);
    if (prefilledEmail != null) {
      binding.editEmail.getEditTextView().setText(prefilledEmail);
    }
    // The type comes from the arguments in onViewCreated.
    switch (mRegistrationType) {
      case SELF_CARE:
        ViewUtils.setVisibleOrGone(binding.btnSkip, isPlanAllowed(FeatureFlag.SKIP_EMAIL_ACCOUNT_CREATION));
        // With this flag, SELF_CARE starts email generation at once and removes email entry and
        // confirmation, which leaves the password step at index 0.
        if (isPlanAllowed(FeatureFlag.HIDE_EMAIL_ON_NUMBER_REGISTRATION)) {
          viewModel.generateEmail(initialization);
          hideSetupSteps();
        }
        break;
      case DEALER_APP:
        ViewUtils.hide(binding.btnSkip);
        break;
    }
  }

  /**
   * Observers use the view's lifecycle, so they are dropped when the view is destroyed and added
   * again on the next onViewCreated.
   */
  private void setupViewModel() {
    viewModel = getFragmentHostViewModel(this, LoginViewModel.class);
    viewModel.getCheckEmailLiveData().observe(getViewLifecycleOwner(), createEmailCheckObserver());
    viewModel.getProgressDialog().observe(getViewLifecycleOwner(), createDialogObserver());
    viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    viewModel.getEmailCheckedLiveData().observe(getViewLifecycleOwner(), createOtpSentObserver());
    viewModel.getEmailOtpLiveData().observe(getViewLifecycleOwner(), createSubmitObserver());

    viewModel
        .getGeneratedEmailLiveData()
        .observe(getViewLifecycleOwner(), email -> proceedWithEmail(email.getEmail()));
    viewModel.getResendTimerData().observe(getViewLifecycleOwner(), createCountdownObserver());
    // The emitted value is ignored. Each emission saves prefilledEmail as the last user name when
    // it looks like an email or phone number, then sets the finished-registration flag that
    // LoginActivity uses to log the login and navigate.
    viewModel
        .getLoadingLiveData()
        .observe(
            getViewLifecycleOwner(),
            b -> {
              if (ValidationUtils2.isEmailOrPhone(prefilledEmail)) {
                UserSessionHelper.saveLatestUserName(prefilledEmail);
              }
              setFlagResult(RESULT_FINISHED_REGISTRATION);
            });
  }

  /**
   * Null only dismisses. Otherwise any dialog still showing is dismissed first, so at most one is
   * up, and the new one uses the pair's first and second values as string resources.
   */
  private void showProgress(IntegerPair integerIntegerPair) {
    if (integerIntegerPair == null) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      return;
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    loadingDialog =
        DialogUtils.showProgressDialog(
            getActivity2(),
            getString(integerIntegerPair.getFirstValue()),
            getString(integerIntegerPair.getSecondValue()));
  }


  private void submitNumberRegistration(String email) {
    // Uses the argument OTP field, not the code typed on the OTP step.
    viewModel.verifyEmailOtp(initialization, email, otp);
  }

  /**
   * Returns true only when a field view or its text is null, after showing a general error. Empty
   * text passes, so callers still validate the content.
   */
  private boolean hasEmptyFields() {
    if (binding.editEmail == null || binding.editEmail.getText() == null || binding.editPassword == null || binding.editPassword.getText() == null) {
      showGeneralError();
      return true;
    }
    return false;
  }

  private void updateResendTimer(Long time) {
    // Zero enables resend with its action label. For example, 42 keeps the button disabled and
    // shows the seconds label filled with "42".
    if (time == 0) {
      binding.otpInsert.btnResendOtp.setAllCaps(true);
      binding.otpInsert.btnResendOtp.setEnabled(true);
      binding.otpInsert.btnResendOtp.setText(getString(R.string.scr_21_2_resend_action));
    } else {
      binding.otpInsert.btnResendOtp.setAllCaps(false);
      binding.otpInsert.btnResendOtp.setEnabled(false);
      binding.otpInsert.btnResendOtp.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(time)));
    }
  }

  private void handleEmailCheck(CheckEmailResponse checkEmailResponse) {
    // A null response or status falls to the else branch and shows a general error under the
    // generic error title.
    if (checkEmailResponse != null && checkEmailResponse.getAccountStatus() != null) {
      switch (checkEmailResponse.getAccountStatus()) {
        case REGISTERED:
          DialogUtils.createTitledErrorDialog(getActivity2(), R.string.popup_21_1_title, R.string.error_email_already_registered);
          break;
        case ERROR_7284:
        case ERROR_7289:
          // The key is "error_" plus the absolute status value, so a negative value loses its
          // sign. An empty localized string falls back to the general error message.
          String key = "error_" + Math.abs(checkEmailResponse.getAccountStatus().getValue());
          String message =
              LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), key);
          DialogUtils.createTitledDialog(
              getActivity2(),
              getString(R.string.popup_21_1_title),
              message.isEmpty() ? getString(R.string.error_general) : message);
          break;
        case INVALID_EMAIL:
          DialogUtils.createTitledErrorDialog(getActivity2(), R.string.popup_21_1_title, R.string.error_email_not_valid);
          break;
        case NOT_REGISTERED:
          // Only this status moves the flow forward, to the email-added step.
          showEmailAddedStep();
          break;
        default:
          DialogUtils.createTitledErrorDialog(getContext(), R.string.popup_21_1_title, R.string.error_general);
          Log.w("Unexpected", "Check email API return an Unexpected accountStatus: " + checkEmailResponse.getAccountStatus());
          break;
      }
    } else {
      DialogUtils.createTitledErrorDialog(getActivity2(), R.string.error_title, R.string.error_general);
    }
  }

  private void hideSetupSteps() {
    setTitle(R.string.scr_3004_a_header);
    // Indices shift after the first removal, so the second call removes what was originally child
    // 1.
    binding.flipper.removeViewAt(0);
    binding.flipper.removeViewAt(0);
  }

  /**
   * LoginActivity receives RESULT_OK and starts a login with the email field text and the trimmed
   * password.
   */
  private void returnResult(Void nothing) {
    if (hasEmptyFields()) return;
    Bundle bundle = new Bundle();
    bundle.putBoolean(RESULT_OK, true);
    bundle.putString(EXTRA_EMAIL_OR_NUMBER, ViewUtils.getLayoutText(binding.editEmail));
    bundle.putString(EXTRA_PASSWORD, binding.editPassword.getText().toString().trim());
    setResults(bundle);
  }

  /**
   * Shows the OTP step once and starts the resend countdown that feeds updateResendTimer. It also
   * starts the SMS retriever so onSmsReceived can fill in the code.
   */
  private void onOtpRequested(Void nothing) {
    showOtpStep();
    viewModel.startResendTimer();
    SmsRetrieverHelper.requestSmsRetriever(getContext());
  }

  private void onPasswordTextChanged(CharSequence s) throws Exception {
    // The button stays enabled only while the trimmed password passes validation.
    binding.btnSetPassword.setEnabled(ValidationUtils2.isValidPassword(ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView())));
  }

  private void onEmailTextChanged(CharSequence s) throws Exception {
    refreshEmailValidity();
  }

  private void onPasswordEditorAction(Integer actionId) throws Exception {
    submitByType();
  }

  private void onEmailEditorAction(Integer actionId) throws Exception {
    checkEmail();
  }

  @Override
  public void onSmsReceived(String smsContent) {
    // The whole SMS content is placed in the field; nothing here extracts a code from it.
    binding.otpInsert.inputOtp.setText(smsContent);
  }

  protected void submitPasswordRegistration() {
    // Submit on the OTP step: it always uses the typed email and the typed OTP, never the
    // generated address or the argument OTP.
    if (hasEmptyFields()) return;
    if (ValidationUtils2.isValidPassword(
        ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView()))) {
      KeyboardUtils.hideKeyboard(getActivity2());
      if (binding.editEmail.getText() != null) {
        // This local shadows the otp field; digits are normalized after trimming.
        String otp = ViewUtils.normalizeDigits(binding.otpInsert.inputOtp.getText().toString().trim());
        viewModel.sendEmailVerification(
            initialization,
            binding.editEmail.getText().toString().trim(),
            binding.editPassword.getText().toString().trim(),
            otp);
      } else showGeneralError();
    }
  }

  protected void openPasswordStep() {
    showPasswordStep();
  }

  /**
   * Makes the same call as the DEALER_APP submit, so a success runs onOtpRequested again. The step
   * does not change, because otpShown is set, but the countdown restarts.
   */
  protected void sendOtp() {
    viewModel.checkEmailForSecondary(
        initialization, getBusinessConfig2().getOtpFlowType().getFlowValue());
  }

  protected void checkEmail() {
    if (hasEmptyFields()) return;
    // An invalid email makes no request and keeps the keyboard open.
    if (ValidationUtils2.validateEmail(binding.editEmail.getEditTextView())) {
      viewModel.checkEmailForLogin(ViewUtils.getLayoutText(binding.editEmail));
      KeyboardUtils.hideKeyboard(getActivity2());
    }
  }

  protected void submitByType() {
    // DEALER_APP only requests an OTP here, and the actual submit happens later on the OTP step.
    // SELF_CARE submits at once without the null check or password validation, using the argument
    // OTP.
    switch (mRegistrationType) {
      case DEALER_APP:
        if (hasEmptyFields()) return;
        if (ValidationUtils2.isValidPassword(
            ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView()))) {
          KeyboardUtils.hideKeyboard(getActivity2());
          viewModel.checkEmailForSecondary(
              initialization, getBusinessConfig2().getOtpFlowType().getFlowValue());
        }
        break;
      case SELF_CARE:
        String email =
            emailPrefilled
                ? viewModel.getGeneratedEmailAddress()
                : ViewUtils.getLayoutText(binding.editEmail);
        viewModel.sendEmailVerification(
            initialization,
            email,
            ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView()),
            this.otp);
        break;
    }
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with onResume, so SMS listening is active only while the fragment is resumed.
    SmsRetrieverHelper.stopListening(getContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    SmsRetrieverHelper.startListening(getContext(), this::onSmsReceived);
  }

  @Override
  public void onStart() {
    super.onStart();
    FlowState.setScreen(AppScreen.SIGN_IN_ADD_EMAIL);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments no fields are read, and no observers or listeners are set up.
    if (getArguments() == null) return;
    this.initialization = getArguments().getString(ARG_INITIALIZATION);
    this.prefilledEmail = getArguments().getString(ARG_EMAIL);
    this.mRegistrationType =
        (RegistrationType)
            getArguments().getSerializable(ARG_REGISTRATION_EMAIL_BY_NUMBER_TYPE);
    // Both a missing key and a stored null give an empty string.
    this.otp = getArguments().getString(ARG_OTP, "");
    setupViewModel();
    setupView();
    setupListeners();
  }
}
