/*
 * Drives a two-step screen that sets a password and, when the business config asks for it,
 * confirms it with a one-time code. The password page validates input and either submits the
 * password at once or asks LoginViewModel to send a code. The view model's LiveData then moves the
 * ViewFlipper to the code page, starts the resend countdown and arms SMS retrieval. Verifying the
 * code calls back through the view model, and a successful check submits password and code
 * together, after which the identifier and password are handed back as the fragment result. The
 * otpSent flag keeps the page switch to once per forward pass.
 */
package app.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.SetPasswordOtpBinding;
import app.events.SmsRetrieverHelper;
import app.payment.ui.VirginFragment2;
import com.jakewharton.rxbinding3.widget.RxTextView;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.IntegerPair;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Receives codes from SmsRetrieverHelper through onSmsReceived, but only while the fragment is
 * resumed.
 */
public class CreatePasswordFragment extends VirginFragment2 implements SmsRetrieverHelper.OtpListener {

  /**
   * Both are read from the arguments in onViewCreated; getEmailOrNumber chooses between them.
   */
  private String emailValue, numberValue;
  /**
   * True while the code page is shown; set by showOtpStep and cleared when back navigation returns
   * to the password page.
   */
  private boolean otpSent;
  private boolean fromLogin;
  private LoginViewModel viewModel;

  SetPasswordOtpBinding binding;

