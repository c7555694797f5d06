/*
 * Lets the user toggle two call-advertisement consents for one number and save only what changed.
 * onViewCreated reads the number from the arguments, then setupViewModel registers observers and
 * asks AdvertisementBlockViewModel to load the stored preferences. Loaded values become
 * originalPreferences and are pushed into the two checkboxes. The checkbox listeners copy each
 * state into currentPreferences and enable save only while the two models differ. Saving sends one
 * combined request when both consents changed, otherwise a single update. The boolean result then
 * opens either a success dialog that finishes the activity or an error dialog.
 */
package advertisement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.analytics.event.AppScreen;
import app.binding.AdvertisementBinding;
import app.consent.ConsentType;
import app.payment.ui.VirginFragment2;
import app.repository.BusinessConfigRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.models.advertisement.CustomerPreferenceDataModel;
import sa.dalnevan.vm.util.DialogBuilder;

public class AdvertisementBlockFragment extends VirginFragment2 {

    private NumberDetails numberDetails;
    /**
     * Mirrors the checkbox states as the user edits. It is compared field by field with
     * originalPreferences to decide whether save is enabled and which consents to submit.
     */
    private CustomerPreferenceDataModel currentPreferences = new CustomerPreferenceDataModel();
    /**
     * Baseline from the server, replaced by applyPreferences when loading finishes; until then it
     * holds the same defaults as currentPreferences.
     */
    private CustomerPreferenceDataModel originalPreferences = new CustomerPreferenceDataModel();
    private AdvertisementBinding binding;
    private AdvertisementBlockViewModel viewModel;
    private BusinessConfig businessConfig;

    public static AdvertisementBlockFragment newInstance(NumberDetails number) {
        AdvertisementBlockFragment fragment = new AdvertisementBlockFragment();
        Bundle args = new Bundle();
        // onViewCreated reads the same key back; when the fragment has no arguments, nothing is
        // set up.
        args.putParcelable("arg.advertisement.current_number", number);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateCheckBoxes(CustomerPreferenceDataModel current) {
        // The first checkbox maps to external calls and the second to internal calls, matching
        // onFirstCheckChanged and onSecondCheckChanged.
        binding.cbAllAdvertisement.setChecked(current.getAllowedExternalCall());
        binding.cbVirginAdvertisement.setChecked(current.getAllowedInternalCall());
    }

    private void onFirstCheckChanged(CompoundButton buttonView, boolean isChecked) {
        currentPreferences.setAllowedExternalCall(isChecked);
        // Recomputed on every toggle, so checking and then unchecking a box returns save to
        // disabled.
        binding.btnSave.setEnabled(hasPreferenceChanged());
    }

    private void onSecondCheckChanged(CompoundButton buttonView, boolean isChecked) {
        currentPreferences.setAllowedInternalCall(isChecked);
        binding.btnSave.setEnabled(hasPreferenceChanged());
    }

    /**
     * Example: original external false, internal true. Checking the first box makes external true,
     * so the first test returns true; unchecking it again makes both fields match and the result
     * false.
     */
    private boolean hasPreferenceChanged() {
        if (currentPreferences.getAllowedExternalCall() !=
                originalPreferences.getAllowedExternalCall()) {
            return true;
        }

        if (currentPreferences.getAllowedInternalCall() !=
                originalPreferences.getAllowedInternalCall()) {
            return true;
        }
        return false;
    }

    private void submitPreferenceChanges() {
        // Both consents changed: send them in one combined request
        if (currentPreferences.getAllowedExternalCall() !=
                originalPreferences.getAllowedExternalCall() &&
                currentPreferences.getAllowedInternalCall() !=
                        originalPreferences.getAllowedInternalCall()) {
            // Arguments go internal first, then external, in the order submitPreferences declares
            // its parameters.
            viewModel.submitPreferences(
                    numberDetails.getNumber(),
                    ConsentType.INTERNAL_CALL.getConsentType(),
                    currentPreferences.getAllowedInternalCall(),
                    ConsentType.EXTERNAL_CALL.getConsentType(),
                    currentPreferences.getAllowedExternalCall()
            );
            AnalyticsEvents2.logAdvertisement("block_advertisement", ConsentType.EXTERNAL_CALL.getConsentType()
                    + " | " + ConsentType.INTERNAL_CALL.getConsentType());
            return;
        }

        // Reached only when at most one consent changed, so at most one of the two branches below
        // sends a request.
        if (currentPreferences.getAllowedExternalCall() !=
                originalPreferences.getAllowedExternalCall()) {
            viewModel.updatePreference(
                    numberDetails.getNumber(), ConsentType.EXTERNAL_CALL.getConsentType(),
                    currentPreferences.getAllowedExternalCall());
            AnalyticsEvents2.logAdvertisement("block_advertisement", ConsentType.EXTERNAL_CALL.getConsentType());
        }

        if (currentPreferences.getAllowedInternalCall() !=
                originalPreferences.getAllowedInternalCall()) {
            viewModel.updatePreference(
                    numberDetails.getNumber(), ConsentType.INTERNAL_CALL.getConsentType(),
                    currentPreferences.getAllowedInternalCall()
            );
            AnalyticsEvents2.logAdvertisement("block_advertisement", ConsentType.INTERNAL_CALL.getConsentType());
        }
    }

    private void onSaveClicked(View view) {
        submitPreferenceChanges();
    }

    @Override
    protected View bindView() {
        binding = AdvertisementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ADVERTISEMENT_CALL_BLOCK);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no view model, observers or listeners are set up, so the checkboxes
        // keep their defaults and the save button has no handler.
        if (getArguments() == null) return;

        // blockingSingle waits on the calling thread until the cached config is emitted.
        businessConfig = BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE).blockingSingle();
        numberDetails = getArguments().getParcelable("arg.advertisement.current_number");
        // Copies the defaults so both models start equal, and save stays disabled until loaded or
        // edited values differ.
        originalPreferences.setAllowedInternalCall(currentPreferences.getAllowedInternalCall());
        originalPreferences.setAllowedExternalCall(currentPreferences.getAllowedExternalCall());

