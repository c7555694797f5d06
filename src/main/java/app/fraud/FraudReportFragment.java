/*
 * Drives the fraud report form. Once the view model delivers the fraud types, the inputs are
 * wired, the user picks a type, and that type's generic kind decides which fields show. Every text
 * change reruns validateForm, which enables the report button; the button calls submitReport,
 * which hands the values to FraudReportViewModel. The view model's success event is passed on to a
 * ReportResultListener set by the host. The fields callMode, numberMode, validNumber and
 * fraudTypeId carry the form state between these callbacks.
 */
package app.fraud;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.FragmentProtectionChannelBinding;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;

import app.network.ApiException2;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import java.util.ArrayList;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.protection_channel.ProtectionChannelDataModel;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

import ui.countrypicker.CountryPickerDialogFragment;

/**
 * Implements the picker callback so the country dialog opened from the code field can report back
 * to this fragment.
 */
public class FraudReportFragment extends VirginFragment2 implements CountryPickerDialogFragment.CountryPickedListener {

    /**
     * Created in setupInputs before the first showCountry call, which sets its formatter from the
     * chosen country.
     */
    private PhoneNumberTextWatcher numberFormatter;
    private FraudReportViewModel viewModel;
    /**
     * Result of the last phone check in validateForm; submitReport only sends number-based reports
     * while it is true.
     */
    private boolean validNumber;
    private BusinessConfig config;
    /**
     * True when the chosen type's generic kind is "call"; in that mode only the phone number is
     * required.
     */
    private boolean callMode;
    /**
     * True while the number fields are shown and false in name mode; selects which fields
     * validateForm and submitReport read.
     */
    private boolean numberMode = true;
    /**
     * The reporter's own number, read from the arguments; its getNumber value is sent as the
     * reporting MSISDN.
     */
    NumberDetails numberDetails;
    /**
     * Item id of the chosen fraud type, sent with the report; stays 0 until a type is picked.
     */
    private int fraudTypeId = 0;

    /**
     * Optional; notifyListener does nothing while it is unset.
     */
    private ReportResultListener listener;

    FragmentProtectionChannelBinding binding;

    @Override
    protected View bindView() {
        binding = FragmentProtectionChannelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Drops the binding along with the view, so binding access is only valid between bindView
        // and unBindView.
        binding = null;
    }

    @Override
    protected View getProgress() {
        // Reads the binding, so this is only valid while the view is bound.
        return binding.progressBinding.progressBar;
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return error -> showError(error);
    }

    /**
     * The names are built once, from the group chosen by selectFirstType, so the dialog's indexes
     * match that group's lookup items.
     */
    private void setupFraudTypeClick() {
        numberMode = true;
        String[] typeNames = this.viewModel.getTypeNames(getContext());
        this.viewModel.addRxClick(this.binding.spinnerChooseSpam, view -> showFraudTypeDialog(typeNames, view));
    }

    /**
     * Runs only after the fraud types load. The name field is capped at the sender-name maximum
     * and passed through the letters and space filters; the SMS field is capped at its own
     * maximum.
     */
    private void setupInputs() {
        setupFraudTypeClick();
        setupFraudDetailTypes();
        InputFilter second_length_filter = new InputFilter.LengthFilter(this.config.getFrodValidation().getSenderNameCharLimitMax());

        InputFilter[] first_filters = {second_length_filter, ViewUtils.createLettersFilter(), ViewUtils.createSpaceFilter(this.binding.editName.getEditTextView())};

        this.binding.editName.getEditTextView().setFilters(first_filters);


        InputFilter three_length_filter = new InputFilter.LengthFilter(this.config.getFrodValidation().getSmsContentCharLimitMax());

        InputFilter[] second_filters = {three_length_filter, ViewUtils.createSpaceFilter(this.binding.editSmsContent.getEditTextView())};

        this.binding.editSmsContent.getEditTextView().setFilters(second_filters);

        // Must exist before the showCountry call below, which calls setFormatter on it.
        this.numberFormatter = new PhoneNumberTextWatcher();

        showCountry(this.viewModel.getCountry());

        // Each of the three text fields reruns validation on every change, so the button state
        // follows the input.
        this.viewModel.addTextWatcherNoFilter(this.binding.editMobileNumber.getEditTextView(), charS -> onNumberChanged(charS));
        this.viewModel.addTextWatcherNoFilter(this.binding.editName.getEditTextView(), charS -> onFirstFieldChanged(charS));
        this.viewModel.addTextWatcherNoFilter(this.binding.editSmsContent.getEditTextView(), charS -> onSecondFieldChanged(charS));

        this.viewModel.addRxClick(this.binding.editCountryCode, view -> onCountryClick(view));
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PROTECTION_CHANNEL);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the method stops here, so no view model, config or types are ever set
        // up.
        if (getArguments() == null) {
            return;
        }

