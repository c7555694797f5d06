/*
 * Lets the user enter or scan a physical SIM code and validates it; for QSA SIMs it then shows a
 * plan summary before finishing with a result flag. On start the view model loads stored SIM info:
 * a known IMSI fills the input, otherwise the camera permission and barcode scanner are offered,
 * and scanner results arrive in onActivityResult. Confirm submits the code, and the validated SIM
 * either loads the plan summary or sets the result. View-model errors go to handleSimCheckError,
 * and the step field records the stage that decides what confirm does next.
 */
package app.onboarding.flow;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.UserPreferences;
import app.binding.ScanCodeSignupOnboardingBinding;
import app.network.ApiException2;
import app.elvelix.SessionNavigator;
import app.payment.ui.VirginFragment2;

import widget.OnRightButtonClickListener;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.ui.signup.scan_code.VirginCaptureActivity;
import sa.dalnevan.vm.ui.signup.scan_code.controller.QSAPlanController;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ViewUtils;

public class SimCodeFragment extends VirginFragment2 implements OnRightButtonClickListener {

    private ScanCodeSignupOnboardingBinding binding;
    private OnboardingViewModel viewModel;
    private OnboardingBundle onboardingBundle;
    /**
     * Starts at SCAN; the error handlers, showPlansSummary and any text edit change it, and
     * onContinueClicked branches on it for QSA SIMs.
     */
    private SimCodeStep step = SimCodeStep.SCAN;
    /**
     * Created on the first plan summary and reused afterwards, so the recycler keeps one
     * controller.
     */
    private QSAPlanController planController;