        setupViewModel();
        bindListeners();
    }

    private void applyPreferences(CustomerPreferenceDataModel preference) {
        originalPreferences.setAllowedInternalCall(preference.getAllowedInternalCall());
        originalPreferences.setAllowedExternalCall(preference.getAllowedExternalCall());
        // setChecked fires the bound checkbox listeners whenever a box changes state; that is how
        // loaded values reach currentPreferences and the save button state.
        updateCheckBoxes(preference);
    }

    private void finishWithResult() {
        // The calling activity receives RESULT_OK before the activity closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void showResultDialog(Boolean isSuccess) {
        // The error branch sets no action callback, so only the success dialog finishes the
        // activity.
        if (isSuccess) {
            DialogBuilder.create()
                    .setTitle(getString(R.string.popup_advertisement_title))
                    .setMessage(getString(R.string.popup_advertisement_blocker_confirm_dialog_msg))
                    .setIcon(R.drawable.ic_payment_success)
                    .setOnAction(this::finishWithResult)
                    .setActionText(getString(R.string.popup_1732_action_done))
                    .build()
                    .show(getChildFragmentManager());
        } else {
            DialogBuilder.create()
                    .setTitle(getString(R.string.error_title))
                    .setIcon(R.drawable.ic_payment_error)
                    .setMessage(getString(R.string.error_api_general_text))
                    .setActionText(getString(R.string.ok))
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    private void bindListeners() {
        binding.cbAllAdvertisement.setOnCheckedChangeListener(this::onFirstCheckChanged);
        binding.cbVirginAdvertisement.setOnCheckedChangeListener(this::onSecondCheckChanged);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
    }

    private void setupViewModel() {
        // numberDetails must already be read from the arguments, since loadPreferences uses its
        // number.
        viewModel = getFragmentScopedViewModel(this, AdvertisementBlockViewModel.class);
        // Observers are registered before loadPreferences is called and are tied to the view
        // lifecycle, so they stop with the view.
        viewModel.getPreferencesLiveData().observe(getViewLifecycleOwner(), preferencesObserver());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), resultObserver());
        viewModel.loadPreferences(numberDetails.getNumber());
        // Renders the defaults right away; the loaded values replace them later through
        // applyPreferences.
        updateCheckBoxes(currentPreferences);
        binding.btnSave.setEnabled(hasPreferenceChanged());
        bindListeners();
    }

    private Observer<CustomerPreferenceDataModel> preferencesObserver() {
        return this::applyPreferences;
    }

    private Observer<Boolean> resultObserver() {
        return this::showResultDialog;
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }
}
