/*
 * Runs a data transfer flow across the pages of a view flipper. It loads data denominations for
 * the sender into a ruler picker, takes a recipient number typed, pasted by the string callback or
 * picked from contacts, and asks the view model to validate it. It then shows a confirmation
 * summary and submits the transfer. The view model's LiveData streams for denominations,
 * validation, errors and transfer result call back into private handlers, which update the binding
 * and the mutable params. At confirmation, params is rebuilt with the chosen denomination, number
 * and contact name, and both submission and the success bundle read that rebuilt copy.
 */
package app.datatransfer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.DataTransferPickerBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import callbacks.StringCallback;

import datatransfer.DataTransferViewModel;

import java.util.List;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.datatransfer.DataDenomination;
import sa.dalnevan.vm.model.datatransfer.TransferValidationResponse;
import sa.dalnevan.vm.ui.dashboard.datatransfer.params.DataTransferParams;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DenominationUtils;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.NumberPickerRuler;

import ui.countrypicker.CountryPickerDialogFragment;

/**
 * Implements StringCallback so an incoming string value can be written into the number field, and
 * CountryPickedListener so the country picker dialog can report the chosen country.
 */
public class DataTransferFragment extends VirginFragment2 implements StringCallback, CountryPickerDialogFragment.CountryPickedListener {

    /**
     * Key for params both in the arguments and in the success result bundle;
     * DataTransferSuccessFragment reads the same key string.
     */
    private static final String ARG_DATA_TRANSFER_PARAMS = "argument.data.transfer.params";

    /**
     * Prefix for exit flags; onError appends a reason to it.
     */
    private static final String ARG_FLAG_EXIT = "arg.go.to.";

    private static final String ARG_FLAG_DATA_BOOSTER = "arg.go.to.data_booster";
    private static final String ARG_FLAG_SUCCESS = "arg.go.to.data_transfer_success";

    /**
     * Request codes that onActivityResult uses to tell contact-pick results from recharge results.
     */
    private static final int REQUEST_PICK_CONTACT = 1558;
    private static final int REQUEST_CODE_RECHARGE = 4002;

    private DataTransferParams params;
    private DataTransferViewModel viewModel;
    DataTransferPickerBinding binding;

    /**
     * Starts at the default country and is replaced by onCountryPicked; updateCountry renders it
     * into the dial code field.
     */
    private Country country = PhoneNumberUtils2.getDefaultCountry();
    /**
     * Last picked contact as name then stripped number; it is reset to empty strings once the
     * typed number no longer matches.
     */
    Pair2<String, String> contact;
    /**
     * Long and short labels per denomination index, rebuilt on each non-empty denomination list.
     */
    String[] displayedValues;
    String[] displayedValuesBottom;

    @Override
    protected View bindView() {
        binding = DataTransferPickerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // After this, handlers that touch binding need a live view; the observers use the view
        // lifecycle owner so they stop with the view.
        binding = null;
    }

    @Override
    public void onResult(String newValue) {
        // Strips the trunk prefix so the field holds only the part that follows the country code
        // field.
        binding.numberContainer.numberField.setValueText(PhoneNumberUtils2.stripTrunkPrefix(newValue));
    }

    @Override
    public void onCountryPicked(Country country) {
        this.country = country;
        updateCountry();
    }

    @Override
    protected View getProgress() {
        return binding.progressBar.getRoot();
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments or params abort with a general error before any observer or listener
        // is wired.
        if(getArguments() == null || !getArguments().containsKey(ARG_DATA_TRANSFER_PARAMS)) {
            showGeneralError();
            return;
        }

        this.params = getArguments().getParcelable(ARG_DATA_TRANSFER_PARAMS);
        if(params == null || params.getNumberDetails() == null) {
            showGeneralError();
            return;
        }

        // Order matters: the view model must exist before setupView loads denominations and
        // setupListeners registers clicks through it, and updateCountry then fills the dial code
        // field.
        setupViewModel();
        setupView();
        setupListeners();
        updateCountry();
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, DataTransferViewModel.class);
        viewModel.getDenominationsLiveData().observe(getViewLifecycleOwner(), createDenominationsObserver());
        viewModel.getValidation().observe(getViewLifecycleOwner(), createResponseObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getTransferResult().observe(getViewLifecycleOwner(), createSuccessObserver());
    }

