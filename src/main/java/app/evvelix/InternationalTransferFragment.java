/*
 * Runs an international credit transfer screen in four steps: enter a recipient number, pick a
 * denomination, review a summary, then confirm the transfer. Confirmation goes through a password
 * dialog or a one-time code when the plan requires one. Button clicks call the shared view model,
 * and its live-data results come back through observers that change the step. Each step change is
 * posted to the view model's step stream and drawn by showStep, which moves a view flipper forward
 * or back. The wallet card shows the balance loaded at start and reloaded after a voucher top-up,
 * while contact picking, SMS code retrieval and back navigation feed into the same flow.
 */
package app.evvelix;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.InternationalCreditTransferBinding;
import app.events.SmsRetrieverHelper;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import widget.OnRightButtonClickListener;

import callbacks2.StringSelectionListener;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.internationaltransfer.Denomination;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.TransitionUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Acts as its own listener for three callbacks: a string selection, received SMS text and the
 * phone field's right button.
 */
public class InternationalTransferFragment extends VirginFragment2 implements StringSelectionListener, SmsRetrieverHelper.OtpListener, OnRightButtonClickListener {

    /**
     * Obtained in setupViewModel; every handler below reads and writes transfer state through it.
     */
    private InternationalTransferViewModel viewModel;
    /**
     * Read from the fragment arguments in onViewCreated and handed to the view model before any
     * loading starts.
     */
    private NumberDetails numberDetails;
    /**
     * Created in bindView and cleared in unBindView, so view access is valid only between those
     * two calls.
     */
    private InternationalCreditTransferBinding binding;

    /**
     * Continue on the selection layout; it moves to confirmation only when the balance covers the
     * selected total.
     */
    private void onConfirmClick(View v) throws Exception {
        onConfirmTransfer();
    }

    private void onSubmitClick(View v) throws Exception {
        submitVerification();
    }

    /**
     * Ignores the given string. With OTP verification enabled it requests a code, and the response
     * moves the screen to the OTP step; otherwise it submits the transfer with an empty code.
     * submitVerification passes this fragment to showInfoDialog in its password branch.
     */
    @Override
    public void onStringSelected(String otp) {
        if (isOtpRequired()) {
            viewModel.requestOtp();
        } else {
            viewModel.confirmTransfer("");
        }
    }

    /**
     * Bound to the OTP layout's verify button; it submits the typed code.
     */
    private void onResendClick(View v) throws Exception {
        onOtpSubmit();
    }

    /**
     * Bound to the resend button; it asks for a fresh code by repeating the first submit.
     */
    private void onRequestOtpClick(View v) throws Exception {
        viewModel.requestOtp();
    }

    private void onVoucherClick(View v) throws Exception {
        openVoucherScreen();
    }

    /**
     * The dialog's item index matches the list order of both the denominations and their labels.
     */
    private void onDenominationSelected(DialogInterface dialog, int index) {
        selectDenomination(index);
    }

    /**
     * Labels are rebuilt from the current denominations on each click.
     */
    private void onSelectionClick(View v) throws Exception {
        showDenominationPicker(viewModel.getDenominationLabels(getContext()),
                this::onDenominationSelected);
    }

    /**
     * The argument key must match the one read in onViewCreated; without arguments the fragment
     * sets nothing up.
     */
    public static InternationalTransferFragment newInstance(NumberDetails numberDetails) {
        Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);

        InternationalTransferFragment fragment = new InternationalTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These factories wrap handler methods as observers, and setupViewModel attaches each one to a
     * view model stream under the view lifecycle.
     */
    private Observer<Boolean> createBonusObserver() {
        return this::onBonusChanged;
    }

    private Observer<List<Denomination>> createDenominationsObserver() {
        return this::onDenominationsLoaded;
    }

    private Observer<ApiException2> createErrorObserver() {
        return this::onErrorReceived;
    }

    private Observer<Step> createStepObserver() {
        return this::onStepChanged;
    }

    private Observer<Long> createResendObserver() {
        return this::updateResendTimer;
    }

    private Observer<Boolean> createTransferObserver() {
        return this::onTransferCompletedSignal;
    }

    /**
     * Declaration order must match the flipper's child order, because showStep and onBackPressed
     * treat ordinals as child indices.
     */
    public enum Step {
        INPUT,
        SELECTION,
        CONFIRMATION,
        OTP
    }

