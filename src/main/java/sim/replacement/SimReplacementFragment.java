/*
 * Shows the confirmation step of a SIM replacement or switch and turns the user's choice into flag
 * results for the host. onViewCreated reads the flow type and number, then wires the view model
 * observers, the texts for the flow, the Evdara views and the listeners, in that order. The
 * listeners need viewModel and binding to be ready. Ticking the boxes enables the continue button.
 * Continue either asks the view model to check the SIM or opens an info dialog, and view model
 * results and the OTP activity result become flags such as choose way, OTP screen or open Evdara.
 */
package sim.replacement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.ReplaceSimBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.network.ApiException2;

import retrofit2.Response;

import onboarding2.OnboardingType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;

import app.sim.replacement2.ReplaceSimViewModel;
import app.sim.replacement2.SimFlowType;

/**
 * Confirmation screen for the flow named by simType. The user ticks the deactivation box, and also
 * the Evdara box when the business config enables it, before continuing. Requires the arguments
 * set by newInstance.
 */
public class SimReplacementFragment extends VirginFragment2 {

    // region Members :
    private ReplaceSimViewModel viewModel;
    /**
     * Null until onViewCreated reads the arguments, so every switch on it must run after that
     * point.
     */
    private SimFlowType simType;
    /**
     * Read from the arguments and used for the OTP intent and the check call, so it has to be
     * non-null before submit or an OTP launch.
     */
    private NumberDetails customerNumber;
    /**
     * Set in bindView and cleared in unBindView. Handlers that touch it, including
     * onActivityResult, expect the view to exist.
     */
    private ReplaceSimBinding binding;

    // endregion

    // region Constructors :
    public static SimReplacementFragment newInstance(final SimFlowType simType, final NumberDetails numberDetails) {
        // These keys must match those read in onViewCreated. Without arg.sim.type the screen only
        // shows a general error.
        final SimReplacementFragment fragment = new SimReplacementFragment();
        final Bundle args = new Bundle();
        args.putSerializable("arg.sim.type", simType);
        args.putParcelable("arg.customer.number", numberDetails);
        fragment.setArguments(args);
        return fragment;
    }

    // endregion