    public static SimCodeFragment newInstance(@NonNull OnboardingBundle bundle) {
        final Bundle args = new Bundle();
        args.putParcelable("arg.onboarding.bundle", bundle);

        final SimCodeFragment fragment = new SimCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = ScanCodeSignupOnboardingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments the bundle, view model and listeners stay unset and only the error is
        // shown.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        onboardingBundle = getArguments().getParcelable("arg.onboarding.bundle");

        // The view model must exist before setupListeners registers its clicks, and loadSimInfo
        // runs last so the scanned SIM observer is already attached.
        setupViewModel();
        setupView();
        setupListeners();

        viewModel.loadSimInfo();
    }

    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // ZXing returns null for results that do not belong to its scan request; those go on to
        // the base class.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            // Null contents mean the scan produced no code; otherwise the scanned code replaces
            // the current input.
            if (result.getContents() != null) {
                binding.simLayout.simInput.getEditTextView().setText("");
                binding.simLayout.simInput.getEditTextView().append(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRightClickedButton() {
        // Camera access is requested with a rationale dialog and a settings shortcut on denial;
        // the scanner opens only once access is granted.
        final PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.CAMERA);
        builder.onGranted(this::openBarcodeScanner);
        builder.showRationale(true);
        builder.titleResId(R.string.popup_23_1_B_lbl_title);
        builder.messageResId(R.string.popup_23_2_B_lbl_description);
        builder.openSettingsOnDeny(true);
        getHolderNavigator().requestPermission(builder.build());
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, OnboardingViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getScannedSim().observe(getViewLifecycleOwner(), createSimScannedObserver());
        viewModel.getPlansSummary().observe(getViewLifecycleOwner(), this::showPlansSummary);
        viewModel.getValidatedSim().observe(getViewLifecycleOwner(), createSimValidatedObserver());
    }

    private void onCodeChanged(CharSequence notUsed) {
        // Any edit returns the screen to SCAN, so after an error confirm submits the code again.
        // For example, clearing the input to length 0 shows the scan icon and disables confirm,
        // while one character shows the check icon and enables it.
        resetToScanStep();

        binding.simLayout.simInput.setCompoundDrawablesRes(0, notUsed.length() > 0 ?
                R.drawable.ic_check_solid : R.drawable.ic_scan);
        binding.confirmButton.setEnabled(notUsed.length() > 0);
    }

    /**
     * Every error the view model posts arrives here because observerError below returns this
     * method. For QSA, two error codes switch to dedicated error steps and the rest show a popup;
     * sign-up always shows the popup, and other SIM types fall through with no action.
     */
    private void handleSimCheckError(ApiException2 flow) {
        switch (onboardingBundle.getSimType()) {
            case OnboardingQSA:
                if (flow.isErrorCodeMinus7128()) {
                    showActiveSimError();
                    return;
                }
                if (flow.isErrorCodeMinus7132()) {
                    showOnboardingSimError();
                    return;
                }
                showErrorPopup(flow);
                break;
            case OnboardingSignUp:
                showErrorPopup(flow);
                break;
        }
    }

    /**
     * A non-empty IMSI replaces the text already in the input. With no IMSI, the camera
     * permission flow starts at once.
     */
    private void onSimScanned(SimDetails sim) {
        if (!TextUtils.isEmpty(sim.getImsi())) {
            binding.simLayout.simInput.getEditTextView().setText("");
            binding.simLayout.simInput.getEditTextView().append(sim.getImsi());
            // A QSA SIM loads its plan summary at once, which moves the screen to the PLAN step.
            if (sim.isQSA()) {
                viewModel.loadPlansSummary();
            }
        } else {
            onRightClickedButton();
        }
    }

    private void onSimValidated(SimDetails sim) {
        // The entered code is stored with its digits normalized, or as "" when the input view is
        // missing.
        final String input = binding.simLayout.simInput != null ?
                ViewUtils.normalizeDigits(binding.simLayout.simInput.getText().toString()) : "";
        UserPreferences.setSimCode(input);

        AnalyticsEvents2.logMethodSelected("sim_scanned", "physical SIM");

        switch (onboardingBundle.getSimType()) {
            case OnboardingQSA:
                AnalyticsEvents2.logRawEvent("w59ka7");

                // A QSA SIM needs a plan summary first, and confirming on the PLAN step then sets
                // the result; any other SIM finishes at once.
                if (sim.isQSA()) {
                    viewModel.loadPlansSummary();
                } else {
                    setFlagResult("result.confirm");
                }
                break;
            case OnboardingSignUp:
                AnalyticsEvents2.logRawEvent("w59ka7");

                setFlagResult("result.confirm");
                break;
        }
    }

    private void openBarcodeScanner() {
        // Reads only CODE_128 barcodes, with free orientation, no beep and the app's own capture
        // activity.
        new IntentIntegrator(getHolderActivity2())
                .setDesiredBarcodeFormats("CODE_128")
                .setOrientationLocked(false)
                .setBeepEnabled(false)
                .setCaptureActivity(VirginCaptureActivity.class)
                .initiateScan();
    }

    private void showPlansSummary(PlansSummary summary) {
        beginAnimation();

        ViewUtils.show(binding.qsaPlanGroup);

        // Entering PLAN disables the input, removes its scan-button listener so the code can no
        // longer change, and hides the up arrow.
        step = SimCodeStep.PLAN;

        binding.confirmButton.setText(R.string.scr_23_1_1_action_confirm);

        binding.simLayout.simInput.setEnabled(false);
        binding.simLayout.simInput.getEditTextView().setListener(null);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // The formatted VAT-inclusive total is followed by a space and the currency label, and
        // that text fills the title string.
        binding.activationLayout.totalText.setText(getString(
                R.string.src_23_1_1_lbl_plans_summary_title,
                summary.getTotalAmountVatIncluded().getPriceFormatted() + " " + getString(R.string.general_currency)));

        if (!summary.hasPlans()) {
            binding.activationLayout.paygPlansTitle.setText(getString(R.string.scr_23_1_1_lbl_payg_plans_title));
        }

        // The plan-selected flag is set from hasPlans first, so the plan list fills only after
        // that call succeeds.
        viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag(
                "PlanSelected", summary.hasPlans(), false), none -> onPlanSummaryLoaded(summary, none));

    }