    /**
     * The step is posted, not set, so showStep runs later through the step observer rather than
     * inside this call.
     */
    private void setStep(Step step) {
        viewModel.getStep().postValue(step);
    }

    /**
     * The password check takes priority over OTP. With neither flag set, the transfer is submitted
     * at once with an empty code.
     */
    private void submitVerification() {
        if (isPasswordRequired()) {
            showInfoDialog(this);
        } else if (isOtpRequired()) {
            viewModel.requestOtp();
        } else {
            viewModel.confirmTransfer("");
        }
    }

    /**
     * Without a loaded balance the click does nothing. Example: a balance of 20 against a selected
     * total of 25 shows the insufficient-balance dialog, while a balance of 30 moves to
     * confirmation.
     */
    private void onConfirmTransfer() {
        if (viewModel.getBalance().getValue() == null) {
            return;
        }
        if (viewModel.getBalance().getValue().getRemainingBalance() < viewModel.getSelectedDenomination().getLocalTransferTotalValue()) {
            showInsufficientBalanceDialog();
        } else {
            setStep(Step.CONFIRMATION);
        }
    }

    /**
     * Needs both the denomination list and its labels to be non-empty. The index picks the
     * matching entry from each; the method then fills the field, stores the choice and refreshes
     * the remaining-balance line.
     */
    private void selectDenomination(int index) {
        if (!ListUtils.isEmpty(viewModel.getDenominations()) && !ListUtils.isArrayEmpty(viewModel.getDenominationLabels(getContext()))) {
            Denomination denomination = viewModel.getDenominations().get(index);
            String amount = viewModel.getDenominationLabels(getContext())[index];

            binding.layoutConfirm.denominationInput.getEditTextView().setText(amount);
            viewModel.setSelectedDenomination(denomination);
            updateRemainingBalance(denomination);
        }
    }

    private void loadScreenData() {
        viewModel.loadRechargeDetails();
    }

    /**
     * The transfer amount and the total both show the local total. The fee row appears only when
     * the fee is above zero, and the last line shows the total plus fee.
     */
    private void showConfirmation() {
        setTitle(R.string.scr_3701_b_header);
        ViewUtils.hide(binding.cardWallet);

        String total = getString(R.string.general_currency_formatting, FormattingUtils.
                formatPrice(viewModel.getSelectedDenomination().getLocalTransferTotalValue().doubleValue()));

        String fees = getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(viewModel.getSelectedDenomination().
                getTransferFee().doubleValue()));

        String totalFees = getString(R.string.general_currency_formatting, FormattingUtils.
                formatPrice(viewModel.getSelectedDenomination().getLocalTransferTotalWithTransferFee().doubleValue()));

        ViewUtils.setVisibleOrGone(binding.layoutSummary.transferFeeRow, viewModel.getSelectedDenomination().getTransferFee() > 0);

        binding.layoutSummary.totalAmountText.setText(total);
        binding.layoutSummary.transferAmountText.setText(total);
        binding.layoutSummary.transferFeeText.setText(fees);
        binding.layoutSummary.totalWithFeeText.setText(totalFees);
        binding.layoutSummary.recipientNumberText.setText(viewModel.getRecipientNumber());