        this.numberDetails = (NumberDetails) getArguments().getParcelable("arg.call_barring.current_number");
        this.config = getBusinessConfig();
        observeViewModel();
    }

    /**
     * Observers are registered first; loadFraudTypes then starts the request whose result reaches
     * onFraudTypesLoaded.
     */
    private void observeViewModel() {
        this.viewModel = getFragmentScopedViewModel(this, FraudReportViewModel.class);

        this.viewModel.getTypesLiveData().observe(getViewLifecycleOwner(), createTypesObserver());
        this.viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        this.viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        this.viewModel.getSuccessLiveData().observe(getViewLifecycleOwner(), createBooleanObserver());
        this.viewModel.loadFraudTypes();
    }

    @Override
    public void onCountryPicked(Country country) {
        this.viewModel.setCountry(country);
        showCountry(country);
    }

    /**
     * Null is ignored. Otherwise sets the flag and arrow drawables, the number formatter and a
     * space-prefixed dial code, and clears the number so a number typed for one country is not
     * kept under another.
     */
    private void showCountry(Country country) {
        if (country == null) {
            return;
        }
        country.setFlag(CountryUtils.getFlagResId(getHolderActivity(), country.getCode()));
        this.binding.editCountryCode.getEditTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(country.getFlagSmallDrawable(getHolderActivity()), null, ContextCompat.getDrawable(getHolderActivity(), R.drawable.ic_arrow_down), null);
        this.numberFormatter.setFormatter(PhoneNumberUtils2.parseNumber(country.getCode()));
        this.binding.editCountryCode.getEditTextView().setText(String.format(" %s", new Object[]{country.getDialCode()}));
        this.binding.editMobileNumber.getEditTextView().setText("");
    }

    /**
     * The button is enabled by mode. Call mode needs only a valid number; number mode needs a
     * valid number and an SMS length within min..max; name mode needs name and SMS lengths within
     * their limits. Example with SMS limits 10..160: a valid number and 5 SMS characters leave the
     * button disabled in number mode.
     */
    private void validateForm() {
        boolean z;
        // Phone validity is checked in every mode, including name mode where the number field is
        // hidden; the hint goes to lblError.
        this.validNumber = ValidationUtils2.validatePhoneWithHint(this.binding.editMobileNumber.getEditTextView(), this.viewModel.getCountry().getCode(), this.binding.lblError);
        this.binding.editMobileNumber.getEditTextView().setVisibilityRightIcon(this.validNumber);

        if (this.callMode) {
            z = this.validNumber;
        } else if (numberMode) {
            z = this.validNumber && this.binding.editSmsContent.getText().toString().length() >= this.config.getFrodValidation().getSmsContentCharLimitMin() && this.binding.editSmsContent.getText().toString().length() <= this.config.getFrodValidation().getSmsContentCharLimitMax();
        } else {
            z = this.binding.editName.getText().toString().length() <= this.config.getFrodValidation().getSenderNameCharLimitMax()
                    && this.binding.editName.getText().toString().length() >= this.config.getFrodValidation().getSenderNameCharLimitMin()
                    && this.binding.editSmsContent.getText().toString().length() >= this.config.getFrodValidation().getSmsContentCharLimitMin()
                    && this.binding.editSmsContent.getText().toString().length() <= this.config.getFrodValidation().getSmsContentCharLimitMax();
        }

        this.binding.btnReport.setEnabled(z);
        this.viewModel.addRxClick(this.binding.btnReport, view -> onSubmitClick(view));
    }

    /**
     * Null items show nothing; Cancel has no listener, so it only dismisses the dialog.
     */
    private void showDialog(String[] items, DialogInterface.OnClickListener clickListener) {
        if (items == null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.VirginAlertDialogTheme);
        dialogBuilder.setItems(items, clickListener);
        dialogBuilder.setNegativeButton(getString(R.string.general_action_cancel), null);
        dialogBuilder.show();
    }

    private Observer<Boolean> createBooleanObserver() {
        // Forwards each success event from the view model to the listener.
        return b -> notifyListener(b);
    }

    private void onSubmitClick(View unused) throws Exception {
        submitReport();
    }

    public void setListener(ReportResultListener listener) {
        this.listener = listener;
    }

    private void notifyListener(Boolean isSuccess) {
        if (this.listener != null) {
            this.listener.onResult(isSuccess);
        }
    }

    private void showError(ApiException2 e) {
        DialogBuilder.builder().setTitle(getString(R.string.popup_21_1_title)).setMessage(e.getError()).setApiException(e).build().show(getChildFragmentManager());
    }

    private void onFraudTypesLoaded(ArrayList<ProtectionChannelDataModel> arrayList) {
        // An empty or missing list returns early, leaving the inputs unwired. selectFirstType must
        // run before setupInputs because getTypeNames reads the selected group.
        if (ListUtils.isEmptyList(arrayList)) {
            return;
        }
        this.viewModel.selectFirstType(arrayList);
        setupInputs();
    }

    /**
     * Matching is case-sensitive: a label containing "Number" switches to number mode and one
     * containing "name" to name mode; any other label only updates the spinner text.
     */
    private void onNumberOrNameSelected(String[] list, DialogInterface dialogInterface, int i) {
        if (ListUtils.isEmptyArray(list)) {
            return;
        }
        beginAnimation();
        this.binding.spinnerNameOrNumber.getEditTextView().setText(list[i]);
        if (list[i].contains("Number")) {
            showNumberMode();
        } else if (list[i].contains("name")) {
            showNameMode();
        }
    }

    private void onFraudDetailTypeClick(String[] list, View view) throws Exception {
        showDialog(list, (dialogInterface, i) -> onNumberOrNameSelected(list, dialogInterface, i));
    }

    /**
     * Index i is used both for the names and for the lookup items, which holds because
     * getTypeNames builds the names in lookup-item order.
     */
    private void onFraudTypeSelected(String[] names, DialogInterface dialogInterface, int i) {
        if (ListUtils.isEmptyArray(names)) {
            return;
        }
        this.binding.spinnerChooseSpam.getEditTextView().setText(names[i]);
        fraudTypeId = this.viewModel.getSelectedType().getLookupItems().get(i).getItemId();
        // The detail spinner is reset to the first configured detail type, matching the
        // showNumberMode call below.
        this.binding.spinnerNameOrNumber.getEditTextView().setText(this.config.getFraudDetailTypes()[0]);

        // Generic kind "call" shows only the number fields, "SMS" also shows the SMS and detail
        // fields, and any other kind hides them all; comparisons ignore case.
        if (this.viewModel.getSelectedType().getLookupItems().get(i).getFraudGenericType().equalsIgnoreCase("call")) {
            ViewUtils.showAll(this.binding.editMobileNumber, this.binding.editCountryCode);
            ViewUtils.hideAll(this.binding.editSmsContent, this.binding.tvProvideDetails, this.binding.spinnerNameOrNumber);

            this.callMode = true;
        } else if (this.viewModel.getSelectedType().getLookupItems().get(i).getFraudGenericType().equalsIgnoreCase("SMS")) {

            ViewUtils.showAll(this.binding.editSmsContent,
                    this.binding.tvProvideDetails, this.binding.spinnerNameOrNumber,
                    this.binding.editMobileNumber, this.binding.editCountryCode);
            this.callMode = false;
        } else {
            ViewUtils.hideAll(this.binding.editSmsContent,
                    this.binding.tvProvideDetails, this.binding.spinnerNameOrNumber,
                    this.binding.editMobileNumber, this.binding.editCountryCode);

            this.callMode = false;
        }

        // Runs for every kind, so the number fields are shown again and the name field hidden
        // before the form is cleared.
        showNumberMode();
        resetForm();
    }

    private void showFraudTypeDialog(String[] list, View view) throws Exception {
        showDialog(list, (dialogInterface, i) -> onFraudTypeSelected(list, dialogInterface, i));
    }

    private void onNumberChanged(CharSequence unused) throws Exception {
        validateForm();
    }

    private void onFirstFieldChanged(CharSequence unused) throws Exception {
        validateForm();
        VirginInputTextLayout editName = this.binding.editName;
        editName.setError(this.viewModel.validateFirstField(editName.getText().toString(), this.config));
    }

    private void onSecondFieldChanged(CharSequence unused) throws Exception {
        validateForm();
        VirginInputTextLayout editSmsContent = this.binding.editSmsContent;
        editSmsContent.setError(this.viewModel.validateSecondField(editSmsContent.getText().toString(), this.config));
    }

    private void onCountryClick(View unused) throws Exception {
        // The picker reports back through onCountryPicked, since this fragment is passed as its
        // listener.
        CountryPickerDialogFragment.newInstance().setListener(this).show(getHolderActivity().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
    }

    /**
     * The number is stored under the key onViewCreated reads; a fragment created without arguments
     * skips all setup.
     */
    public static FraudReportFragment newInstance(NumberDetails numberDetails) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg.call_barring.current_number", numberDetails);
        FraudReportFragment fragment = new FraudReportFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Observer<ArrayList<ProtectionChannelDataModel>> createTypesObserver() {
        return arrayList -> onFraudTypesLoaded(arrayList);
    }

    /**
     * Sends one of three report shapes. Call mode sends the reported number only, with empty
     * notes. SMS by number sends the number plus the SMS text. SMS by name sends the name as both
     * the reported value and the user name, plus the SMS text. If any required value is empty,
     * nothing is sent.
     */
    private void submitReport() {
        AnalyticsEvents2.logFraudRequestType("report_fraud", fraudTypeId);

        // In number mode the number is converted to E.164 for the chosen country and the plus sign
        // dropped; if the result were "+15551234567", "15551234567" is sent. In name mode it stays
        // empty.
        String mobile = numberMode ? PhoneNumberUtils2.toE164(this.binding.editMobileNumber.getText().toString(), this.viewModel.getCountry().getCode()).replace("+", "") : "";

        if (this.callMode && this.validNumber) {
            if (!mobile.isEmpty()) {
                this.viewModel.reportFraud(this.numberDetails.getNumber(), mobile, "", this.fraudTypeId, "");
            }
        } else if (!this.callMode && numberMode && this.validNumber) {
            if (!mobile.isEmpty() && !this.binding.editSmsContent.getText().toString().isEmpty()) {
                this.viewModel.reportFraud(this.numberDetails.getNumber(), mobile, "", this.fraudTypeId, this.binding.editSmsContent.getText().toString());
            }
        } else if (!this.callMode && !numberMode && !this.binding.editName.getText().toString().isEmpty()) {
            if (!this.binding.editSmsContent.getText().toString().isEmpty()) {
                this.viewModel.reportFraud(this.numberDetails.getNumber(), this.binding.editName.getText().toString(), this.binding.editName.getText().toString(), this.fraudTypeId, this.binding.editSmsContent.getText().toString());
            }
        }
    }

    /**
     * Clears all three fields and their errors and returns the country to the default; showCountry
     * then refreshes the flag and formatter.
     */
    private void resetForm() {
        this.binding.editMobileNumber.getEditTextView().setText("");
        this.binding.editName.getEditTextView().setText("");
        this.binding.editSmsContent.getEditTextView().setText("");
        this.binding.editName.setError(0);
        this.binding.editSmsContent.setError(0);
        this.viewModel.resetCountry();
        showCountry(this.viewModel.getCountry());
    }

    private void setupFraudDetailTypes() {
        String[] types = this.config.getFraudDetailTypes();
        this.viewModel.addRxClick(this.binding.spinnerNameOrNumber, view -> onFraudDetailTypeClick(types, view));
    }

    /**
     * resetForm runs before validateForm so the button state reflects the emptied fields.
     */
    private void showNameMode() {
        numberMode = false;
        ViewUtils.hideAll(this.binding.editCountryCode, this.binding.editMobileNumber);
        ViewUtils.show(this.binding.editName);
        resetForm();
        validateForm();

    }

    /**
     * Also called after every fraud type choice, so each type starts in number mode.
     */
    private void showNumberMode() {
        numberMode = true;
        ViewUtils.showAll(this.binding.editCountryCode, this.binding.editMobileNumber);
        ViewUtils.hide(this.binding.editName);
        resetForm();
        validateForm();
    }
}