    private void setupView() {
        setTitle(R.string.scr_3731_header);
        viewModel.loadDenominations(params.getNumberDetails());
        // Sends the host's activity results to onActivityResult here, which handles the
        // contact-pick and recharge codes.
        getHolderActivity().setOnActivityResultListener(this::onActivityResult);
        trackStep2();
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.dataTransferContainer.continueButton, this::onContinueClicked);
        viewModel.addRxClick(binding.dataTransferContainer.helpButton, this::onConnectionIssuesClicked);
        viewModel.addRxClick(binding.numberContainer.verifyButton, this::onVerifyClicked);
        viewModel.addTextWatcherNoFilter(binding.numberContainer.numberField.getEditTextView(), this::onNumberTextChanged);
        viewModel.addRxClick(binding.numberContainer.countryCodeField, this::showCountryPicker);
        viewModel.addRxClick(binding.dataTransferContainer.dataBoosterButton, this::openDataBooster);
        viewModel.addRxClick(binding.summaryContainer.editAmountButton, this::onBackToStep1);
        viewModel.addRxClick(binding.summaryContainer.editNumberButton, this::onNextToStep2);
        viewModel.addRxClick(binding.summaryContainer.confirmButton, this::onSubmitClicked);
    }

    @Override
    public boolean onBackPressed() {
        // Child 1 is the number entry page, so back from there returns to the denomination page
        // instead of leaving; from any other page the base handling applies.
        if(binding.flipper.getDisplayedChild() == 1) {
            showStep1();
            return true;
        }
        return super.onBackPressed();
    }


    private void showCountryPicker(View view) throws Exception {
        CountryPickerDialogFragment
                .newInstance()
                .setListener(this)
                .show(getHolderActivity2().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
    }

    private void openDataBooster(View view) throws Exception {
        setFlagResult(ARG_FLAG_DATA_BOOSTER);
    }

    private void onContinueClicked(View view) throws Exception {
        // Prefills the recipient field and logs step 3, then advances the flipper from the
        // denomination page to the number page.
        showStep3();
        binding.flipper.showNext();
    }

    private void onVerifyClicked(View view) throws Exception {
        requestNumberValidation();
    }

    private void onBackToStep1(View view) throws Exception {
        showStep1();
    }

    private void onNextToStep2(View view) throws Exception {
        showStep2();
    }

    private void onSubmitClicked(View view) throws Exception {
        submitDataTransfer();
    }

    private void onNumberTextChanged(CharSequence charSequence) throws Exception {
        // Each edit clears the error message and background left by a failed validation.
        ViewUtils.hide(binding.numberContainer.numberError);
        binding.numberContainer.numberField.getEditTextView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_corners10_with_stroke));
        // The country code text plus the typed digits must form a valid number before verify is
        // enabled.
        final boolean isValidNumer = PhoneNumberUtils2.isValidDefaultCountry(getFullNumber());
        binding.numberContainer.verifyButton.setEnabled(isValidNumer);

        // If the trunk-stripped text no longer equals the picked contact's number, ignoring case,
        // the contact is replaced by empty strings so no stale name reaches confirmation; adding
        // one digit after picking a contact drops its name.
        if (contact != null && contact.getSecond() != null) {
            String currentNumber = PhoneNumberUtils2.stripTrunkPrefix(charSequence.toString());
            if (!currentNumber.equalsIgnoreCase(contact.getSecond())) {
                contact = new Pair2<>("", "");
            }
        }
    }

    private Observer<List<DataDenomination>> createDenominationsObserver() {
        return this::showDenominations;
    }

    private Observer<TransferValidationResponse> createResponseObserver() {
        return this::onValidationResponse;
    }

    private Observer<Response<Void>> createSuccessObserver() {
        return this::onTransferSuccess;
    }

    public static DataTransferFragment newInstance(DataTransferParams params) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DATA_TRANSFER_PARAMS, params);
        DataTransferFragment fragment = new DataTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::onError;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick or recharge changes nothing.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_CONTACT:
                    Pair2<String, String> contact = readContact(data);
                    if (contact != null && contact.getSecond() != null) {
                        // Keeps only digits and plus signs, so "+1 (555) 010-2000" becomes
                        // "+15550102000" before the trunk prefix is stripped.
                        String number = contact.getSecond().replaceAll("[^0-9+]", "");
                        number = PhoneNumberUtils2.stripTrunkPrefix(number);
                        this.contact = new Pair2<>(contact.getFirst(), number);
                        binding.numberContainer.numberField.setValueText(number);
                        // Puts the cursor at the end of the inserted number.
                        binding.numberContainer.numberField.getEditTextView().setSelection(binding.numberContainer.numberField.getText().length());
                    }
                    break;
                case REQUEST_CODE_RECHARGE:
                    // After a recharge the picker is hidden and the details shown until
                    // loadDenominations delivers a fresh list to showDenominations.
                    ViewUtils.hide(binding.dataTransferContainer.denominationPicker);
                    ViewUtils.show(binding.dataTransferContainer.transferDetails);
                    viewModel.loadDenominations(params.getNumberDetails());
                    break;
            }
        }
    }

    private void onTransferSuccess(Response<Void> voidResponse) {
        // Hands the host a rebuilt copy of the confirmed params under the success flag.
        setFlagResult2(DataTransferFragment.ARG_FLAG_SUCCESS, buildResultBundle());
    }

    private void showStep1() {
        // Logs the step 2 screen and returns to the denomination page.
        trackStep2();
        binding.flipper.setDisplayedChild(0);
    }

    private void showStep2() {
        // Refills the number and logs step 3, then jumps straight to the number page; the
        // summary's edit-number button uses this.
        showStep3();
        binding.flipper.setDisplayedChild(1);
    }

    private void showStep3() {
        // Resets any edited recipient number back to the msisdn held in params.
        binding.numberContainer.numberField.setValueText(PhoneNumberUtils2.stripTrunkPrefix(params.getMsisdn()));
        FlowState.setScreen(AppScreen.DATA_TRANSFER_STEP_3);
        FlowState.logCurrentEvent();
    }

    private void onValidationResponse(TransferValidationResponse transferValidationResponse) {
        // A valid number goes on to confirmation; otherwise the field gets the error background
        // and message, which the next text change clears.
        if(transferValidationResponse.isValidForDataTransfer()) {
            proceedToConfirmation();
        } else {
            binding.numberContainer.numberField.getEditTextView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_error));
            ViewUtils.show(binding.numberContainer.numberError);
            binding.numberContainer.numberError.setText(getString(R.string.scr_3732_invalid_number));
        }
    }

    private void proceedToConfirmation() {
        // The denomination comes from the picker's current index and the msisdn from the trimmed
        // field text, both read when the validation response arrives.
        final DataTransferParams.Builder builder = DataTransferParams.toBuilder(params)
                .denomination(viewModel.getDenominationAt(binding.dataTransferContainer.denominationPicker.getValue()))
                .msisdn(ViewUtils.getTextTrimmed(binding.numberContainer.numberField.getEditTextView()));

        // Username is the picked contact's name, or an empty string when there is none or it was
        // reset, and the summary and success screens then show only the number.
        params = builder.username(contact != null && contact.getFirst() != null ?  contact.getFirst() : "").build();
        showConfirmationDetails();
        FlowState.setScreen(AppScreen.DATA_TRANSFER_CONFIRMATION);
        FlowState.logCurrentEvent();
    }

    private void showDenominations(List<DataDenomination> denominations) {
        animateLayout();

        // An empty list hides the picker and returns early, leaving the earlier labels and range
        // untouched.
        ViewUtils.setVisibleOrGone(binding.dataTransferContainer.denominationPicker, ListUtils.isNotEmpty(denominations));
        if(ListUtils.isEmpty(denominations)) return;
        displayedValues = DenominationUtils.formatDataDenominations(denominations);
        displayedValuesBottom = DenominationUtils.formatDataDenominationsShort(getContext(), denominations);
        binding.dataTransferContainer.denominationPicker.setMinValue(0);
        // Values run from 0 to n-1, so each picker value is the index passed to getDenominationAt.
        binding.dataTransferContainer.denominationPicker.setMaxValue(displayedValues.length - 1);
        binding.dataTransferContainer.denominationPicker.setWrapSelectorWheel(false);
        binding.dataTransferContainer.denominationPicker.setDisplayedValues(displayedValues);
        binding.dataTransferContainer.denominationPicker.setDisplayedValuesBottom(displayedValuesBottom);
        // Right-to-left layouts start the picker from the other end
        binding.dataTransferContainer.denominationPicker.setValue(DeviceUtils.isRtl() ? displayedValues.length : 0);
        // The initial selection is applied by the explicit updateSelectedDenomination call below,
        // not by this listener.
        binding.dataTransferContainer.denominationPicker.setOnValueChangedListener(this::onDenominationChanged);
        updateSelectedDenomination();
        ViewUtils.show(binding.dataTransferContainer.denominationPicker);
    }

    private void onDenominationChanged(NumberPickerRuler numberPicker, int i, int j) {
        updateSelectedDenomination();
    }

    private void updateSelectedDenomination() {
        animateLayout();
        DataDenomination denomination = viewModel.getDenominationAt(binding.dataTransferContainer.denominationPicker.getValue());
        // No denomination at the current index leaves the screen as it was.
        if (denomination == null) return;
        // When current data can't cover the chosen amount, the picker takes error colors, the
        // details hide, the warning shows and continue is disabled; all four follow
        // isCurrentDataEnough.
        setErrorState(!denomination.isCurrentDataEnough());

        bindDenominationDetails(denomination);

        ViewUtils.setVisibleOrGone(binding.dataTransferContainer.insufficientDataWarning, !denomination.isCurrentDataEnough());
        binding.dataTransferContainer.continueButton.setEnabled(denomination.isCurrentDataEnough());
    }

    private void bindDenominationDetails(final DataDenomination denomination) {
        ViewUtils.setVisibleOrGone(binding.dataTransferContainer.transferDetails, denomination.isCurrentDataEnough());
        // The fee is formatted as a price and placed into the currency format string.
        binding.dataTransferContainer.feeText.setText(String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatPrice(denomination.getFee())));

        // A validity of -1 is shown as unlimited; any other value is formatted as a day count.
        if (denomination.getValidityInDays() == -1f) {
            binding.dataTransferContainer.validityText.setText(R.string.scr_3731_unlimited);
        } else {
            binding.dataTransferContainer.validityText.setText(DateTimeUtils3.formatDaysLabel(denomination.getValidityInDays(), getContext()));
        }
    }

    private void requestNumberValidation() {
        // Sends the trimmed typed number, without the country code field's text, formatted as
        // E.164 without the plus.
        viewModel.validateTransfer(PhoneNumberUtils2.formatE164WithoutPlus(ViewUtils.getTextTrimmed(binding.numberContainer.numberField.getEditTextView())));
    }


    private void submitDataTransfer() {
        // Reads the params set by proceedToConfirmation, so it depends on confirmation having
        // stored a denomination and msisdn.
        viewModel.transfer(
                params.getNumberDetails(),
                PhoneNumberUtils2.formatE164WithoutPlus(params.getMsisdn()),
                params.getDenomination().getId()
        );
    }

    private void animateLayout() {
        // A 150 ms transition with all parts running together animates the container's next
        // visibility and layout changes.
        final AutoTransition transition = new AutoTransition();
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transition.setDuration(150);

        TransitionManager.beginDelayedTransition(binding.dataTransferContainer.getRoot(), transition);
    }

    private void showConfirmationDetails() {
        binding.summaryContainer.dataAmountText.setText(UsageValueFactory.create(params.getDenomination().getValue(), params.getDenomination().getUnit()).withFullType(getContext()));

        // With a username the name is the headline and the formatted number sits below; without
        // one the number becomes the headline and the second line is hidden.
        if (ViewUtils.isNotEmpty(params.getUsername())) {
            ViewUtils.show(binding.summaryContainer.numberText);
            binding.summaryContainer.recipientText.setText(this.params.getUsername());
            binding.summaryContainer.numberText.setText(PhoneNumberUtils2.formatInternationalNoSpaces(params.getMsisdn()));
        } else {
            ViewUtils.hide(binding.summaryContainer.numberText);
            binding.summaryContainer.recipientText.setText(PhoneNumberUtils2.formatInternationalNoSpaces(params.getMsisdn()));
        }

        // Advances from the number page to the summary page.
        binding.flipper.showNext();
    }

    private Bundle buildResultBundle() {
        final Bundle bundle = new Bundle();
        // Builds a new params instance from the current state through the builder.
        bundle.putParcelable(ARG_DATA_TRANSFER_PARAMS, DataTransferParams.toBuilder(params).build());
        return bundle;
    }

    private String getFullNumber() {
        // The country code field text, which updateCountry sets to the dial code with a leading
        // space, is joined to the normalized typed digits.
        return binding.numberContainer.countryCodeField.getText() + ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.numberContainer.numberField.getEditTextView()));
    }

    @Nullable
    private Pair2<String, String> readContact(Intent data) {
        // Without a context the content resolver can't be reached, so null is returned and the
        // caller skips the result.
        if (getContext() == null) return null;
        Cursor cursor = null;
        String phoneNumber = null;
        String name = null;
        try {
            //getData() method will have the Content Uri of the selected contact
            Uri uri = data.getData();
            //Query the content uri
            cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; any exception is logged and swallowed, and a pair is
                // still returned, possibly with null parts, which the caller checks on the number.
                cursor.moveToFirst();
                // column index of the phone number
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // column index of the contact name
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                phoneNumber = cursor.getString(phoneIndex);
                name = cursor.getString(nameIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor whether or not reading succeeded.
            if (cursor != null) {
                cursor.close();
            }
        }
        return new Pair2<>(name, phoneNumber);
    }

    private void updateCountry() {
        if(binding.numberContainer.countryCodeField != null && country != null) {
            // Resolves the flag from the country code before drawing it beside the dial code.
            country.setFlag(CountryUtils.getFlagResId(getHolderActivity2(), country.getCode()));
            binding.numberContainer.countryCodeField.setLeftDrawableIcon(country.getFlagSmallDrawable(getHolderActivity2()));
            binding.numberContainer.countryCodeField.setValueText(String.format(" %s", country.getDialCode()));
        }
    }

    private void onConnectionIssuesClicked(View view) {
        openHelpCenter("other-services");
    }

    private void setErrorState(boolean showError) {
        // Error state uses the error color for the divider and the selected wheel; normal state
        // uses the divider color and primary text; selected text is primary in both.
        if (showError) {
            binding.dataTransferContainer.denominationPicker.setHorizontalDividerColor(ContextCompat.getColor(getContext(), R.color.color_text_status_error_primary));
            binding.dataTransferContainer.denominationPicker.setCurrentSelectedWheelColor(ContextCompat.getColor(getContext(), R.color.color_text_status_error_primary));
            binding.dataTransferContainer.denominationPicker.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
        } else {
            binding.dataTransferContainer.denominationPicker.setHorizontalDividerColor(ContextCompat.getColor(getContext(), R.color.credit_transfer_divider_color));
            binding.dataTransferContainer.denominationPicker.setCurrentSelectedWheelColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
            binding.dataTransferContainer.denominationPicker.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
        }
    }

    private void trackStep2() {
        FlowState.setScreen(AppScreen.DATA_TRANSFER_STEP_2);
        FlowState.logCurrentEvent();
    }

    private void onError(ApiException2 error) {
        // Not-allowed and already-received errors end the flow with an exit flag built from the
        // prefix plus a reason; any other error shows the API error dialog and stays on screen.
        if (error.isNotAllowed()) {
            setFlagResult(ARG_FLAG_EXIT + "not_allowed;");
        } else if (error.isAlreadyReceivedData()) {
            setFlagResult(ARG_FLAG_EXIT + "already_received_data");
        } else {
            DialogUtils.showApiErrorFragment(getBaseActivity(), error);
        }
    }

}
