/*
 * Collects a new family SIM's holder name, age range and, optionally, a different email, then
 * submits them through FamilyFlowViewModel and reports back to the host with result bundles.
 * onViewCreated reads the promo-code and deep-link arguments, attaches observers for the flow
 * result, the age ranges, the cancel result and errors, wires the inputs, and then requests the
 * age ranges, which fill an AgeRangeController whose selection feeds form validation. A continue
 * tap first sets a session flow flag; only after that call delivers does the view model receive
 * the request, with or without the extra email. The flow result then either fetches promo details,
 * returns saved info or posts a product-code bundle, depending on a config switch and the
 * deep-link state. Errors hide the progress view and show a dialog.
 */
package family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FamilyAddNewSimBinding;
import app.elvelix.SessionNavigator;
import app.payment.ui.VirginFragment2;
import app.network.ApiException2;

import gy.FamilyFlowViewModel;

import java.util.List;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.family.NumberRange;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.family_new.add_new_sim.controller.AgeRangeController;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class FamilyAddSimFragment extends VirginFragment2 implements AgeRangeController.AgeRangeListener {

    // region fields
    private FamilyAddNewSimBinding binding;
    /**
     * Fetched in setupViewModel; every listener and watcher below is registered through it.
     */
    private FamilyFlowViewModel    viewModel;
    private AgeRangeController     ageRangeController;
    /**
     * Stays empty unless the arguments carry a promo code; sent with fetchVoidDetails on the first
     * deep-linked flow result.
     */
    private String                 promoCode  = "";
    /**
     * Cleared after its first use in onPlanStatusChanged, so only one flow result takes the promo
     * path.
     */
    private boolean                deeplinking = false;
    //endregion

    //region init
    public FamilyAddSimFragment() { }
    //endregion

    // region observers methods
    private Observer<List<NumberRange>> createFamilyListObserver() {
        return this::showAgeRanges;
    }

    private void updateSubmitButton() {
        // Re-run after each text change, switch toggle and age selection, so the button always
        // reflects the current form.
        binding.btnContinue.setEnabled(isFormValid());
    }

    private void readArguments() {
        // Needs arguments to be present; keys that are absent leave the field defaults in place.
        if (getArguments().containsKey("arg.promo.code")) {
            promoCode = getArguments().getString("arg.promo.code");
        }
        if (getArguments().containsKey("arg.is.deeplinking")) {
            deeplinking = getArguments().getBoolean("arg.is.deeplinking");
        }
    }

    private void returnSavedInfo() {
        Bundle bundle = new Bundle();
        // 2 when a different email is assigned, 1 otherwise.
        bundle.putInt("result.add_sim.toggle_status.diff_email", binding.switchAssignEmail.isChecked() ? 2 : 1);
        // The email goes in only when the switch is on and the text is a valid address.
        if (binding.switchAssignEmail.isChecked() && ValidationUtils2.isValidEmail(binding.editEmail.getText())) {
            bundle.putString("result.add.sim.with.email", binding.editEmail.getText().toString());
        }
        setFlagResult2("result.saved.info", bundle);
    }

    private Observer<Response<Void>> createSavedObserver() {
        return this::onSavedResult;
    }
    //endregion

    // region listeners
    private void showAgeRanges(List ranges) {
        // Each delivery of ranges replaces the controller shown in the list.
        ageRangeController = new AgeRangeController(ranges, this);
        binding.listAges.setController(ageRangeController);
    }

    private void onSavedResult(Response<Void> response) {
        // The response body is not inspected; any delivery returns the saved info.
        returnSavedInfo();
    }

    private void showError(ApiException2 error) {
        // The progress view is hidden only if it is showing, then the error dialog is built from
        // the exception.
        if (binding.progress.progressView.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(binding.progress.progressView);
        }
        DialogBuilder.create()
                .withError(error)//
                .withContext(requireContext())//
                .build()//
                .show(getChildFragmentManager());
    }

    private void submitFamilyAddSim(Boolean state) throws Exception {
        // Removes the flag that observePlanFlag set just before this request goes out.
        SessionNavigator.getOnboardingFlowInfo().removeFlowFlag("is_family_broadband_plan_selected");
        if (binding.switchAssignEmail.isChecked() && !UserSessionHelper.getEmail2().equalsIgnoreCase(ViewUtils.getLayoutText(binding.editEmail).trim())) {
            viewModel.fetchFlowNamed(ageRangeController.getAgeRangeSelected(), ViewUtils.getLayoutText(binding.editName), //
                    ViewUtils.getLayoutText(binding.editEmail));
        } else {
            viewModel.fetchFlowInfo(ageRangeController.getAgeRangeSelected(), ViewUtils.getLayoutText(binding.editName));
        }
    }

    private void onPlanStatusChanged(Boolean state) {
        // With debug logging on, a deep-linked first result fetches promo details and every later
        // one returns saved info; otherwise the host gets the product code (2 or 1), the switch
        // state and the raw email text, whether valid or not.
        if (EndpointConfig.isDebugLogging()) {
            if (deeplinking) {
                deeplinking = false;
                viewModel.fetchVoidDetails(promoCode);
            }else {
                returnSavedInfo();
            }
        }
        else{
            Bundle bundle = new Bundle();
            bundle.putInt("result.product.code", binding.switchAssignEmail.isChecked() ? 2 : 1);
            bundle.putBoolean("result.assign.new.mail", binding.switchAssignEmail.isChecked());
            bundle.putString("result.add.sim.with.email", binding.editEmail.getText().toString());
            setFlagResult2("result.saved.info", bundle);
        }
    }

    private void onEmailTextChanged(CharSequence email) throws Exception {
        boolean valid = ValidationUtils2.isValidEmail(email);
        binding.editEmail.setValid(valid);
        // The valid state follows the address even with the switch off, but the error text shows
        // only while the switch is on.
        binding.editEmail.setError(!valid && binding.switchAssignEmail.isChecked() ? getString(R.string.error_invalid_email) : null);
        updateSubmitButton();
    }

    private void onNameTextChanged(CharSequence name) throws Exception {
        // Any non-empty text clears the error, including text made only of spaces.
        binding.editName.setError(name.length() > 0 ? null : getString(R.string.error_invalid_name));
        updateSubmitButton();
    }

    private void onDifferentEmailToggled(Boolean checked) throws Exception {
        if (checked) {
            binding.editEmail.setEnabled(true);
        }else {
            // Turning the switch off also clears any email error so that no stale message stays
            // visible.
            binding.editEmail.setError(null);
            binding.editEmail.setEnabled(false);
        }
        // Expands or collapses the email form with animation to match the switch.
        binding.assignForm.setExpanded(checked, true);
        updateStatusIcons();
        updateSubmitButton();
    }

    private void onSubmitClicked(View view) throws Exception {
        // The tap only starts observePlanFlag; the request itself follows once the flag call
        // delivers.
        requestSubmit();
    }
    //endregion



    // region public api and utils
    public static FamilyAddSimFragment newInstance(String promoCode, Boolean isDeeplink) {
        Bundle bundle = new Bundle();
        FamilyAddSimFragment fragment = new FamilyAddSimFragment();
        bundle.putString("arg.promo.code", promoCode);
        bundle.putBoolean("arg.is.deeplinking", isDeeplink);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestSubmit() {
        observePlanFlag();
    }
    //endregion

    private void observePlanFlag() {
        // submitFamilyAddSim is the consumer of setFlowStatusFlag's result, so the request waits
        // for the flag call; the Boolean it receives is not used.
        viewModel.addDisposableDefault(//
                SessionNavigator.setFlowStatusFlag("is_family_broadband_plan_selected",                false, true), //
                this::submitFamilyAddSim);
    }
    //region UI
    private Observer<Boolean> createPlanObserver() {
        return this::onPlanStatusChanged;
    }

    private void updateStatusIcons() {
        if (binding.switchAssignEmail.isChecked()) {
            binding.lblAccessToApp.setImageRes(R.drawable.ic_family_success);
            binding.lblEmail.setImageRes(R.drawable.ic_family_success);
        }else {
            binding.lblAccessToApp.setImageRes(R.drawable.ic_family_failed);
            binding.lblEmail.setImageRes(R.drawable.ic_family_failed);
        }
    }

    private void setupView() {
        // Either flag being off hides the email container; the email watcher is attached only
        // while EMAIL_FAMILY is on.
        if (!isFeatureEnabled(FeatureFlag.ADD_NEW_SIM_WITH_DIFFERENT_EMAIL)) {
            ViewUtils.hide(binding.containerAssignEmail);
        }

        if (!isFeatureEnabled(FeatureFlag.EMAIL_FAMILY)) {
            ViewUtils.hide(binding.containerAssignEmail);
        }else {
            viewModel.addTextWatcherNoFilterSkipInitial(binding.editEmail.getEditTextView(), this::onEmailTextChanged);
        }

        viewModel.addTextWatcherNoFilterSkipInitial(binding.editName.getEditTextView(), this::onNameTextChanged);
        viewModel.addRxCompoundButton(binding.switchAssignEmail, this::onDifferentEmailToggled);
        viewModel.addRxClick(binding.btnContinue, this::onSubmitClicked);

        setTitle(R.string.scr_5020_header);
    }
    //endregion

    // region view model
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, FamilyFlowViewModel.class);
        // Bound to the view lifecycle, so these observers stop when the view is destroyed and are
        // attached again on the next onViewCreated.
        viewModel.getFlowResult().observe(getViewLifecycleOwner(), createPlanObserver());
        viewModel.getFamilyMembers().observe(getViewLifecycleOwner(), createFamilyListObserver());
        viewModel.getCancelResult().observe(getViewLifecycleOwner(), createSavedObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());

    }
    // endregion

    //region helper
    private boolean isFormValid() {
        // Example: with the switch off, the session email must be valid; with it on and
        // EMAIL_FAMILY enabled, the typed email must be valid; with EMAIL_FAMILY off, the typed
        // email is not checked.
        boolean validateEmail = isFeatureEnabled(FeatureFlag.EMAIL_FAMILY);
        if (TextUtils.isEmpty(binding.editName.getText())) {
            return false;
        }
        // -1 means no age range has been selected yet
        if (ageRangeController == null || ageRangeController.getAgeRangeSelected() == -1L) {
            return false;
        }
        if (!binding.switchAssignEmail.isChecked() && !ValidationUtils2.isValidEmail(UserSessionHelper.getEmail2())) {
            return false;
        }
        return !binding.switchAssignEmail.isChecked() || !validateEmail || ValidationUtils2.isValidEmail(binding.editEmail.getText());
    }
    //endregion

    // region OVERRIDDEN METHODS
    @Override
    protected View bindView() {
        binding = FamilyAddNewSimBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() { binding = null; }

    @Override
    public String getHelpLinkSlug() { return ""; }

    @Override
    protected Observer<ApiException2> observerError() { return this::showError; }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.FAMILY_ADD_NEW_SIM);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Arguments and the view model come before setupView, which registers its watchers through
        // the view model; age ranges are requested last, after their observer is attached.
        readArguments();
        setupViewModel();
        setupView();
        viewModel.loadAgeRanges();
    }

    @Override
    public void onAgeRangeSelected(NumberRange ageRange) {
        // The chosen range is not read here, only the button state is recomputed.
        updateSubmitButton();
    }
    //endregion
}