        FlowState.setScreen(AppScreen.INTERNATIONAL_CREDIT_TRANSFER_CONFIRMATION);
    }

    private void showInput() {
        setTitle(R.string.scr_3702_a_header);
        ViewUtils.show(binding.cardWallet);

        FlowState.setScreen(AppScreen.INTERNATIONAL_CREDIT_TRANSFER_INPUT);
    }

    /**
     * The positive button leads to the voucher screen; the negative button only closes the dialog.
     */
    private void showInsufficientBalanceDialog() {
        DialogBuilder.builder()
                .title(getString(R.string.general_prestart_module_title_Confirmation))
                .message(getString(R.string.popup_3703_a_insufficient_balance_message))
                .positiveButton(getString(R.string.popup_3703_a_insufficient_balance_positive_button))
                .negativeButton(getString(R.string.popup_3703_a_insufficient_balance_negative_button))
                .onPositiveClick(this::openVoucherScreen)
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Starting the resend timer here feeds updateResendTimer, so the resend button stays disabled
     * while the countdown runs.
     */
    private void showOtp() {
        setTitle(R.string.scr_3702_a_header);
        ViewUtils.hide(binding.cardWallet);
        viewModel.startResendTimer();
    }

    /**
     * Pre-selects the first denomination so the field and the remaining balance are filled before
     * the user picks one.
     */
    private void showSelection() {
        setTitle(R.string.scr_3702_a_header);
        ViewUtils.show(binding.cardWallet);

        binding.layoutConfirm.recipientNumberText.setText(viewModel.getRecipientNumber());
        selectDenomination(0);
        viewModel.addRxClick(binding.layoutConfirm.denominationInput, this::onSelectionClick);

        FlowState.setScreen(AppScreen.INTERNATIONAL_CREDIT_TRANSFER_SELECTION);
    }

    /**
     * The flipper moves one child per call, so the view stays in sync only when the new step is
     * next to the shown child. An equal ordinal just refreshes the current page.
     */
    private void showStep(Step step) {
        int currentStep = -1;

        if (binding.flipper != null) {
            currentStep = binding.flipper.getDisplayedChild();
        }

        switch (step) {
            case INPUT:
                showInput();
                break;
            case SELECTION:
                showSelection();
                break;
            case CONFIRMATION:
                showConfirmation();
                break;
            case OTP:
                showOtp();
                break;
        }

        if (step.ordinal() > currentStep) {
            binding.flipper.showNext();
        } else if (step.ordinal() < currentStep) {
            binding.flipper.showPrevious();
        }

        FlowState.logCurrentEvent();

    }

    /**
     * Logs the transfer with the local total and the last loaded balance, then returns result_ok
     * through setResults.
     */
    private void onTransferCompleted() {

        AnalyticsEvents2.logWalletTransfer("credit_transfer_completed",
                String.valueOf(viewModel.getSelectedDenomination().getLocalTransferTotalValue()),
                String.valueOf(viewModel.getBalance().getValue().getRemainingBalance()),
                getString(R.string.general_currency));

        Bundle b = new Bundle();
        b.putBoolean("result_ok", true);
        setResults(b);
    }

    /**
     * A null array shows nothing; an empty one, which getDenominationLabels returns when there are
     * no denominations, gives a dialog with only Cancel.
     */
    private void showDenominationPicker(String[] denominationsArray, DialogInterface.OnClickListener listener) {
        if (denominationsArray == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.VirginAlertDialogTheme);
        builder.setItems(denominationsArray, listener);
        builder.setNegativeButton(getString(R.string.general_action_cancel), null);
        builder.show();
    }

    /**
     * Example: a balance of 100 and a local total of 30 give a remaining 70, which is formatted
     * and shown under the selection.
     */
    public void updateRemainingBalance(Denomination denomination) {
        if (viewModel.getBalance().getValue() == null) {
            return;
        }

        viewModel.setSelectedDenomination(denomination);

        double remainingBalance = viewModel.getBalance().getValue().getRemainingBalance() - viewModel.getSelectedDenomination().getLocalTransferTotalValue();

        String balance = getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(remainingBalance));

        binding.layoutConfirm.remainingBalanceText.setText(getString(R.string.scr_3703_a_lbl_total_balance_info, balance));
    }

    /**
     * Reads the phone number column from the first row at the picked URI. A missing context or any
     * exception gives null. The cursor is closed in the finally block even when reading fails.
     */
    @Nullable
    private String getPhoneNumberFromContact(Intent data) {
        if (getContext() == null) {
            return null;
        }
        String phoneNumber = null;
        try {
            Uri uri = data.getData();
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }


    /**
     * Does nothing without number details. Opens the voucher screen with request code 159 and
     * amount 0.0.
     */
    private void openVoucherScreen() {
        if (viewModel.getNumberDetails() != null) {
            getHostActivity().startActivityForResult(OneOffVoucherActivity.newIntent(getHostActivity(), viewModel.getNumberDetails(), 0.0), 159);
            if (getContext() != null) {
                TransitionUtils.applyTransition(getContext(), TransitionUtils.getForwardTransition());
            }
        }
    }

    /**
     * Also decides whether the SMS listener runs in onResume and onPause.
     */
    private boolean isOtpRequired() {
        return isPlanAllowed(FeatureFlag.OTP_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION);
    }

    private boolean isPasswordRequired() {
        return isPlanAllowed(FeatureFlag.PASSWORD_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION);
    }

    /**
     * The observed value is not read; the view is refreshed from the current balance and
     * auto-recharge details.
     */
    private void onBonusChanged(Boolean enabled) {
        updateBalanceView(isPlanAllowed(FeatureFlag.TOPUP_BONUS), viewModel.getBalance().getValue(), viewModel.getAutoRechargeDetails().getValue());
    }

    /**
     * Any denomination response moves the screen to selection; the list itself is read later from
     * the view model.
     */
    private void onDenominationsLoaded(List<Denomination> denominations) {
        setStep(Step.SELECTION);
    }

    /**
     * Receives only the errors the view model routes to its own error stream. It shows an
     * invalid-code message in the error colour, and the next edit in the code field resets it.
     */
    private void onErrorReceived(ApiException2 apiException) {
        binding.layoutOtp.subtitleText.setText(R.string.scr_21_2_otp_invalid);
        if (getContext() != null) {
            binding.layoutOtp.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            binding.layoutOtp.otpInput.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
        }
    }

    /**
     * Continue stores the typed recipient and loads denominations for it. The phone field's
     * watcher and right-button listener drive the button state and contact picking.
     */
    private void setupListeners() {
        viewModel.addRxClick(binding.layoutInput.continueButton, view -> {
            String recipientNumber = binding.layoutInput.phoneNumberInput.getText().toString();
            viewModel.setRecipientNumber(recipientNumber);
            viewModel.loadDenominations();
        });
        viewModel.addTextWatcherNoFilter(binding.layoutOtp.otpInput, this::updateOtpButtonState);
        viewModel.addTextWatcherNoFilter(binding.layoutInput.phoneNumberInput.getEditTextView(), this::updateNumberButtonState);
        binding.layoutInput.phoneNumberInput.getEditTextView().setListener(this);
        viewModel.addRxClick(binding.layoutConfirm.changeNumberButton, this::onStartClick);
        viewModel.addRxClick(binding.layoutConfirm.continueButton, this::onConfirmClick);
        viewModel.addRxClick(binding.layoutSummary.confirmButton, this::onSubmitClick);

        viewModel.addRxClick(binding.layoutOtp.verifyButton, this::onResendClick);
        viewModel.addRxClick(binding.layoutOtp.resendButton, this::onRequestOtpClick);
        viewModel.addRxClick(binding.actionAddCredit, this::onVoucherClick);

    }

    /**
     * Observers are tied to the view lifecycle, so they detach when the view is destroyed.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, InternationalTransferViewModel.class);
        viewModel.setNumberDetails(numberDetails);

        viewModel.getDenominationsLiveData().observe(getViewLifecycleOwner(), createDenominationsObserver());
        viewModel.getTransferResult().observe(getViewLifecycleOwner(), createTransferObserver());
        viewModel.getStep().observe(getViewLifecycleOwner(), createStepObserver());
        viewModel.getBalanceChecked().observe(getViewLifecycleOwner(), createBonusObserver());
        viewModel.getResendTimerData().observe(getViewLifecycleOwner(), createResendObserver());
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), createErrorObserver());
    }

    private void onStepChanged(Step step) {
        showStep(step);
    }

    /**
     * Zero re-enables the resend button with its action text; any other value disables it and
     * shows the seconds left.
     */
    private void updateResendTimer(Long seconds) {
        if (seconds == 0) {
            binding.layoutOtp.resendButton.setAllCaps(true);
            binding.layoutOtp.resendButton.setEnabled(true);
            binding.layoutOtp.resendButton.setText(getString(R.string.scr_21_2_resend_action));
        } else {
            binding.layoutOtp.resendButton.setAllCaps(false);
            binding.layoutOtp.resendButton.setEnabled(false);
            binding.layoutOtp.resendButton.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(seconds)));
        }
    }

    private void onTransferCompletedSignal(Boolean completed) {
        onTransferCompleted();
    }

    /**
     * The result arrives in onActivityResult with request code 158.
     */
    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 158);
    }

    /**
     * Any edit clears the error styling; verify is enabled only at exactly six characters.
     */
    private void updateOtpButtonState(CharSequence charSequence) throws Exception {
        if (getContext() != null) {
            binding.layoutOtp.subtitleText.setText(R.string.scr_21_2_subtitle);
            binding.layoutOtp.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_1));
            binding.layoutOtp.otpInput.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_1));
        }
        binding.layoutOtp.verifyButton.setEnabled(charSequence.length() == 6);
    }

    private void updateNumberButtonState(CharSequence charSequence) throws Exception {
        binding.layoutInput.continueButton.setEnabled(PhoneNumberUtils2.isPhoneFormat(binding.layoutInput.phoneNumberInput.getText().toString()));
    }

    private void onStartClick(View v) throws Exception {
        setStep(Step.INPUT);
    }

    /**
     * Filling the field triggers the OTP text watcher, which enables verify at six characters;
     * nothing is submitted here.
     */
    @Override
    public void onSmsReceived(String text) {
        binding.layoutOtp.otpInput.setText(text);
    }

    /**
     * The code is trimmed and its digits normalized first; anything other than six characters is
     * ignored without feedback.
     */
    protected void onOtpSubmit() {
        String otp = ViewUtils.normalizeDigits(binding.layoutOtp.otpInput.getText().toString().trim());
        if (otp.length() == 6) {
            viewModel.confirmTransfer(otp);
        }
    }

    /**
     * Does nothing until both values are loaded. The top-up hint shows when the balance is zero or
     * negative.
     */
    public void updateBalanceView(boolean bonusEnabled, @Nullable Balance balance, @Nullable AutoRechargeDetails details) {
        if (balance != null && details != null) {
            ViewUtils.setVisibleOrGone(binding.lblWalletBalanceHint, balance.getRemainingBalance() <= 0);

            binding.balanceValue.setText(FormattingUtils.formatPrice(balance.getRemainingBalance()));

        }
    }

    @Override
    protected View bindView() {
        binding = InternationalCreditTransferBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    /**
     * Only RESULT_OK is handled. For 158, the contact number is stripped to digits and plus signs,
     * so "+1 (234) 567-890" becomes "+1234567890", and the cursor moves to the end. For 159, after
     * a voucher top-up, recharge details and balance are reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 158:
                    String phoneNumber = getPhoneNumberFromContact(data);
                    if (phoneNumber != null) {
                        phoneNumber = phoneNumber.replaceAll("[^0-9+]", "");
                        binding.layoutInput.phoneNumberInput.getEditTextView().setText(phoneNumber);
                        binding.layoutInput.phoneNumberInput.getEditTextView().setSelection(binding.layoutInput.phoneNumberInput.getText().length());
                    }
                    break;
                case 159:
                    viewModel.loadRechargeDetails();
                    break;
            }
        }
    }

    /**
     * The displayed child doubles as the step index. On any child after the first, it goes back
     * one step and consumes the press; on the first, it defers to the base class.
     */
    @Override
    public boolean onBackPressed() {
        int currentStep = -1;
        if (binding.flipper != null) {
            currentStep = binding.flipper.getDisplayedChild();
        }
        if (currentStep > 0) {
            setStep(Step.values()[currentStep - 1]);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isOtpRequired()) {
            SmsRetrieverHelper.stopListening(getContext());
        }
    }

    /**
     * While the fragment is resumed and OTP is required, received SMS codes go to onSmsReceived;
     * onPause stops the listener under the same condition.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isOtpRequired()) {
            SmsRetrieverHelper.startListening(getContext(), this::onSmsReceived);
        }
    }

    /**
     * Right button of the phone field: asks for contacts permission, with a rationale and a
     * settings fallback, and opens the contact picker once it is granted.
     */
    @Override
    public void onRightClickedButton() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.READ_CONTACTS);
        builder.onGranted(this::pickContact);
        builder.openSettingsOnDeny(true);
        builder.showRationale(true);
        builder.titleResId(R.string.popup_permission_title);
        builder.messageResId(R.string.popup_rationale_read_phone_numbers_permission);
        getHolderNavigator().requestPermission(builder.build());
    }

    /**
     * Order matters: the view model must hold the number details before loadScreenData, which
     * reads the number from them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        numberDetails = getArguments().getParcelable("argument_customer_number");

        setupViewModel();
        loadScreenData();
        setupListeners();
    }

    /**
     * Clears the binding; no view handler may run after this.
     */
    @Override
    protected void unBindView() {
        binding = null;
    }
}