    private void onPlanSummaryLoaded(PlansSummary summary, Boolean hasNoPlans) throws Exception {
        // The wallet row appears only when the number detail total and the original numbers-plan
        // price both equal 0; a number total of 0 with an original price of 10 keeps it hidden.
        if (summary.getNumberDetail() != null && summary.getNumberDetail().getPrice().getTotalPrice() == 0
                && summary.getNumbersPlans().getOriginalPrice() != null
                && summary.getNumbersPlans().getOriginalPrice().getTotalPrice() == 0) {
            binding.activationLayout.walletLayout.setVisibility(View.VISIBLE);

            final String title = getBusinessConfig2().getJustSimWalletBalance() + " " + getString(R.string.general_currency);

            binding.activationLayout.walletBalanceText.setText(title);
        }

        if (planController == null) {
            planController = new QSAPlanController();
            binding.activationLayout.plansRecyclerView.setController(planController);
        }
        planController.setSavedPlans(summary);
    }

    private void showActiveSimError() {
        step = SimCodeStep.ACTIVE_SIM;
        binding.errorLabel.setText(R.string.scr_23_1_1_g_error_hint);
        ViewUtils.show(binding.errorLabel);

        // Both error steps switch confirm to the login label. onContinueClicked then finishes the
        // activity with result 91620 for an active SIM, or sets the confirm flag for an onboarding
        // SIM.
        binding.confirmButton.setText(R.string.scr_23_1_1_a_action_login);
    }

    private void showOnboardingSimError() {
        step = SimCodeStep.ONBOARDING_SIM;
        binding.errorLabel.setText(R.string.scr_23_1_1_h_error_hint);
        ViewUtils.show(binding.errorLabel);

        binding.confirmButton.setText(R.string.scr_23_1_1_a_action_login);
    }

    private void resetToScanStep() {
        step = SimCodeStep.SCAN;
        ViewUtils.hide(binding.errorLabel);

        binding.confirmButton.setText(R.string.scr_23_1_1_action_submit);
    }

    private void onContinueClicked() {
        switch (onboardingBundle.getSimType()) {
            case OnboardingQSA:
                // For QSA every step other than SCAN ends the screen; SCAN submits the trimmed
                // code with checkStatus false, so the SIM quantity is sent as 0.
                if (step == SimCodeStep.PLAN) {
                    setFlagResult("result.confirm");
                } else if (step == SimCodeStep.ACTIVE_SIM) {
                    getHostActivity().setResult(91620);
                    finishActivity();
                } else if (step == SimCodeStep.ONBOARDING_SIM) {
                    setFlagResult("result.confirm");
                } else if (step == SimCodeStep.QSA_NO_PLAN) {
                    setFlagResult("result.confirm");
                } else {
                    if (binding.simLayout.simInput.getText() != null) {
                        viewModel.submitSimCode(
                                ViewUtils.getTextTrimmed(binding.simLayout.simInput.getEditTextView()),
                                false);
                    }
                }
                break;
            case OnboardingSignUp:
                // Sign-up has no extra steps: confirm submits the code whenever the input text is
                // non-null.
                if (binding.simLayout.simInput.getText() != null) {
                    viewModel.submitSimCode(
                            ViewUtils.getTextTrimmed(binding.simLayout.simInput.getEditTextView()),
                            false);
                }
                break;
        }
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.confirmButton, none -> onContinueClicked());
        viewModel.addTextWatcherNoFilter(
                binding.simLayout.simInput.getEditTextView(),
                this::onCodeChanged);
        // The input's right-side button starts the same camera permission flow used when no IMSI
        // is known.
        binding.simLayout.simInput.getEditTextView().setListener(this::onRightClickedButton);
    }

    @Override
    public Observer<ApiException2> observerError() {
        return this::handleSimCheckError;
    }

    private void setupView() {
        setTitle(R.string.scr_23_1_d_header);

        binding.simLayout.simInput.getEditTextView().setHint(R.string.scr_23_1_1_sim_code_placeholder);

        switch (onboardingBundle.getSimType()) {
            // Only the QSA flow resets the step indicator.
            case OnboardingQSA:
                binding.stepIndicator.reset();
                break;
            case OnboardingSignUp:
                break;
        }
    }

    private Observer<SimDetails> createSimScannedObserver() {
        return this::onSimScanned;
    }

    private Observer<SimDetails> createSimValidatedObserver() {
        return this::onSimValidated;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Stages of the confirm button; onContinueClicked decides what each one triggers.
     */
    private enum SimCodeStep {
        SCAN, PLAN, ACTIVE_SIM, ONBOARDING_SIM, QSA_NO_PLAN
    }

}
