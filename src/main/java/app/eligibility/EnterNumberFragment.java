/*
 * Asks for a phone number after a failed eligibility check, validates it against the selected
 * country and submits it for a new check. The view model picks the country from the bundle's ID
 * type, and the picker opens only when that lookup fell back to the default country. Each edit
 * recomputes numberValid, which validateAndSave reads before copying the number, the country and
 * the E.164 contact number into the bundle. A status from the view model ends the screen with a
 * check-status result and an update signal ends it with an update-flow result. Some errors rebuild
 * the view or reload the flow in place of the generic error handling.
 */
package app.eligibility;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.EligibilityFailedScreenBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorSheet;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.LeadingZeroTrimmer;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

import ui.countrypicker.CountryPickerDialogFragment;

public class EnterNumberFragment extends VirginFragment2 implements CountryPickerDialogFragment.CountryPickedListener {

    private EnterNumberViewModel viewModel;
    private EligibilityFailedScreenBinding binding;
    /**
     * Written by onTextChanged, updateCountry and onCountryPicked; validateAndSave refuses to
     * submit while it is false.
     */
    protected boolean numberValid;
    /**
     * Created only in the normal branch of setupView and stays null in max-retry mode.
     */
    private PhoneNumberTextWatcher phoneFormatter;
    private EligibilityInfoBundle eligibilityInfo;
    /**
     * False when the argument is absent, since Bundle.getBoolean defaults to false.
     */
    private boolean maxNumberRetry;

    /**
     * The keyboard is hidden before validation, whether or not the check is then sent.
     */
    private void onNextClicked() {
        hideKeyboard();
        if (validateAndSave()) {
            viewModel.checkEligibility(eligibilityInfo);
        }
    }

