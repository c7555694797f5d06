/*
 * Shows an in-progress animation while a SIM activation is tracked, then turns the outcome into a
 * result for the host. The onboarding type and optional pending SIM come from the arguments built
 * by newInstance; with no arguments the fragment shows a general error and stops. For sign-up it
 * starts the view model's onboarding-flow polling, and for family and device it starts pending-SIM
 * polling, while observing both the activation result and MNP status events. Outcomes are routed
 * per type: sign-up sets a flag result, and family and device pass the pending SIM back in a
 * bundle or show a non-cancelable failure dialog.
 */
package app.onboarding2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.ActivationProgressBinding;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;

import onboarding.OnboardingStep;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpRequestStatus;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.DialogBuilder;

public class ActivationProgressFragment extends VirginFragment2 {

    /**
     * These are flag results or bundle keys sent to the host. RESULT_MNP_PORT_ONBOARDING serves as
     * a flag for sign-up and as the bundle key carrying the SIM for family.
     */
    public static String RESULT_SIM_ACTIVATED = "result_sim_activated";
    public static String RESULT_FAILED_ACTIVATION_FAMILY = "result_failed_activation_family";
    public static String RESULT_FAILED_ACTIVATION_ONBOARDING = "result_failed_activation_onboarding";
    public static String RESULT_MNP_PORT_ONBOARDING = "result_mnp_port_onboarding";

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static String ARG_ONBOARDING_TYPE = "arg.onboarding.type";
    private static String ARG_NUMBER_ACTIVATION = "arg.number.activation";

    private ActivationProgressBinding binding;

    private ActivationViewModel viewModel;

    private PendingSIM pendingSim;

    private OnboardingStep onboardingType;

    /**
     * For example, a family activation reported as true bundles pendingSim under the
     * go-to-successful key, while false opens the failure popup instead of returning at once.
     * Types other than the three listed do nothing.
     */
    private void onActivationResult(Boolean success) {
        if (success) {
            switch (onboardingType) {
                case OnboardingSignUp:
                    setFlagResult(RESULT_SIM_ACTIVATED);
                    break;
                case OnboardingFamily:
                case OnboardingDevice: {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("result.go.to.activation.successful", pendingSim);
                    setResults(bundle);
                }
                break;
            }
        } else {
            switch (onboardingType) {
                case OnboardingSignUp:
                    setFlagResult(RESULT_FAILED_ACTIVATION_ONBOARDING);
                    break;
                case OnboardingFamily:
                case OnboardingDevice: {
                    showActivationFailedPopup();
                }
                break;
            }
        }
    }

    /**
     * Sign-up reacts only to a Port status. Family also forwards the SIM for SMS-not-received, MNP
     * error, activation-failed, cancel and rejected. Device onboarding ignores MNP status, and any
     * unlisted status leaves the progress screen showing.
     */
    private void onMnpStatus(MNPStatus status) {
        switch (onboardingType) {
            case OnboardingSignUp: {
                if (EnumUtils.containsEnum(status.getMnpStatusEnum(), MnpRequestStatus.Port)) {
                    setFlagResult(RESULT_MNP_PORT_ONBOARDING);
                }
            }
            break;
            case OnboardingFamily: {
                if (EnumUtils.containsEnum(status.getMnpStatusEnum(),
                        MnpRequestStatus.Port,
                        MnpRequestStatus.SMSNotReceived,
                        MnpRequestStatus.MnpError,
                        MnpRequestStatus.ActivationFailed,
                        MnpRequestStatus.Cancel,
                        MnpRequestStatus.Rejected)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(RESULT_MNP_PORT_ONBOARDING, pendingSim);
                    setResults(bundle);
                }
            }
            break;
        }
    }

    /**
     * This runs only from the popup's positive button, because the dialog is built as not
     * cancelable.
     */
    private void onActivationFailedConfirmed() {
        setFlagResult(RESULT_FAILED_ACTIVATION_FAMILY);
    }

    /**
     * The sim argument may be null for sign-up, since the sign-up branches do not read pendingSim.
     * Family and device pass it on to activateForType.
     */
    public static ActivationProgressFragment newInstance(@NonNull OnboardingStep onboardingType, @Nullable PendingSIM sim) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ONBOARDING_TYPE, onboardingType);
        args.putParcelable(ARG_NUMBER_ACTIVATION, sim);
        ActivationProgressFragment fragment = new ActivationProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Boolean> createActivationObserver() {
        return result -> onActivationResult(result);
    }

    private Observer<MNPStatus> createMnpObserver() {
        return status -> onMnpStatus(status);
    }

    private void showActivationFailedPopup() {
        DialogBuilder.builder()
                .setTitle(getResources().getString(R.string.popup_9040_B_activation_failed_title))
                .setMessage(getResources().getString(R.string.popup_9040_B_activation_failed_description))
                .setPositiveButton(getResources().getString(R.string.popup_9040_B_activation_failed_positive_button))
                .setPositiveAction(() -> onActivationFailedConfirmed()).setCancelable(false)
                .build().show(getChildFragmentManager());
    }

    private void showProgress() {
        // The theme can supply its own activation image, and the bundled drawable is shown as a
        // placeholder while it loads.
        GlideProvider.getGlide(requireContext())
                .load(ThemeImageResolver.getDrawableResId("activation_inprogress_img"))
                .placeholder(R.drawable.ic_activiation_in_progress)
                .into(binding.imgInProgressAnimation);
    }

    private void setupView() {
        setTitle(R.string.scr_9022_B_header);
    }

    private void setupViewModel() {
        // Both observers are attached before onViewCreated starts any polling.
        viewModel = getFragmentHostViewModel(this, ActivationViewModel.class);
        viewModel.getActivationResult().observe(getViewLifecycleOwner(), createActivationObserver());
        viewModel.getMnpStatus().observe(getViewLifecycleOwner(), createMnpObserver());
    }

    @Override
    protected View bindView() {
        binding = ActivationProgressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ACTIVATION_PROGRESS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the onboarding type is unknown, so nothing is observed, loaded or
        // polled.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        onboardingType = (OnboardingStep) getArguments().getSerializable(ARG_ONBOARDING_TYPE);
        pendingSim = getArguments().getParcelable(ARG_NUMBER_ACTIVATION);
        setupViewModel();
        setupView();
        showProgress();
        // Only these three types start work, and the type decides which polling loop runs in the
        // view model.
        switch (onboardingType) {
            case OnboardingSignUp:
                viewModel.loadOnboardingFlow();
                break;
            case OnboardingFamily:
            case OnboardingDevice:
                viewModel.activateForType(onboardingType, pendingSim);
                break;
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