    // region ViewModel :
    private void setupViewModel() {
        // Observers use the view lifecycle owner, so they stop when the view is destroyed and are
        // added again for each new view.
        viewModel = getFragmentHostViewModel(this, ReplaceSimViewModel.class);
        // getOtpResult drives onGoToChooseWay and getCompletion drives launchOtpActivity, so the
        // pairing runs opposite to what the method names suggest.
        viewModel.getOtpResult().observe(getViewLifecycleOwner(), this.createSubmitObserver());
        viewModel.getCompletion().observe(getViewLifecycleOwner(), this.createOtpObserver());
        viewModel.getProgressDialog().observe(getViewLifecycleOwner(), observerMessageDialog());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this.observerError());
    }

    @NonNull
    private Observer<Response<Void>> createSubmitObserver() {
        return this::onGoToChooseWay;
    }

    @NonNull
    private Observer<Response<Void>> createOtpObserver() {
        return this::launchOtpActivity;
    }

    // endregion

    // region Views :
    @NonNull
    @Override
    protected View bindView() {
        binding = ReplaceSimBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Releasing the binding lets the view be collected, and any handler that fires after this
        // point would read null.
        binding = null;
    }

    private void setupView() {
        // Switching on a null simType throws. Only ESIM_REPLACEMENT and SWITCH_TO_SIM change the
        // lblDeactivateSim text, and both reuse the _a Evdara hint.
        switch (simType) {
            case SIM_REPLACEMENT:
                setTitle(R.string.scr_4003_a_header);
                binding.lblTitle.setText(R.string.scr_4003_a_title);
                binding.lblSubtitle.setText(R.string.scr_4003_a_subtitle);
                binding.lblEvdara.setText(R.string.scr_4003_a_evdara_hint_label);
                break;
            case SWITCH_TO_ESIM:
                setTitle(R.string.scr_4003_c_header);
                binding.lblTitle.setText(R.string.scr_4003_c_title);
                binding.lblSubtitle.setText(R.string.scr_4003_c_subtitle);
                binding.lblEvdara.setText(R.string.scr_4003_c_evdara_hint_label);
                break;
            case ESIM_REPLACEMENT:
                setTitle(R.string.scr_4003_g_header);
                binding.lblTitle.setText(R.string.scr_4003_g_title);
                binding.lblSubtitle.setText(R.string.scr_4003_g_subtitle);
                binding.lblEvdara.setText(R.string.scr_4003_a_evdara_hint_label);
                binding.lblDeactivateSim.setText(R.string.scr_4003_g_action_deactivate_acknowledge);
                break;
            case SWITCH_TO_SIM:
                setTitle(R.string.scr_4003_j_header);
                binding.lblTitle.setText(R.string.scr_4003_j_title);
                binding.lblSubtitle.setText(R.string.scr_4003_j_subtitle);
                binding.lblEvdara.setText(R.string.scr_4003_a_evdara_hint_label);
                binding.lblDeactivateSim.setText(R.string.scr_4003_j_lbl_deactivate_old_esim);
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected Observer<ApiException2> observerError() {
        // Overrides the base error observer so that every view model error is routed to
        // showSubmitError.
        return this::showSubmitError;
    }

    private void showSubmitError(@NonNull final ApiException2 error) {
        // A redirect error skips the dialog and raises the choose way flag without the customer
        // number bundle that onGoToChooseWay adds.
        if (error.isRedirectError()) {
            setFlagResult("arg.go.to.choose.way");
        } else {
            DialogBuilder.create()
                    .setError(error)
                    .setActivity(getHostActivity())
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    private void onGoToChooseWay(Response<Void> uInfoResponse) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("arg.customer.number", customerNumber);
        // The customer number goes with the flag so the next screen gets the same number.
        setFlagResult2("arg.go.to.choose.way", bundle);
    }

    private void launchOtpActivity(Response<Void> voidResponse) {
        switch (simType) {
            case SIM_REPLACEMENT:
            case ESIM_REPLACEMENT:
                // Request code 11 is the one onActivityResult checks. Replacement flows pass the
                // SIM_REPLACEMENT onboarding type, and switch flows pass SIM_SWITCH.
                startActivityForResult(OTPLoginActivity.createLoginIntent(getContext(), customerNumber.getNumber(), OnboardingType.SIM_REPLACEMENT), 11);
                break;
            case SWITCH_TO_ESIM:
            case SWITCH_TO_SIM:
                startActivityForResult(OTPLoginActivity.createLoginIntent(getContext(), customerNumber.getNumber(), OnboardingType.SIM_SWITCH), 11);
                break;
        }
    }

    private void updateSubmitEnabled() {
        // The config is read on every change. When the Evdara check is enabled, both boxes must be
        // ticked. Otherwise the deactivation box alone decides.
        if (getBusinessConfig2().isAbserEnabledForSimReplacement()) {
            binding.btnDeactivateSim.setEnabled(binding.checkDeactivateSim.isChecked() && binding.checkEvdara.isChecked());
        } else {
            binding.btnDeactivateSim.setEnabled(binding.checkDeactivateSim.isChecked());
        }
    }

    private void applyDisclaimerVisibility() {
        // When these views are hidden, the user has no way to tick checkEvdara, so submit always
        // takes the info dialog path.
        if (getBusinessConfig2().isAbserEnabledForSimReplacement()) {
            ViewUtils.show(binding.lblEvdara);
            ViewUtils.show(binding.checkEvdara);
            ViewUtils.show(binding.lblDoHaveEvdara);
        } else {
            ViewUtils.hide(binding.lblEvdara);
            ViewUtils.hide(binding.checkEvdara);
            ViewUtils.hide(binding.lblDoHaveEvdara);
        }
    }

    // endregion

    // region Actions :
    private void setupListeners() {
        // The box listeners recompute the button state, the label clicks flip the matching box,
        // and only the button submits.
        viewModel.addRxCompoundButton(binding.checkDeactivateSim, this::onSimCheckChanged);
        viewModel.addRxCompoundButton(binding.checkEvdara, this::onEsimCheckChanged);
        viewModel.addRxClick(binding.lblDeactivateSim, this::onFirstCheckClicked);
        viewModel.addRxClick(binding.lblDoHaveEvdara, this::onSecondCheckClicked);
        viewModel.addRxClick(binding.btnDeactivateSim, this::onContinueClicked);
    }

    /**
     * The new state is read back from the binding inside updateSubmitEnabled, so the value passed
     * in is not needed.
     */
    private void onSimCheckChanged(Boolean aBoolean) throws Exception {
        updateSubmitEnabled();
    }

    private void onEsimCheckChanged(Boolean aBoolean) throws Exception {
        updateSubmitEnabled();
    }

    private void onFirstCheckClicked(View view) throws Exception {
        CompoundButton checkDeactivateSim = binding.checkDeactivateSim;
        // Flipping through setChecked lets a tap on the label act like a tap on the box itself.
        checkDeactivateSim.setChecked(!checkDeactivateSim.isChecked());
    }

    private void onSecondCheckClicked(View view) throws Exception {
        CompoundButton checkEvdara = binding.checkEvdara;
        checkEvdara.setChecked(!checkEvdara.isChecked());
    }

    private void onContinueClicked(View view) throws Exception {
        this.submit();
    }

    /**
     * The dialog's value is ignored, and the only outcome is the OTP screen flag.
     */
    private void onGoToOtpScreen(Object none) {
        setFlagResult("arg.go.to.otp.screen");
    }

    private void submit() {
        // Only a ticked Evdara box starts checkSim, with the OTP flow type taken from config for
        // the current simType. Otherwise an info dialog leads to the OTP screen result.
        if (binding.checkEvdara.isChecked()) {
            switch (simType) {
                case SIM_REPLACEMENT:
                case ESIM_REPLACEMENT:
                    viewModel.checkSim(customerNumber.getNumber(), getBusinessConfig2().getOtpFlowType().forSimReplacement());
                    break;
                case SWITCH_TO_ESIM:
                case SWITCH_TO_SIM:
                    viewModel.checkSim(customerNumber.getNumber(), getBusinessConfig2().getOtpFlowType().forSimSwitch());
                    break;
            }
        } else
            this.showInfoDialog(aBoolean -> onGoToOtpScreen(aBoolean));
    }

    // endregion

    // region Lifecycle :
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arg.sim.type nothing is set up, so no observers or listeners are attached and
        // only the general error is shown.
        if (getArguments() != null && getArguments().containsKey("arg.sim.type")) {
            simType = (SimFlowType) getArguments().getSerializable("arg.sim.type");
            customerNumber = (NumberDetails) getArguments().getParcelable("arg.customer.number");
            // The view model has to exist before setupListeners, because each listener is
            // registered through it.
            this.setupViewModel();
            this.setupView();
            // Runs after setupView so that the Evdara views visible on screen follow the current
            // config.
            this.applyDisclaimerVisibility();
            this.setupListeners();
        } else
            this.showGeneralError();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics screen is set again on every start, including a return from the OTP
        // activity.
        FlowState.setScreen(AppScreen.SETTING_REPLACE_SIM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 11 returning result 205 is handled, and every other result is ignored. The
        // Evdara box state at that moment picks the next step.
        if (requestCode == 11 && resultCode == 205) {
            if (binding.checkEvdara.isChecked())
                setFlagResult("arg.open.evdara");
            else
                setFlagResult("arg.go.to.choose.way");
        }
    }

    // endregion
}
