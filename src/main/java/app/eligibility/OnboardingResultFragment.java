/*
 * Success screen whose single continue button ends the step with the arg.continue.onboarding
 * result, the same result ConfirmNumberFragment sends. The base view model is used only to bind
 * that click, so setupViewModel must run before setupView.
 */
package app.eligibility;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.EligibilitySuccessBinding;
import app.payment.ui.VirginFragment2;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class OnboardingResultFragment extends VirginFragment2 {

    private DefaultBaseViewModel viewModel;
    private EligibilitySuccessBinding binding;

    private void onContinueClicked(View v) throws Exception {
        setFlagResult("arg.continue.onboarding");
    }

    /**
     * The arguments bundle is empty; it is set only so that getArguments returns a non-null
     * bundle.
     */
    public static OnboardingResultFragment newInstance() {
        Bundle args = new Bundle();
        OnboardingResultFragment fragment = new OnboardingResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupView() {
        viewModel.addRxClick(binding.btnContinue, view -> onContinueClicked(view));
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = EligibilitySuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen sets it as the current screen again.
        FlowState.setScreen(AppScreen.ELIGIBILITY_RESULT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
        AnalyticsEvents2.logNationalityId("create_account_pass");
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
