/*
 * Runs a credit transfer screen whose pages sit in a view flipper: pick an amount and recipient
 * number, confirm the amount, fee and total, and, when the OTP feature is enabled, enter a
 * six-digit code. Clicks and text changes call into AutoRechargeViewModel, and its lookup,
 * recharge, pay, error, balance and timer LiveData drive the page changes through the observers
 * wired in setupViewModel. The step field and the flipper's displayed child are kept in line by
 * the show*Step methods and onBackPressed. Amounts come from the business config's transfer values
 * and are checked against the configured limits, the fee and the current balance before Next is
 * enabled. A successful pay result is passed to the host as a result bundle.
 */
package app.credittransfer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentTransferBinding;
import app.events.SmsRetrieverHelper;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import callbacks2.StringSelectionListener;

import callbacks2.BackPressListener;

import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.TransitionUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.NumberPickerRuler;
import widget.OnRightButtonClickListener;

/**
 * Implements StringSelectionListener for the password dialog's reply, BackPressListener to step
 * back through the flipper pages, OtpListener to receive codes read from SMS, and
 * OnRightButtonClickListener for the number field's phone-book icon.
 */
public class CreditTransferFragment extends VirginFragment2
    implements StringSelectionListener, BackPressListener, SmsRetrieverHelper.OtpListener, OnRightButtonClickListener {

  /**
   * Key under which newInstance stores the NumberDetails that onViewCreated reads back; the
   * sender's number for lookup, recharge, pay and balance refresh comes from it.
   */
  private static final String ARG_KEY_CUSTOMER_NUMBER = "argument_customer_number";
  /**
   * The only entry put into the bundle handed to setResults after a successful pay call.
   */
  private static final String RESULT_OK_KEY = "result_ok";
  /**
   * Request codes matched in onActivityResult; any other code, or any result other than RESULT_OK,
   * is ignored there.
   */
  private static final int REQUEST_PICK_CONTACT = 158;
  private static final int REQUEST_VOUCHER = 159;

  private FragmentTransferBinding binding;
  private AutoRechargeViewModel viewModel;
  private NumberDetails numberDetails;
  /**
   * Tracks the visible flipper page; onBackPressed rebuilds it from the flipper index, and the
   * show*Step methods use it to skip repeated flips.
   */
  private Step step = Step.REQUEST;
  /**
   * Clamped to zero in initValues when the config gives a negative value; it is added to the
   * amount for the balance check and the confirm total, and a zero fee hides the fee row.
   */
  private double fee; /* Credit transfer fee. */
  /**
   * Kept in sync with the picker by onAmountChanged and used for the limit and balance checks; the
   * amount actually sent is re-read from the picker by getSelectedAmount.
   */
  private double amount; /* Currently selected transfer amount. */
  /**
   * Amount strings in picker order, reversed for right-to-left layouts, so a picker index maps
   * straight into this array.
   */
  private String[] transferValues;

  /**
   * Reached only through onRightClickedButton after READ_CONTACTS is granted; the chosen phone row
   * comes back in onActivityResult.
   */
  private void pickContact() {
    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    startActivityForResult(intent, REQUEST_PICK_CONTACT);
  }

  private void onValidationSubmitClicked(View view)throws Exception {
    submitOtp();
  }

  private void onNextClicked(View view)throws Exception {
    proceedWithTransfer();
  }

  private void onVoucherClicked(View view) throws Exception {
    openVoucher();
  }

  private void onDirectTransferClicked(View view)throws Exception {
    // Wired to the resend button: repeats the recharge call with the current amount and numbers;
    // its result reaches onOtpSent, which restarts the resend timer while showValidationStep
    // returns early because the step is already VALIDATION.
    viewModel.recharge(getSelectedAmount(),
        ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString()),
        numberDetails.getNumber());
  }

  private void onOtpTextChanged(CharSequence charSequence)throws Exception {
    if (getContext() != null) {
      // Typing clears the invalid-code styling that onOtpError applies, putting back the normal
      // subtitle and colours.
      binding.layoutOtp.otpSubtitle.setText(R.string.scr_21_2_subtitle);
      binding.layoutOtp.otpSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
      binding.layoutOtp.otpInput.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
    }
    // Submit is enabled only at exactly six characters, matching the length check in submitOtp.
    binding.layoutOtp.submitButton.setEnabled(charSequence.length() == 6);
  }

  private void onNumberTextChanged(CharSequence charSequence) throws Exception {
    updateNextButton();
  }

  /**
   * Runs on every layout pass of the flipper, so the header follows whichever page is shown,
   * including after back presses.
   */
  private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if (binding.flipper.getCurrentView() == binding.layoutConfirm.confirmRoot) {
      setTitle(R.string.scr_3701_a_header);
    } else {
      setTitle(R.string.scr_13_3_4_1_header);
    }
  }

  /**
   * Every entry gets the same currency label and the value is ignored; the array stays parallel to
   * transferValues for the picker's bottom row.
   */
  private void fillCurrencyLabel(String[] currencyArray, int index, String value) {
    currencyArray[index] = getString(R.string.general_currency);
  }

  private void onAmountChanged(NumberPickerRuler picker, int oldVal, int newVal) {

    try {
      // Reads the picker rather than newVal so the value matches what getSelectedAmount will later
      // send.
      amount = Double.parseDouble(transferValues[binding.layoutTransfer.amountPicker.getValue()]);
    } catch (Exception e) {
      // An unparseable entry becomes a huge amount, so updateNextButton disables Next whenever a
      // maximum is configured or a known balance is smaller.
      amount = (double) Integer.MAX_VALUE;
    }
    updateNextButton();
  }

  private void onOtpComplete(String it) {
    hideKeyboard();
  }


  private void trackStep() {
    if (step == null) {
      return;
    }

    // Each step sets the analytics screen and logs it; a null step logs nothing.
    switch (step) {
      case REQUEST:
        FlowState.setScreen(AppScreen.CREDIT_TRANSFER_SELECTION);
        FlowState.logCurrentEvent();
        break;
      case VALIDATION:
        FlowState.setScreen(AppScreen.OTP);
        FlowState.logCurrentEvent();
        break;
      case CONFIRM:
        FlowState.setScreen(AppScreen.CREDIT_TRANSFER_CONFIRMATION);
        FlowState.logCurrentEvent();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Cancelled or failed results are ignored for both request codes.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_PICK_CONTACT:
          String phone = getPhoneFromIntent(data);
          if (phone != null) {
            // Keeps only digits and plus signs, so a contact number such as +1 (555) 010-2030
            // becomes +15550102030.
            phone = phone.replaceAll("[^0-9+]", "");
            binding.layoutTransfer.numberInput.getEditTextView().setText(phone);
            // Moves the caret to the end of the inserted number.
            binding.layoutTransfer.numberInput.getEditTextView().setSelection(binding.layoutTransfer.numberInput.getText().length());
          }
          break;
        case REQUEST_VOUCHER:
          // A voucher may have changed the balance, so it is fetched again from the API and the
          // balance observer updates the label.
          viewModel.refreshBalance(numberDetails.getNumber(), DataSource.API);
          break;
      }
    }
  }


  /**
   * Arguments set here are required: without a bundle onViewCreated returns before any setup.
   */
  public static CreditTransferFragment newInstance(final NumberDetails numberDetails) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_KEY_CUSTOMER_NUMBER, numberDetails);
    final CreditTransferFragment fragment = new CreditTransferFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean onBackPressed() {
    // Leaving the code page clears the entered code so a later visit starts empty.
    if (step == Step.VALIDATION) {
      hideKeyboard();
      binding.layoutOtp.otpInput.setText("");
    }

    // A missing flipper counts as index -1, which falls through to the default back handling.
    int pos = binding.flipper != null ? binding.flipper.getDisplayedChild() : -1;

    if (pos > 0) {
      --pos;
      // Relies on Step ordinals matching flipper child order: from child 2 (VALIDATION) pos
      // becomes 1 and the step becomes CONFIRM.
      step = Step.values()[pos];
      trackStep();
      binding.flipper.showPrevious();
      return true;
    }
    // On the first page the press is left to the base class.
    return super.onBackPressed();
  }

  @Override
  protected boolean notifyOnActivityResult() {
    return true;
  }

  @Override
  public void onRightClickedButton() {
    // Asks for READ_CONTACTS with a rationale and a route to settings on denial; the contact
    // picker opens only after the grant.
    getHolderNavigator().requestPermission(PermissionRequester.PermissionRequest.builder()
        .permission(Manifest.permission.READ_CONTACTS)
        .onGranted(() -> pickContact())
        .showRationale(true)
        .titleResId(R.string.popup_permission_title)
        .messageResId(R.string.popup_rationale_read_phone_numbers_permission)
        .openSettingsOnDeny(true)
        .build());
  }

  @Override
  protected View bindView() {
    binding = FragmentTransferBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void unBindView() {
    // Cleared when the view goes away; focusOtpField checks for this because its delayed callback
    // can run after that.
    binding = null;
  }

  @Override
  protected View getProgress() {
    return binding.progress.progressView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    if (args == null) {
      return;
    }

    numberDetails = args.getParcelable(ARG_KEY_CUSTOMER_NUMBER);
    // The view model must exist before initValues, whose updateNextButton call reads the current
    // balance from it.
    setupViewModel();

    initValues();
    setupListeners();

    // Without sender details no balance request is made and the general error is shown instead.
    if (numberDetails == null) {
      showGeneralError();
    } else {
      viewModel.refreshBalance(numberDetails.getNumber(), DataSource.API);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Sets the screen without logging an event; logged events come from trackStep.
    FlowState.setScreen(AppScreen.CREDIT_TRANSFER_SELECTION);
  }

  @Override
  protected boolean notifyBackKeyClicks() {
    return true;
  }

  @Override
  public void onStringSelected(String dialogTag) {
    // Continues after a string selection is reported, such as from the dialog proceedWithTransfer
    // opens when a password is required; the tag is not checked. With OTP enabled the recharge
    // call leads to the code page, otherwise pay is called with an empty code.
    if (isOtpRequired()) {
      viewModel.recharge(getSelectedAmount(),
          ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString().trim()),
          numberDetails.getNumber());
    } else {
      viewModel.pay(getSelectedAmount(),
          ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString()),
          numberDetails.getNumber(),
          "");
    }
  }

  private void setupViewModel() {
    // Every observer below is bound to the view lifecycle, so LiveData stops delivering once the
    // view is destroyed.
    viewModel = getFragmentHostViewModel(this, AutoRechargeViewModel.class);
    // Lookup success opens the confirm page, recharge success opens the code page and pay success
    // reports the result; lookup and pay errors have separate handlers.
    viewModel.getLookupResult().observe(getViewLifecycleOwner(), createConfirmObserver());
    viewModel.getLookupError().observe(getViewLifecycleOwner(), createFailureObserver());
    viewModel.getRechargeResult().observe(getViewLifecycleOwner(), createOtpSentObserver());
    viewModel.getPayResult().observe(getViewLifecycleOwner(), createSuccessObserver());
    viewModel.getPayError().observe(getViewLifecycleOwner(), createErrorObserver());
    viewModel.getBalance().observe(getViewLifecycleOwner(), createBalanceObserver());
    viewModel.getResendTimerData().observe(getViewLifecycleOwner(), createTimerObserver());
  }

  private void setupListeners() {
    // Next starts the limit checks and a number lookup; the resend button is wired to the recharge
    // path further down.
    viewModel.addRxClick(binding.layoutTransfer.nextButton, v -> requestTransfer());
    viewModel.addRxClick(binding.layoutOtp.submitButton, v -> onValidationSubmitClicked(v));
    viewModel.addRxClick(binding.layoutConfirm.confirmButton, v -> onNextClicked(v));
    viewModel.addRxClick(binding.layoutTransfer.voucherButton, v -> onVoucherClicked(v));
    viewModel.addRxClick(binding.layoutOtp.resendButton, v -> onDirectTransferClicked(v));
    viewModel.addTextWatcherNoFilter(binding.layoutOtp.otpInput, text -> onOtpTextChanged(text));
    viewModel.addTextWatcher(binding.layoutTransfer.numberInput.getEditTextView(), text -> onNumberTextChanged(text));
    // Title updates hang off layout changes of the flipper rather than off each flip.
    binding.flipper.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    // The phone-book icon on the number field leads to the contacts permission request.
    binding.layoutTransfer.numberInput.getEditTextView().setListener(this::onRightClickedButton);
  }

  private Observer<Balance> createBalanceObserver() {
    return v -> onBalanceChanged(v);
  }

  private void onBalanceChanged(Balance v) {
    // Pairs the new balance with the current auto-recharge details; the label stays unchanged
    // until both are present.
    updateBalanceDisplay(isPlanAllowed(FeatureFlag.TOPUP_BONUS), v, viewModel.getAutoRechargeDetails().getValue());
  }

  private Observer<Long> createTimerObserver() {
    return s -> updateResendTimer(s);
  }

  private void updateResendTimer(Long v) {
    // Zero means the countdown has ended and resend becomes active; other values show the
    // remaining seconds with the button disabled.
    if (v == 0) {
      binding.layoutOtp.resendButton.setAllCaps(true);
      binding.layoutOtp.resendButton.setEnabled(true);
      binding.layoutOtp.resendButton.setText(getString(R.string.scr_21_2_resend_action));
    } else {
      binding.layoutOtp.resendButton.setAllCaps(false);
      binding.layoutOtp.resendButton.setEnabled(false);
      binding.layoutOtp.resendButton.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(v)));
    }
  }

  private Observer<Response<Void>> createSuccessObserver() {
    return v -> onTransferSuccess(v);
  }

  private void onTransferSuccess(Response<Void> v) {
    setResultOk();
  }

  private Observer<ApiException2> createErrorObserver() {
    return e -> onOtpError(e);
  }

  private void onOtpError(ApiException2 e) {
    // During the code step a pay error is shown inline as a wrong code, keeping the user on the
    // page; from other steps it becomes a popup.
    if (step == Step.VALIDATION) {
      binding.layoutOtp.otpSubtitle.setText(R.string.scr_21_2_otp_invalid);
      if (getContext() != null) {
        binding.layoutOtp.otpSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
        binding.layoutOtp.otpInput.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
      }
    } else {
      showErrorPopup(e);
    }
  }

  private Observer<Response<Void>> createOtpSentObserver() {
    return v -> onOtpSent(v);
  }

  private void onOtpSent(Response<Void> v) {
    // showValidationStep ignores repeats, so a resend only restarts the timer and the SMS
    // retriever.
    showValidationStep();
    viewModel.startResendTimer();
    // Codes then arrive through onSmsReceived while the listener started in onResume is active.
    SmsRetrieverHelper.requestSmsRetriever(getContext());
  }

  private Observer<Response<Void>> createConfirmObserver() {
    return created -> onConfirmReady(created);
  }

  private void onConfirmReady(Response<Void> v) {
    showConfirmStep();
  }

  private Observer<ApiException2> createFailureObserver() {
    return failure -> onTransferFailure(failure);
  }

  private void onTransferFailure(ApiException2 failure) {
    // Null errors are ignored; an invalid number gets its own dialog, and other errors show a
    // dialog over the current page.
    if (failure != null) {
      if (failure.isInvalidNumber()) {
        showInvalidNumberDialog();
      } else {
        showErrorDialog(failure.getErrorMessage(), false);
      }
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    // SMS listening is tied to the OTP flag and paired with onPause so it stops while the screen
    // is paused.
    if (isOtpRequired()) {
      SmsRetrieverHelper.startListening(getContext(), this::onSmsReceived);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (isOtpRequired()) {
      SmsRetrieverHelper.stopListening(getContext());
    }
  }

  @Override
  public void onSmsReceived(String otpPin) {
    // The received code only fills the field; sending still waits for the submit button.
    binding.layoutOtp.otpInput.setText(otpPin);
  }

  protected void submitOtp() {
    // Codes that are not six characters after trimming are silently ignored.
    if (binding.layoutOtp.otpInput.getText().toString().trim().length() == 6) {
      viewModel.pay(getSelectedAmount(), ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString()), numberDetails.getNumber(), binding.layoutOtp.otpInput.getText().toString().trim());
    }
  }

  protected void requestTransfer() {
    // Limits are checked again at click time with messages, even though updateNextButton disables
    // Next for the same cases.
    if (belowMin(amount)) {
      showAlert(getString(R.string.general_min_credit_transfer_error));
    } else if (exceedsMax(amount)) {
      showAlert(getString(R.string.general_max_credit_transfer_error));
    } else {
      // The lookup result, not this click, moves to the confirm page.
      viewModel.lookup(ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString().trim()));
    }
  }

  private void proceedWithTransfer() {
    // Password takes precedence over OTP; after the password dialog, onStringSelected chooses
    // between recharge and pay.
    if (isPasswordRequired()) { // Password confirmation.
      showInfoDialog(this);
    } else if (isOtpRequired()) {// OTP using recharge API.
      viewModel.recharge(getSelectedAmount(), ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString().trim()), numberDetails.getNumber());
    } else { // Normal flow.
      viewModel.pay(getSelectedAmount(), ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString()), numberDetails.getNumber(), "");
    }
  }

  private void openVoucher() {
    // Returns through REQUEST_VOUCHER, which refreshes the balance in onActivityResult.
    startActivityForResult(OneOffVoucherActivity.newIntent(getHostActivity(), numberDetails, 0.0), REQUEST_VOUCHER);
    TransitionUtils.applyTransition(requireContext(), TransitionUtils.getBackwardTransition());
  }

  private void initValues() {
    fee = getBusinessConfig2().getCreditTransferFee();
    String[] values = getBusinessConfig2().getClonedTransferValues();
    // Without configured values the picker is left unset and amount stays zero.
    if (values == null) return;
    // Arrays.asList writes through to its array, so reversing reorders only the array returned by
    // this call.
    List<String> list = Arrays.asList(getBusinessConfig2().getClonedTransferValues());
    // A negative fee from config is treated as no fee.
    if (fee < 0f) {
      fee = 0;
    }

    binding.layoutTransfer.numberInput.setRightDrawableIcon(getContext().getResources().getDrawable(R.drawable.ic_phone_book));

    // Right-to-left layouts list the amounts in reverse order.
    if (DeviceUtils.isRtl()) {
      Collections.reverse(list);
      transferValues = list.toArray(new String[0]);
    } else {
      transferValues = getBusinessConfig2().getClonedTransferValues();
    }

    String[] currencyArray = new String[transferValues.length];
    Stream.of(transferValues).forEachIndexed((index, value) -> fillCurrencyLabel(currencyArray, index, value));

    if (transferValues != null) {
      binding.layoutTransfer.amountPicker.setMinValue(0);
      binding.layoutTransfer.amountPicker.setMaxValue(transferValues.length - 1);
      binding.layoutTransfer.amountPicker.setDisplayedValues(transferValues);
      binding.layoutTransfer.amountPicker.setDisplayedValuesBottom(currencyArray);
      binding.layoutTransfer.amountPicker.setWrapSelectorWheel(false);
      binding.layoutTransfer.amountPicker.setValue(DeviceUtils.isRtl() ? transferValues.length : 0);
      binding.layoutTransfer.amountPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onAmountChanged(picker, oldVal, newVal));
      // Seeds amount from the index the picker settled on, so Next reflects the starting value
      // before any change.
      amount = Double.parseDouble(transferValues[binding.layoutTransfer.amountPicker.getValue()]);
      updateNextButton();
    }
  }

  private void showInvalidNumberDialog() {
    // Shown when lookup reports an invalid number; the message includes the normalized number as
    // typed.
    final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(DialogViewModel.newBuilder()
        .withTitle(getString(R.string.popup_13_3_4_1_b_title))
        .withMessage(getString(R.string.popup_13_3_4_1_b_text, ViewUtils.normalizeDigits(binding.layoutTransfer.numberInput.getText().toString())))
        .withPositiveTitle(getString(R.string.popup_3230_title_action_okay))
        .withHtmlStyleAllowed(true)
        .withImageResource(R.drawable.ic_invalid_number)
        .withButtonType(Orientation.HORIZONTAL)
        .build());
    dialog.show(getChildFragmentManager(), ConfirmDialogFragment.TAG);
  }

  private void focusOtpField() {
    // The delayed call can land after the view is gone, so a null binding makes this a no-op.
    if (binding != null) {
      View view = binding.layoutOtp.otpInput;
      if (view != null) {
        view.requestFocus();
        KeyboardUtils.showKeyboard(getHostActivity(), binding.layoutOtp.otpInput);
      }
    }
  }

  private void showErrorDialog(String msg, boolean returnToInput) {
    // The only caller here passes false, so the dialog appears over the current page.
    if (returnToInput) {
      showRequestStep();
    }
    ConfirmDialogFragment.newInstance(DialogViewModel.newBuilder()
        .withTitle(getString(R.string.popup_21_1_title))
        .withMessage(msg)
        .build()).show(getChildFragmentManager(), ConfirmDialogFragment.TAG);
  }

  private void showAlert(String msg) {
    ConfirmDialogFragment.newInstance(DialogViewModel.newBuilder()
        .withTitle(getString(R.string.popup_general_title_alert))
        .withMessage(msg)
        .build()).show(getChildFragmentManager(), "_proceedAssignToUser");
  }

  private void setResultOk() {
    Bundle bundle = new Bundle();
    bundle.putBoolean(RESULT_OK_KEY, true);
    setResults(bundle);
  }

  private void showConfirmStep() {
    // Guards against a second lookup result flipping past the confirm page, for example when
    // LiveData delivers its last value again to a new observer.
    if (step == Step.CONFIRM) {
      return;
    }

    step = Step.CONFIRM;
    trackStep();
    binding.layoutConfirm.confirmNumber.setText(binding.layoutTransfer.numberInput.getText());

    // Pack-based plans format all four amounts with formatPrice; others use formatOneDecimal for
    // amount and total but formatPrice for the fee. Total is amount plus fee, e.g. 50 + 1.5 gives
    // 51.5.
    if (isPlanAllowed(FeatureFlag.PACK_BASED_DASHBOARD)) {
      binding.layoutConfirm.amountText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatPrice(getSelectedAmount())));
      binding.layoutConfirm.amountDisplayText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatPrice(getSelectedAmount())));
      binding.layoutConfirm.feeText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatPrice(fee)));
      binding.layoutConfirm.totalText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatPrice(getSelectedAmount() + fee)));
    } else {
      binding.layoutConfirm.amountDisplayText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatOneDecimal(getSelectedAmount())));
      binding.layoutConfirm.amountText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatOneDecimal(getSelectedAmount())));
      binding.layoutConfirm.feeText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatPrice(fee)));
      binding.layoutConfirm.totalText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatOneDecimal(getSelectedAmount() + fee)));
    }

    // The fee row is shown only for a positive fee.
    ViewUtils.setVisibleOrGone(binding.layoutConfirm.feeContainer, fee > 0);
    binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
    binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
    // From REQUEST this shows child 1, the confirm page.
    binding.flipper.showNext();

    setScreenName("scr_13.3.4.2_CreditTransfer");
  }

  private void showValidationStep() {
    if (step == Step.VALIDATION) {
      return;
    }

    step = Step.VALIDATION;
    trackStep();

    // Focus and keyboard wait one second, after the flip below has started; focusOtpField copes
    // with the view being gone by then.
    binding.layoutOtp.otpInput.postDelayed(() -> this.focusOtpField(), 1000);
    // Completing the code only hides the keyboard; sending waits for the submit button.
    binding.layoutOtp.otpInput.setOtpCompletionListener(s -> onOtpComplete(s));

    binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
    binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
    binding.flipper.showNext();
  }

  private void showRequestStep() {
    if (step == Step.REQUEST) {
      return;
    }

    binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
    binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
    // Moves back one child, then resets step; reached only through showErrorDialog with
    // returnToInput true.
    binding.flipper.showPrevious();

    step = Step.REQUEST;
  }

  /**
   * Order must match the flipper's child order, since onBackPressed converts the displayed index
   * into a Step by ordinal.
   */
  private enum Step {REQUEST, CONFIRM, VALIDATION}

  /**
   * Checks run in order minimum, maximum, balance, number; the first failing one disables Next.
   */
  private void updateNextButton() {

    if (belowMin(amount)) {
      binding.layoutTransfer.nextButton.setEnabled(false);
      return;
    }

    if (exceedsMax(amount)) {
      binding.layoutTransfer.nextButton.setEnabled(false);
      return;
    }

    // Skipped until a balance is known. Example: amount 50 and fee 1.5 need at least 51.5
    // remaining.
    if (viewModel.getCurrentBalance() != null
        && (amount + fee > viewModel.getCurrentBalance().getRemainingBalance())) {
      binding.layoutTransfer.nextButton.setEnabled(false);
      return;
    }

    // The trimmed number must be valid for the default country.
    if (!PhoneNumberUtils2.isValidDefaultCountry(binding.layoutTransfer.numberInput.getText().toString().trim())) {
      binding.layoutTransfer.nextButton.setEnabled(false);
      return;
    }


    binding.layoutTransfer.nextButton.setEnabled(true);
  }

  public void updateBalanceDisplay(boolean newUi, @Nullable Balance balance, @Nullable AutoRechargeDetails autoRechargeDetails) {
    // Nothing is drawn until both the balance and the auto-recharge details exist.
    if (balance == null || autoRechargeDetails == null) {
      return;
    }

    // A zero or negative remaining balance shows the low-balance label.
    ViewUtils.setVisibleOrGone(binding.layoutTransfer.lowBalanceLabel, balance.getRemainingBalance() <= 0);
    binding.layoutTransfer.balanceText.setText(FormattingUtils.formatPrice(balance.getRemainingBalance()));
  }

  @Nullable
  private String getPhoneFromIntent(Intent data) {
    Context context = getContext();
    if (context == null) {
      return null;
    }

    String out = null;
    try {
      Uri contactData = data.getData();
      Cursor cursor = getContext().getContentResolver()
          .query(contactData, null, null, null, null);
      if (cursor != null) {
        try {
          // An empty cursor makes getString throw, and the catch below turns that, like any other
          // failure, into a null result.
          cursor.moveToFirst();
          out = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        } finally {
          cursor.close();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return out;
  }

  private double getSelectedAmount() {
    int index = binding.layoutTransfer.amountPicker.getValue();
    // An index outside the values sends 0.00 instead of throwing.
    if (index >= 0 && index < transferValues.length) {
      return Double.parseDouble(transferValues[index]);
    }
    return 0.00d;
  }

  private boolean exceedsMax(double amount) {
    // A configured maximum of 0 means no upper limit; with a maximum of 500, 600 exceeds it and
    // 500 does not.
    return getBusinessConfig2().getMaximumCreditTransferAmount() != 0 && getBusinessConfig2().getMaximumCreditTransferAmount() < amount;
  }

  private boolean belowMin(double amount) {
    // A configured minimum of 0 means no lower limit; with a minimum of 10, 5 is below it and 10
    // is not.
    return getBusinessConfig2().getMinimumCreditTransferAmount() != 0 && getBusinessConfig2().getMinimumCreditTransferAmount() > amount;
  }

  /**
   * Returns true if OTP authentication is required.
   */
  private boolean isOtpRequired() {
    return isPlanAllowed(FeatureFlag.BALANCE_TRANSFER_OTP);
  }

  /**
   * Returns true if password authentication is required.
   */
  private boolean isPasswordRequired() {
    return isPlanAllowed(FeatureFlag.BALANCE_TRANSFER_PASSWORD);
  }

}
