/*
 * Fragment that starts SIM activation for one onboarding flow, chosen by the step passed to
 * newInstance. onViewCreated reads the step and optional pending SIM from its arguments, then
 * wires the view model, the view and the listeners in that order. Pressing activate makes
 * startActivation call one of two view-model requests. Their results come back on two separate
 * events, each turned into a fragment result by returnToProgress or onSimActivationResult.
 */
package feature.simactivation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.analytics.UserPreferences;
import app.analytics.event.AppScreen;
import app.binding.OnboardingActivateBinding;
import app.payment.ui.BaseScreenFragment;

import onboarding.OnboardingStep;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;

public class SimActivationFragment extends BaseScreenFragment {
    // ARGS
    private static String ONBOARDING_TYPE_KEY = "arg.onboarding.type";
    private static String ACTIVATION_NUMBER_KEY = "arg.number.activation";

    /**
     * Passed to setFlagResult so the host can tell whether the sign-up request succeeded.
     */
    public static String SUCCESS_RESULT_FLAG = "result_sim_activation_request_success";
    public static String FAILURE_RESULT_FLAG = "result_sim_activation_request_failure";

    SimActivationViewModel viewModel;

    private OnboardingStep onboardingType;
    private PendingSIM pendingSim;

    private OnboardingActivateBinding binding;

    /**
     * The response is not read at all, so any emitted response, successful or not, hands the
     * pending SIM back under "result.go.to.activation.progress".
     */
    private void returnToProgress(Response<Void> response) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("result.go.to.activation.progress", pendingSim);
        setResults(bundle);
    }

    /**
     * Only failures are logged, labelled by whether the user preference says eSIM; both outcomes
     * still set a result flag.
     */
    private void onSimActivationResult(Boolean success) {
        if (!success) {
            AnalyticsEvents2.logSimType("sim_activation_failed", (UserPreferences.isEsim() ? "eSIM" : "physical SIM"));
        }

        setFlagResult((success) ? SUCCESS_RESULT_FLAG : FAILURE_RESULT_FLAG);
    }

    /**
     * activationNumber may be null here, but startActivation reads its number in the family flow.
     */
    public static SimActivationFragment newInstance(@NonNull OnboardingStep onboardingType, @Nullable PendingSIM activationNumber) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ONBOARDING_TYPE_KEY, onboardingType);
        bundle.putParcelable(ACTIVATION_NUMBER_KEY, activationNumber);

        SimActivationFragment fragment = new SimActivationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private Observer<Response<Void>> createRequestObserver() {
        return this::returnToProgress;
    }

    private Observer<Boolean> createSuccessObserver() {
        return this::onSimActivationResult;
    }

    private void setupListeners() {
        // Both observers use the view lifecycle owner, so they are tied to this view rather than
        // to the fragment instance.
        viewModel.addRxClick(binding.btnActivate, view -> startActivation());
        viewModel.getActivationResult().observe(getViewLifecycleOwner(), createSuccessObserver());
        viewModel.getRequestResult().observe(getViewLifecycleOwner(), createRequestObserver());
    }

    private void setupView() {
        showBackArrow();
        setTitle(R.string.scr_9022_A_header);

        // Only sign-up replaces the description; other steps keep the layout's text.
        if (onboardingType == OnboardingStep.OnboardingSignUp) {
            binding.tvDescription.setText(R.string.scr_9022_A_lbl_description);
        }
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, SimActivationViewModel.class);
    }
    /**
     * Sign-up answers on activationResult and family on requestResult; any other step ignores the
     * click.
     */
    protected void startActivation() {
        switch (onboardingType) {
            case OnboardingSignUp:
                AnalyticsEvents2.logSimType("sim_activation_started", (UserPreferences.isEsim()?"eSIM":"physical SIM"));
                viewModel.requestNewSim();
                break;
            case OnboardingFamily:
                viewModel.requestActivation(pendingSim.getNumber());
                break;
            default:
                break;
        }
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    protected View bindView() {
        binding = OnboardingActivateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the analytics screen is reset whenever the fragment becomes
        // visible again.
        FlowState.setScreen(AppScreen.ACTIVATION_READY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning early leaves viewModel and the listeners unset, so the activate button does
        // nothing.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        onboardingType = (OnboardingStep) getArguments().getSerializable(ONBOARDING_TYPE_KEY);
        pendingSim = (PendingSIM) getArguments().getParcelable(ACTIVATION_NUMBER_KEY);

        if (onboardingType == null) {
            showGeneralError();
            return;
        }

        // The order matters: setupListeners uses the view model created first, and setupView reads
        // onboardingType.
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Drops the binding once the view is torn down so the fragment holds no stale views.
        binding = null;
    }
}
