/*
 * Runs the onboarding step where the user types or scans a SIM (or device) code, or moves to the
 * eSIM page. onViewCreated reads the OnboardingBundle from the arguments. It then wires the view
 * model's scanned-SIM and validated-SIM streams to showSimDetails and onSimCodeConfirmed, sets the
 * text for the bundle's SIM type, and attaches the input listeners. Confirm or Continue calls
 * verifySim, and a validated SIM stores the normalized code and reports "result.confirm"; a priced
 * eSIM on an active bundle reports "result.go.to.payment.esim" instead. A back-stack listener
 * restores the icon, title and switch state when this screen is on top again.
 */
package app.onboarding.flow;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.UserPreferences;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppScreen;
import app.binding.FragmentScanCodeFamilyReplaceSimBinding;
import app.payment.ui.BaseFragment2;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import com.google.android.material.tabs.TabLayout;

import widget.OnRightButtonClickListener;

import onboarding.OnboardingStep;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.ui.signup.scan_code.VirginCaptureActivity;
import sa.dalnevan.vm.ui.signup.scan_code.VirginDeviceCaptureActivity;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ViewUtils;

public class SimCodeScanFragment extends BaseFragment2 implements OnRightButtonClickListener {

    private FragmentScanCodeFamilyReplaceSimBinding binding;
    private OnboardingViewModel viewModel;
    private OnboardingBundle onboardingBundle;
    /**
     * Kept in one field because each evaluation of a method reference makes a new object, and
     * unBindView must remove the same instance that setupView added.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::onBackStackChanged;

    @Override
    protected View bindView() {
        binding = FragmentScanCodeFamilyReplaceSimBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Undoes the registration made in setupView, so the parent manager stops calling into a
        // fragment whose binding is gone.
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        binding = null;
    }

    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    /**
     * Runs on each text change after the initial value. A non-empty code shows a check icon and
     * enables Confirm. An empty one restores the scan icon (the QR variant in the device flow) and
     * disables Confirm.
     */
    private void onSimCodeChanged(CharSequence s) {
        binding.layoutScanCode.inputSimCode.getEditTextView().changeRightIcon(
                s.length() > 0
                        ? R.drawable.ic_check_solid
                        : onboardingBundle.getSimType() == OnboardingStep.OnboardingDevice
                        ? R.drawable.ic_qr_code_scan
                        : R.drawable.ic_scan
        );
        binding.btnConfirm.setEnabled(s.length() > 0);
    }

    /**
     * Receives the scanned-SIM stream. The switch follows the view model's current SIM, not the
     * argument. The IMSI overwrites the field only when non-empty, and the price label is only
     * ever shown here, when the total is above zero.
     */
    private void showSimDetails(SimDetails simDetailsCallResponse) {
        if (viewModel.getCurrentSim() != null) {
            binding.layoutEsim.switchEsim.setChecked(viewModel.getCurrentSim().isEsim());
        }
        if (!TextUtils.isEmpty(simDetailsCallResponse.getImsi())) {
            binding.layoutScanCode.inputSimCode.getEditTextView().setText(simDetailsCallResponse.getImsi());
        }
        if (simDetailsCallResponse.getSimPrice().getTotalPrice() > 0) {
            ViewUtils.show(binding.layoutEsim.tvEsimPrice);
            HtmlTextUtils.setHtmlText(
                    getString(R.string.scr_23_3_a_lbl_charger_esim, simDetailsCallResponse.getSimPrice().getPriceFormatted()),
                    binding.layoutEsim.tvEsimPrice);
        }
    }

    /**
     * Receives the validated-SIM stream without reading its argument. The saved code is taken from
     * the input field and reduced to normalized digits, and the logged method is "eSIM" only while
     * the switch is on.
     */
    private void onSimCodeConfirmed(SimDetails simDetailsCallResponse) {
        if (binding.layoutEsim.switchEsim != null && binding.layoutEsim.switchEsim.isChecked()) {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.E_SIM_SELECTED);
        }

        String icc = binding.layoutScanCode.inputSimCode != null
                ? ViewUtils.normalizeDigits(binding.layoutScanCode.inputSimCode.getText().toString())
                : "";
        UserPreferences.setSimCode(icc);

        String method = binding.layoutEsim.switchEsim != null && binding.layoutEsim.switchEsim.isChecked() ? "eSIM" : "physical SIM";
        AnalyticsEvents2.logMethodSelected("sim_scanned", method);

