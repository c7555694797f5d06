/*
 * Collects a name and a phone number, lets the user pick the number's country from a dialog, and
 * starts the OTP sign-up activity with the number in digits-only international form. Two validity
 * flags are updated by text watchers and by a country pick, and the next button is enabled only
 * while both hold. The selected country lives in PhoneEntryViewModel and is read at each
 * validation and at submit, so a pick immediately changes how the number is checked and converted.
 * The view model must be set up before the view, because view setup reads its country.
 */
package app.phoneentry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.CustomerDetailsBinding;
import app.elvelix.SessionNavigator;
import app.payment.ui.BaseBindingFragment;

import retrofit2.Response;

import onboarding2.OnboardingType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ViewUtils;

import ui.countrypicker.CountryPickerDialogFragment;

public class PhoneEntryFragment extends BaseBindingFragment implements CountryPickerDialogFragment.CountryPickedListener {

    /**
     * Both flags start false and change only in the field callbacks and in onCountryPicked.
     */
    protected boolean isFirstFieldValid;
    protected boolean isPhoneNumberValid;
    private CustomerDetailsBinding binding;
    private PhoneEntryViewModel viewModel;

    /**
     * Gets the selected country's formatter in updateCountryUi, so it must exist before that
     * method first runs, which setupView ensures.
     */
    private PhoneNumberTextWatcher countryFlagHelper;

    /**
     * Called after every flag change, so the button always reflects the latest name and number
     * checks together.
     */
    private void updateSubmitButton() {
        binding.btnNext.setEnabled(isFirstFieldValid && isPhoneNumberValid);
    }

    /**
     * The response itself is ignored; any emitted result marks the customer details as added.
     */
    private void onResultReceived(Response<Void> response) {
        notifyCustomerDetailsAdded();
    }

    private void onFirstFieldChanged(CharSequence charSequence) throws Exception {
        isFirstFieldValid = ValidationUtils2.validateName(binding.editName);
        updateSubmitButton();
    }

    private void onPhoneNumberChanged(CharSequence charSequence) throws Exception {
        // Validates against the currently selected country's code.
        isPhoneNumberValid = ValidationUtils2.validatePhoneLayout(binding.editNumber, viewModel.getCountry().getCode(), true);
        updateSubmitButton();
    }

    private void onSubmitClicked(View view) throws Exception {
        startOtpLogin();
    }

    public static PhoneEntryFragment newInstance() {
        return new PhoneEntryFragment();
    }

    private Observer<Response<Void>> createResultObserver() {
        return this::onResultReceived;
    }

    /**
     * Converts the typed number to E.164 for the selected country and drops the plus sign, so
     * +441234567890 becomes 441234567890. It then passes that and the name to the sign-up intent
     * under request code 11. Any exception from parsing or building the intent is caught and shown
     * as a general error.
     */
    private void startOtpLogin() {
        try {
            String msisdn = PhoneNumberUtils2
                    .toE164(
                            binding.editNumber.getText().toString(),
                            viewModel.getCountry().getCode()
                    )
                    .replace("+", "");

            String name = binding.editName.getText().toString();

            Intent intent = OTPLoginActivity.createSignUpIntent(getHostActivity(), msisdn, OnboardingType.ONBOARDING_TYPE, name, true);

            startActivityForResult(intent, 11);
        } catch (Exception e) {
            showGeneralError();
        }
    }

    private void notifyCustomerDetailsAdded() {
        setFlagResult("result_customer_details_added");
    }

    /**
     * Returns early on a missing country field or a null country. Otherwise it shows the flag as
     * the leading drawable and the dropdown arrow as the trailing one, switches the number
     * formatter to the country, and shows the dial code after a leading space.
     */
    private void updateCountryUi(Country country) {
        if (binding.editCountryCode == null || country == null) return;

        // Resolves the flag resource and stores it on the country itself before its small flag
        // drawable is requested below.
        country.setFlag(CountryUtils.getFlagResId(getHolderActivity2(), country.getCode()));

        binding.editCountryCode.getEditTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                country.getFlagSmallDrawable(getHolderActivity2()),
                null,
                ContextCompat.getDrawable(getHolderActivity2(), R.drawable.ic_arrow_down_foreground_1),
                null
        );

        countryFlagHelper.setFormatter(PhoneNumberUtils2.parseNumber(country.getCode()));

        binding.editCountryCode.getEditTextView().setText(String.format(" %s", country.getDialCode()));
    }

    private void setupView() {
        // The note is only shown here, never hidden, and only when the onboarding flow carries the
        // broadband-plan flag.
        boolean isUserSelectBroadbandPlan = SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("is_broadband_plan_selected");
        if (isUserSelectBroadbandPlan) {
            ViewUtils.show(binding.lblNote);
        }

        countryFlagHelper = new PhoneNumberTextWatcher();

        updateCountryUi(viewModel.getCountry());

        viewModel.addTextWatcherNoFilter(binding.editName.getEditTextView(), this::onFirstFieldChanged);
        // Each tap opens a new country picker, whose choice comes back through onCountryPicked.
        viewModel.addRxClick(binding.editCountryCode, view -> CountryPickerDialogFragment
                .newInstance()
                .setListener(this)
                .show(getHolderActivity2().getSupportFragmentManager(), CountryPickerDialogFragment.TAG));
        viewModel.addTextWatcherNoFilter(binding.editNumber.getEditTextView(), this::onPhoneNumberChanged);
        viewModel.addRxClick(binding.btnNext, this::onSubmitClicked);
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, PhoneEntryViewModel.class);

        // All three observers use the view's lifecycle, so they stop with the view rather than
        // with the fragment.
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), createResultObserver());
    }

    @Override
    protected View bindView() {
        binding = CustomerDetailsBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.NUMBER_START);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: setupView reads viewModel.getCountry(), so the view model must be
        // assigned first.
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        // Clears the binding so the view hierarchy is not held after unbinding.
        binding = null;
    }

    @Override
    public void onCountryPicked(Country country) {
        // Stores the pick so later validation and submit use its code.
        viewModel.setCountry(country);
        updateCountryUi(country);
        // Re-checks an entered number against the newly picked country.
        isPhoneNumberValid = ValidationUtils2.validatePhoneLayout(binding.editNumber, country.getCode(), true);
        updateSubmitButton();
    }
}