  /**
   * The argument keys written here must match the ones read in onViewCreated exactly, including
   * their differing case.
   */
  public static CreatePasswordFragment newInstance(String email, String number, boolean fromLogin) {
    Bundle args = new Bundle();
    CreatePasswordFragment fragment = new CreatePasswordFragment();
    args.putString("arg_email", email);
    args.putString("ARG_NUMBER", number);
    args.putBoolean("ARG_IS_FROM_LOGIN", fromLogin);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  private String getEmailOrNumber() {
    if (!getBusinessConfig2().isUseEmailForCreatePassword()) {
      return TextUtils.isEmpty(numberValue) ? null : numberValue;
    }
    if (TextUtils.isEmpty(emailValue)) {
      return TextUtils.isEmpty(numberValue) ? null : numberValue;
    }
    return emailValue;
  }

  private Observer<Long> createTimerObserver() {
    return this::updateResendTimer;
  }

  /**
   * A remaining count of zero re-enables the resend button with its action label. Any other count
   * disables it and shows the seconds left, so no second code can be requested mid-countdown.
   */
  private void updateResendTimer(Long timer) {
    if (timer == 0) {
      binding.otpInsertInclude.btnResend.setAllCaps(true);
      binding.otpInsertInclude.btnResend.setEnabled(true);
      binding.otpInsertInclude.btnResend.setText(getString(R.string.scr_21_2_resend_action));
    } else {
      binding.otpInsertInclude.btnResend.setAllCaps(false);
      binding.otpInsertInclude.btnResend.setEnabled(false);
      binding.otpInsertInclude.btnResend.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(timer)));
    }
  }

  @Override
  protected View bindView() {
    binding = SetPasswordOtpBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  private Observer<Boolean> createOtpObserver() {
    return this::onCreatePasswordResult;
  }

  /**
   * Reached after the code check. True submits the trimmed password together with the typed code
   * passed through normalizeDigits; false marks the code invalid and leaves the user on the code
   * page.
   */
  private void onCreatePasswordResult(Boolean success) {
    if (success) {
      viewModel.sendPasswordResetOtp(getEmailOrNumber(), binding.passwordEditText.getText().toString().trim(), ViewUtils.normalizeDigits(binding.otpInsertInclude.editOtp.getText().toString().trim()));
    } else {
      showInvalidOtp();
    }
  }

  private Observer<IntegerPair> createProgressObserver() {
    return this::showProgress;
  }

  /**
   * A null pair hides the dialog. Otherwise any visible dialog is dismissed before a new one is
   * shown from the pair's two string resources, so dialogs never stack.
   */
  private void showProgress(IntegerPair progressInfo) {
    if (progressInfo == null) {
      if ((loadingDialog != null) && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    } else {
      if ((loadingDialog != null) && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = DialogUtils.showProgressDialog(getBaseActivity(), getString(progressInfo.getFirstValue()), getString(progressInfo.getSecondValue()));
    }
  }

  private Observer<Response<Void>> createResultObserver() {
    return this::onCreatePasswordSuccess;
  }

  /**
   * The response body is not read. Any emission means a code was sent, so the flow moves to the
   * code page, restarts the countdown and asks SMS retrieval to watch for the message.
   */
  private void onCreatePasswordSuccess(Response<Void> getAccessTokenDTOResponse) {
    showOtpStep();
    viewModel.startResendTimer();
    SmsRetrieverHelper.requestSmsRetriever(getContext());
  }

  private Observer<Boolean> createResultFlagObserver() {
    return this::returnResult;
  }

  /**
   * Publishes the chosen identifier and trimmed password through setResults, so the caller can
   * continue with these credentials.
   */
  private void returnResult(Boolean success) {
    Bundle result = new Bundle();
    result.putBoolean("result_ok", true);
    result.putString("extra_email_or_number", getEmailOrNumber());
    result.putString("extra_password", binding.passwordEditText.getText().toString().trim());
    setResults(result);
  }

  /**
   * Observers are bound to the view lifecycle, so they stop with the view and are added again on
   * each onViewCreated.
   */
  private void setupViewModel() {
    viewModel = getFragmentScopedViewModel(this, LoginViewModel.class);

    viewModel.getProgressDialog().observe(getViewLifecycleOwner(), createProgressObserver());
    viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    viewModel.getOtpResultLiveData().observe(getViewLifecycleOwner(), createResultObserver());
    viewModel.getOtpSuccessLiveData().observe(getViewLifecycleOwner(), createOtpObserver());
    viewModel.getEmailVerifiedLiveData().observe(getViewLifecycleOwner(), createResultFlagObserver());
    viewModel.getResendTimerData().observe(getViewLifecycleOwner(), createTimerObserver());
  }

  private void setupView() {
    setTitle(R.string.scr_20_4_header);
    binding.passwordEditText.setError(0);

    viewModel.addTextWatcher(binding.passwordEditText.getEditTextView(), this::onPasswordTextChanged);
    viewModel.addDisposable(RxTextView.editorActions(binding.passwordEditText.getEditTextView()).subscribe(this::onPasswordEditorAction));
    viewModel.addRxClick(binding.setPasswordButton, setPasswordButton -> submitPassword());
    viewModel.addRxClick(binding.otpInsertInclude.btnResend, this::onResendClick);
    viewModel.addRxClick(binding.otpInsertInclude.btnVerifyOtp, this::onSubmitClick);
  }

  private void showInvalidOtp() {
    binding.otpInsertInclude.lblOtpMessage.setText(R.string.scr_21_2_otp_invalid);
    binding.otpInsertInclude.lblOtpMessage.setTextColor(Color.parseColor("#FF2610"));
    binding.otpInsertInclude.editOtp.setTextColor(Color.parseColor("#FF2610"));
  }

  private void showOtpStep() {
    // The guard stops a repeated send result, such as one from the resend button, from flipping
    // past the code page or logging the screen event again.
    if (!otpSent) {
      FlowState.setScreen(AppScreen.OTP);
      FlowState.logCurrentEvent();
      binding.flipper.setInAnimation(this.getContext(), R.anim.enter_left);
      binding.flipper.setOutAnimation(this.getContext(), R.anim.exit_left);
      binding.flipper.showNext();
      otpSent = true;
    }
  }

  @Override
  public void onSmsReceived(String otp) {
    binding.otpInsertInclude.editOtp.setText(otp);
  }

  protected void updateSubmitButton() {
    String password = ViewUtils.getTextTrimmed(binding.passwordEditText.getEditTextView());
    boolean passed = ValidationUtils2.isValidPassword(password);

    binding.setPasswordButton.setEnabled(passed);

    if (!passed) {
      binding.passwordEditText.setErrorState(0, false);
    }
  }

  /**
   * Only a password that passes validatePassword is sent. Without the OTP requirement it goes out
   * directly with a null code; otherwise a code is requested first and the password is sent later
   * from onCreatePasswordResult.
   */
  protected void submitPassword() {
    if (ValidationUtils2.validatePassword(binding.passwordEditText)) {
      //check if code verification(otp) is needed
      if (!getBusinessConfig2().getOtpRequiredForCreatePassword()) {
        viewModel.sendPasswordResetOtp(getEmailOrNumber(), binding.passwordEditText.getText().toString().trim(), null);
      } else {
        viewModel.requestOtpForEmail(getEmailOrNumber());
      }
      KeyboardUtils.hideKeyboard(getBaseActivity());
    }
  }

  @Override
  public boolean onBackPressed() {
    if (binding.flipper.getDisplayedChild() == 1) {
      binding.flipper.showPrevious();
      otpSent = false;
      return true;
    }
    return super.onBackPressed();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view model must exist before setupView, which registers listeners through it.
    setupViewModel();
    emailValue = getArguments().getString("arg_email");
    numberValue = getArguments().getString("ARG_NUMBER");
    fromLogin = getArguments().getBoolean("ARG_IS_FROM_LOGIN", false);
    setupView();
  }

  @Override
  public void onStart() {
    super.onStart();
    FlowState.setScreen(AppScreen.SIGN_IN_CREATE_PASSWORD);
  }

  /**
   * Marks the field checked for a valid password, then updateSubmitButton re-evaluates the trimmed
   * text to enable or disable the button.
   */
  private void onPasswordTextChanged(CharSequence s) throws Exception {
    //validate Password
    String password = binding.passwordEditText.getText().toString();
    boolean passed = ValidationUtils2.isValidPassword(password);
    binding.passwordEditText.setCheckedState(passed);
    updateSubmitButton();
  }

  private void onPasswordEditorAction(Integer id) throws Exception {
    submitPassword();
  }

  private void onResendClick(View view) throws Exception {
    viewModel.requestOtpForEmail(getEmailOrNumber());
  }

  /**
   * The password is validated here as well, because onCreatePasswordResult later sends it together
   * with the code.
   */
  private void onSubmitClick(View view) throws Exception {
    if (ValidationUtils2.validatePassword(binding.passwordEditText)) {
      KeyboardUtils.hideKeyboard(getBaseActivity());
      viewModel.sendLoginOtp(ViewUtils.normalizeDigits(binding.otpInsertInclude.editOtp.getText().toString().trim()), getEmailOrNumber());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Listening runs only between onResume and onPause, so an incoming code fills the field only
    // while this screen is in front.
    SmsRetrieverHelper.stopListening(getContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    SmsRetrieverHelper.startListening(getContext(), this::onSmsReceived);
  }
}