        setFlagResult("result.confirm");
    }


    /**
     * Family and replace-SIM flows scan only CODE_128 barcodes with the beep off, while the device
     * flow accepts any format. Other SIM types start no scan. The result comes back through
     * onActivityResult.
     */
    private void openScanner() {
        switch (onboardingBundle.getSimType()) {
            case OnboardingFamily:
            case OnBoardingReplaceSIM:
                IntentIntegrator.forSupportFragment(this)
                        .setDesiredBarcodeFormats("CODE_128")
                        .setOrientationLocked(false)
                        .setBeepEnabled(false)
                        .setCaptureActivity(VirginCaptureActivity.class)
                        .initiateScan();
                break;
            case OnboardingDevice:
                IntentIntegrator.forSupportFragment(this)
                        .setOrientationLocked(false)
                        .setCaptureActivity(VirginDeviceCaptureActivity.class)
                        .initiateScan();
                break;
        }
    }

    /**
     * Position 0 steps the flipper forward and position 1 steps it back, each with its own screen
     * name and slide direction.
     */
    private void onTabSelected(TabLayout.Tab tab) throws Exception {
        switch (tab.getPosition()) {
            case 0:
                FlowState.setScreen(AppScreen.ATTACH_SIM_SCAN_SIM_DEVICE);
                FlowState.logCurrentEvent();

                binding.viewFlipper.setInAnimation(getContext(), R.anim.enter_left);
                binding.viewFlipper.setOutAnimation(getContext(), R.anim.exit_right);
                binding.viewFlipper.showNext();
                break;
            case 1:
                FlowState.setScreen(AppScreen.ATTACH_SIM_eSIM);
                FlowState.logCurrentEvent();

                binding.viewFlipper.setInAnimation(getContext(), R.anim.enter_right);
                binding.viewFlipper.setOutAnimation(getContext(), R.anim.exit_left);
                binding.viewFlipper.showPrevious();
                break;
        }
    }

    /**
     * Continue is enabled only while the switch differs from the current SIM's eSIM state. For
     * example, if the current SIM is an eSIM and the switch is turned off, true != false, so
     * Continue is enabled; turning the switch back on disables it. With no current SIM the button
     * is left unchanged.
     */
    private void onEsimToggled(Boolean isChecked) throws Exception {
        if (viewModel.getCurrentSim() == null) {
            return;
        }
        binding.layoutEsim.btnContinue.setEnabled(viewModel.getCurrentSim().isEsim() != isChecked);
    }

    private void onContinueClicked() {
        if (viewModel.getCurrentSim() == null) {
            showGeneralError();
            return;
        }
        // A priced eSIM goes through payment before the SIM code is validated
        if (onboardingBundle.getActive() && binding.layoutEsim.switchEsim.isChecked() && viewModel.getCurrentSim().getSimPrice().getTotalPrice() > 0) {
            if (viewModel.getCurrentSim() != null) {
                onboardingBundle.setSimPrice(viewModel.getCurrentSim().getSimPrice());
                setFlagResult("result.go.to.payment.esim");
            }
        } else {
            // Reached when the bundle is inactive, the switch is off or the price is zero. The
            // code is sent empty here, and only the switch state is passed.
            viewModel.verifySim(onboardingBundle.getMobileNumber().getNumber(), "", binding.layoutEsim.switchEsim.isChecked());
        }
    }

    /**
     * The key must match the one read in onViewCreated; without arguments the fragment shows a
     * general error and sets nothing up.
     */
    public static SimCodeScanFragment newInstance(OnboardingBundle onboardingBundle) {
        Bundle feedback = new Bundle();
        feedback.putParcelable("arg.onboarding.bundle", onboardingBundle);

        SimCodeScanFragment fragment = new SimCodeScanFragment();
        fragment.setArguments(feedback);
        return fragment;
    }

    private Observer<SimDetails> createSimObserver() {
        return this::showSimDetails;
    }

    private Observer<SimDetails> createConfirmObserver() {
        return this::onSimCodeConfirmed;
    }

    /**
     * Fired by the field's right icon, which setupListeners wires up. It asks for camera
     * permission through the holder navigator with a rationale dialog, and opens the scanner only
     * on grant; a denial does not open settings.
     */
    @Override
    public void onRightClickedButton() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder permissionRequestBuilder = PermissionRequester.PermissionRequest.builder();
        permissionRequestBuilder.permission(Manifest.permission.CAMERA);
        permissionRequestBuilder.onGranted(this::openScanner);
        permissionRequestBuilder.showRationale(true);
        permissionRequestBuilder.titleResId(R.string.popup_23_1_B_lbl_title);
        permissionRequestBuilder.messageResId(R.string.popup_23_2_B_lbl_description);
        permissionRequestBuilder.openSettingsOnDeny(false);
        getHolderNavigator().requestPermission(permissionRequestBuilder.build());
    }

    private void setupListeners() {
        binding.layoutScanCode.inputSimCode.getEditTextView().setListener(this::onRightClickedButton);

        viewModel.addTextWatcherNoFilterSkipInitial(binding.layoutScanCode.inputSimCode.getEditTextView(), s -> onSimCodeChanged(s));

        // Confirm verifies the typed code, trimmed and reduced to normalized digits, always with
        // the eSIM flag false; the eSIM path goes through Continue.
        viewModel.addRxClick(binding.btnConfirm, o ->
                viewModel.verifySim(onboardingBundle.getMobileNumber().getNumber(), ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.layoutScanCode.inputSimCode.getEditTextView())), false)
        );

        viewModel.addRxClick(binding.layoutEsim.btnContinue, o -> onContinueClicked());

        // Skipping the initial selection keeps the opening of the screen from flipping the view or
        // logging a screen event.
        viewModel.addRxTabLayoutSkipInitial(binding.tabLayout, tab -> onTabSelected(tab));

        viewModel.addRxCompoundButton(binding.layoutEsim.switchEsim, isChecked -> onEsimToggled(isChecked));
    }

    /**
     * Must run after the bundle is read. Replace-SIM shares the family header but has its own
     * labels, and only the device flow starts with the QR icon, matching onSimCodeChanged.
     */
    private void setupView() {
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
        switch (onboardingBundle.getSimType()) {
            case OnboardingFamily:
                setTitle(R.string.scr_23_1_a_header);
                binding.layoutScanCode.inputSimCode.getEditTextView().setHint(R.string.scr_23_1_1_sim_code_placeholder);
                break;
            case OnboardingDevice:
                setTitle(R.string.scr_23_1_b_header);
                binding.layoutScanCode.tvTitle.setText(R.string.scr_23_1_b_lbl_title);
                binding.layoutScanCode.tvSubtitle.setText(R.string.scr_23_1_b_lbl_subtitle);
                binding.layoutScanCode.inputSimCode.getEditTextView().setHint(R.string.scr_23_1_1_device_code_placeholder);
                binding.layoutScanCode.inputSimCode.getEditTextView().changeRightIcon(R.drawable.ic_qr_code_scan);
                break;
            case OnBoardingReplaceSIM:
                setTitle(R.string.scr_23_1_a_header);
                binding.layoutScanCode.tvTitle.setText(R.string.scr_23_1_1_lbl_title);
                binding.layoutScanCode.tvSubtitle.setText(R.string.scr_23_1_1_lbl_subtitle);
                break;
        }
    }

    private void setupViewModel() {
        viewModel = obtainViewModel(this, OnboardingViewModel.class);
        // Observing with the view lifecycle owner detaches both observers when the view is
        // destroyed and binding becomes null.
        viewModel.getScannedSim().observe(getViewLifecycleOwner(), createSimObserver());
        viewModel.getValidatedSim().observe(getViewLifecycleOwner(), createConfirmObserver());
    }

    /**
     * While entries sit above this fragment, the up icon is a back arrow. Once the stack is empty,
     * this screen shows a close icon, resyncs the eSIM switch with the current SIM and resets the
     * title for the SIM type.
     */
    public void onBackStackChanged() {
        if (getSupportActionBar() == null) {
            return;
        }
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_vector);
            if (viewModel.getCurrentSim() != null) {
                binding.layoutEsim.switchEsim.setChecked(viewModel.getCurrentSim().isEsim());
            }
            switch (onboardingBundle.getSimType()) {
                case OnboardingFamily:
                case OnBoardingReplaceSIM:
                    setTitle(R.string.scr_23_1_a_header);
                    break;
                case OnboardingDevice:
                    setTitle(R.string.scr_23_1_b_header);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // parseActivityResult returns null for request codes the scanner did not start, and those
        // go to the superclass. Null contents leave the field untouched. Otherwise the field is
        // cleared and then filled with the scanned text, which drives onSimCodeChanged like typing
        // does.
        IntentResult barcodeResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (barcodeResult != null) {
            if (barcodeResult.getContents() != null) {
                binding.layoutScanCode.inputSimCode.getEditTextView().setText("");
                binding.layoutScanCode.inputSimCode.getEditTextView().append(barcodeResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        onboardingBundle = getArguments().getParcelable("arg.onboarding.bundle");

        // The view model must exist before setupListeners registers on it, and the bundle must be
        // read before any of these run.
        setupViewModel();
        setupView();
        setupListeners();

        // Only the family and device flows look up a SIM on entry; replace-SIM starts with an
        // empty field and no scanned details.
        switch (onboardingBundle.getSimType()) {
            case OnboardingFamily:
            case OnboardingDevice:
                viewModel.checkSimCode(onboardingBundle.getMobileNumber().getNumber());
                break;
        }

    }


}