    /**
     * An invalid number only shows the error line and leaves the bundle untouched. A missing
     * bundle is created empty so its fields can be set. The number is stored as shown in the
     * field, while the contact number is the E.164 form with the plus removed; for example,
     * +15551234567 becomes 15551234567.
     */
    private boolean validateAndSave() {
        if (!numberValid) {
            binding.editNumber.getEditTextView().showErrorLine();
            return false;
        }
        if (eligibilityInfo == null) {
            eligibilityInfo = EligibilityInfoBundle.builder().build();
        }
        eligibilityInfo.setNumber(binding.editNumber.getText().toString());
        eligibilityInfo.setCountry(viewModel.getCountry());
        final String contactNumber = PhoneNumberUtils2.toE164(binding.editNumber.getText().toString(),
                viewModel.getCountry().getCode()).replace("+", "");
        eligibilityInfo.setContactNumber(contactNumber);
        return true;
    }

    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        eligibilityInfo = getArguments().getParcelable("arg_eligibility_info");
        maxNumberRetry = getArguments().getBoolean("arg_max_number_retry");
    }

    private void sendResult(EligibleStatus status) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg_eligibility_info", eligibilityInfo);
        arguments.putParcelable("arg_eligibility_status", status);
        arguments.putBoolean("arg_check_status", true);
        setResults(arguments);
    }

    /**
     * Either -7297 check rebuilds the view, which clears the typed number. The -7298 check calls
     * loadCountries, whose success ends the screen through onUpdateFlow. All other errors go to
     * the base class observer, not this override, so they are not routed back here.
     */
    private void handleStatus(ApiException2 exception) {
        if (exception.isAlternateErrorCodeMinus7297() || exception.isErrorCodeMinus7297()) {
            setupView();
        } else if (exception.isErrorCodeMinus7298()) {
            viewModel.loadCountries();
        } else {
            super.observerError().onChanged(exception);
        }
    }

    /**
     * A false value is ignored and the screen stays open.
     */
    private void onUpdateFlow(Boolean status) {
        if (status) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("arg_update_flow_status", true);
            setResults(arguments);
        }
    }

    private void onEditClicked(View view) throws Exception {
        showHelp();
    }

    private void onNextButtonClicked(View view) throws Exception {
        onNextClicked();
    }

    /**
     * When a leading zero was trimmed, this event skips clearing the error line and revalidating.
     * Otherwise validity is judged against the country the view model currently holds.
     */
    private void onTextChanged(CharSequence s) throws Exception {
        if (LeadingZeroTrimmer.Companion.removeLeadingZero(binding.editNumber)) {
            return;
        }
        binding.editNumber.getEditTextView().hideErrorLine();
        numberValid = ValidationUtils2.validatePhone(binding.editNumber.getEditTextView(),
                viewModel.getCountry().getCode());
    }

    /**
     * The picker opens only when setCountryByCode fell back to the default country; a country
     * matched from the bundle cannot be changed here.
     */
    private void onCountryPickerClicked(View view) throws Exception {
        if (viewModel.isCountryDefaulted()) {
            CountryPickerDialogFragment.newInstance()
                    .setListener(this)
                    .show(getHolderActivity2().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
        }
    }

    public static EnterNumberFragment newInstance(EligibilityInfoBundle bundle, boolean maxNumberRetry) {
        Bundle args = new Bundle();
        args.putParcelable("arg_eligibility_info", bundle);
        args.putBoolean("arg_max_number_retry", maxNumberRetry);
        EnterNumberFragment fragment = new EnterNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<EligibleStatus> statusObserver() {
        return status -> sendResult(status);
    }

    private Observer<Boolean> updateObserver() {
        return status -> onUpdateFlow(status);
    }

    private void showHelp() {
        StoreLocatorSheet sheet = StoreLocatorSheet.newInstance(ProductType.ONBOARDING);
        sheet.show(getChildFragmentManager(), sheet.getTag());
    }

    private void bindListeners() {
        viewModel.addRxClick(binding.btnActionVisitStore, view -> onEditClicked(view));
        viewModel.addRxClick(binding.btnActionContinue, view -> onNextButtonClicked(view));
        viewModel.addTextWatcherNoFilter(binding.editNumber.getEditTextView(), 0, s -> onTextChanged(s));
        viewModel.addRxClick(binding.editCountryCode, view -> onCountryPickerClicked(view));
    }

    /**
     * A null country hides the number entry group and stops. Otherwise it sets the flag, the down
     * arrow (only for a defaulted country, matching onCountryPickerClicked), the formatter and the
     * dial code with a leading space. numberValid is then recomputed for the text already typed,
     * so a country change can invalidate it. phoneFormatter must already exist.
     */
    private void updateCountry(Country country) {
        ViewUtils.setVisibleOrGone(binding.consEditNo, country != null);
        if (country == null) {
            return;
        }
        country.setFlag(CountryUtils.getFlagResId(getHolderActivity2(), country.getCode()));
        final Drawable icDownArrow = viewModel.isCountryDefaulted()
                ? ContextCompat.getDrawable(getHolderActivity2(), R.drawable.ic_arrow_down_foreground_1) : null;
        binding.editCountryCode.getEditTextView()
                .setCompoundDrawablesRelativeWithIntrinsicBounds(country.getFlagSmallDrawable(getHolderActivity2()), null, icDownArrow, null);
        phoneFormatter.setFormatter(PhoneNumberUtils2.parseNumber(country.getCode()));
        binding.editCountryCode.getEditTextView().setText(String.format(" %s", country.getDialCode()));
        numberValid = ValidationUtils2.validatePhoneLayout(binding.editNumber, country.getCode(), false);
    }

    /**
     * Max-retry mode hides the re-entry group and restyles the store button as the primary action.
     * Otherwise the field is cleared and the old watcher is removed before a new one is added, so
     * repeated calls from handleStatus keep one formatter attached.
     */
    private void setupView() {
        if (maxNumberRetry) {
            ViewUtils.hide(binding.groupReEnterNumber);
            binding.tvMsgFailedVerification.setText(getString(R.string.scr_9021_a_msg_visit_near_store));
            binding.btnActionVisitStore.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_sf_button_large_primary_selector));
            binding.btnActionVisitStore.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_light));
        } else {
            binding.editNumber.getEditTextView().setText("");
            binding.tvMsgFailedVerification.setText(getString(R.string.scr_9021_a_msg_failed_verification));
            binding.editNumber.getEditTextView().removeTextChangedListener(phoneFormatter);
            phoneFormatter = new PhoneNumberTextWatcher();
            binding.editNumber.getEditTextView().addTextChangedListener(phoneFormatter);

            // Without a bundle, the view model keeps whatever country it already holds.
            if (eligibilityInfo != null)
                viewModel.setCountryByCode(eligibilityInfo.getIdType());

            updateCountry(viewModel.getCountry());
        }
    }

    /**
     * Must run before setupView, which reads and sets the country on this view model.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, EnterNumberViewModel.class);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), statusObserver());
        viewModel.getUpdateLiveData().observe(getViewLifecycleOwner(), updateObserver());
    }

    @Override
    protected View bindView() {
        binding = EligibilityFailedScreenBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return exception -> handleStatus(exception);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ELIGIBILITY_ENTER_DATA);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupViewModel();
        setupView();
        bindListeners();
        AnalyticsEvents2.logRawEvent("a0eqpf");
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * The country is replaced before validation so later edits are checked against it;
     * updateCountry then validates the same text again through validatePhoneLayout.
     */
    @Override
    public void onCountryPicked(Country country) {
        viewModel.setCountry(country);
        numberValid = ValidationUtils2.validatePhone(binding.editNumber.getEditTextView(),
                country.getCode());
        updateCountry(country);
    }
}
