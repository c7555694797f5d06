/*
 * Runs an onboarding screen where the user says whether they have a SIM and, in a second mode,
 * which SIM type to use, and turns each choice into a flag result passed to setFlagResult. Once
 * the view exists, the shared view model is fetched and observed, the grid or vertical layout is
 * picked, and the screen mode is read from the arguments. GET_SIM shows the have/no-SIM options,
 * while SIM_TYPE asks the view model to check confirmation, and a true answer reveals the SIM-type
 * options. Submitted SIM codes come back as SimDetails: an eSIM ends the screen with the eSIM
 * result, and any other SIM records that a SIM is needed before ending with the don't-have-SIM
 * result.
 */
package getsim;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.GetSimTypeFragmentBinding;

import app.onboarding.flow.OnboardingViewModel;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.analytics.UserPreferences;

import app.analytics.event.AppScreen;
import app.analytics.event.AnalyticsEvent;

import app.elvelix.SessionNavigator;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import app.feature.FeatureGate;

public class GetSimFragment extends VirginFragment2 {
    /**
     * Shared with the host through getFragmentHostViewModel and assigned only in setupViewModel,
     * so every handler relies on onViewCreated having got past its arguments check.
     */
    private OnboardingViewModel viewModel;

    /**
     * Stays null until setupView reads it from the arguments; while it is null, setupView and
     * onStart skip all mode-specific work.
     */
    private GetSimType getSimType;

    /**
     * Set in bindView and cleared in unBindView, so views can only be reached between those two
     * calls.
     */
    private GetSimTypeFragmentBinding binding;

    /**
     * Handles the eSIM button. The eSIM preference is stored before the check, so it stays set
     * even when the session lacks the EvdaraEligible flag and only the popup appears.
     */
    private void onContinueClick() {
        UserPreferences.setEsim(true);

        if (SessionNavigator.isFlowStatusFlagSet("EvdaraEligible")) {
            viewModel.submitSimCode("", true);
            AnalyticsEvents2.logRawEvent("19fg62");
        } else {
            showEvdaraPopup();
        }
    }

    private void onSkipClick() {
        // let's try to continue with empty SIM code
        viewModel.submitSimCode("", false);
    }

    private void onShowEsimChanged(Boolean needEsimSelection) {
        if (needEsimSelection) {
            showEsimChoice();
        }
    }

    /**
     * Handles the result of a submitted code. An eSIM closes the screen at once; any other SIM
     * sets choose_need_sim to true, which ends in the don't-have-SIM result through
     * onTordaTroResult.
     */
    private void onSimCodeChanged(SimDetails simDetails) {
        if (simDetails.isEsim()) {
            setFlagResult("result_choose_esim_flag");
        } else {
            requestNeedSim(true);
        }
    }

    /**
     * The grid handlers and the vertical handlers are paired one to one and do the same things, so
     * both layouts behave alike.
     */
    private void onHaveSimGridClick(View v) throws Exception {
        requestNeedSim(false);
    }

    private void onNoSimGridClick(View v) throws Exception {
        onSkipClick();
    }

    private void onNormalSimGridClick(View v) throws Exception {
        UserPreferences.setEsim(false);
        setFlagResult("result_choose_normal_sim_flag");
    }

    private void onContinueGridClick(View v) throws Exception {
        onContinueClick();
    }

    private void onHaveSimListClick(View v) throws Exception {
        requestNeedSim(false);
    }

    private void onNoSimListClick(View v) throws Exception {
        onSkipClick();
    }

    private void onNormalSimListClick(View v) throws Exception {
        UserPreferences.setEsim(false);
        setFlagResult("result_choose_normal_sim_flag");
    }

    private void onContinueListClick(View v) throws Exception {
        onContinueClick();
    }

    /**
     * Runs once choose_need_sim has been written. The needSim value captured by requestNeedSim,
     * not the returned value, picks the analytics label and the result flag.
     */
    private void onTordaTroResult(boolean needSim, Boolean success) throws Exception {
        if (needSim) {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.GET_SIM_METHOD_SELECTED, "Do not have sim");
            UserPreferences.setEsim(false);
            setFlagResult("result_dont_have_sim_flag");
        } else {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.GET_SIM_METHOD_SELECTED, "I have a SIM");
            setFlagResult("result_have_sim_flag");
        }
    }

    private Observer<Boolean> createEsimObserver() {
        return this::onShowEsimChanged;
    }

    private Observer<SimDetails> createSimCodeObserver() {
        return this::onSimCodeChanged;
    }

    private void bindClickListeners() {
        viewModel.addRxClick(binding.gridTypeLayout.haveSimButton, this::onHaveSimGridClick);
        viewModel.addRxClick(binding.gridTypeLayout.noSimButton, this::onNoSimGridClick);
        viewModel.addRxClick(binding.gridTypeLayout.normalSimButton, this::onNormalSimGridClick);
        viewModel.addRxClick(binding.gridTypeLayout.esimButton, this::onContinueGridClick);

        viewModel.addRxClick(binding.verticalTypeLayout.haveSimButton, this::onHaveSimListClick);
        viewModel.addRxClick(binding.verticalTypeLayout.noSimButton, this::onNoSimListClick);
        viewModel.addRxClick(binding.verticalTypeLayout.normalSimButton, this::onNormalSimListClick);
        viewModel.addRxClick(binding.verticalTypeLayout.esimButton, this::onContinueListClick);
    }

    /**
     * Writes the flag through SessionNavigator and registers the subscription with the view model,
     * so the result arrives later in onTordaTroResult rather than inline.
     */
    private void requestNeedSim(boolean needSim) {
        viewModel.addDisposableDefault(
                SessionNavigator.setFlowStatusFlag("choose_need_sim", needSim, true),
                booleanResult -> onTordaTroResult(needSim, booleanResult)
        );
    }

    private void setupView() {
        // The config flag shows exactly one of the two layouts. showGetSimLayout and
        // showEsimChoice test the same flag, so they fill in whichever layout is visible.
        if (getBusinessConfig2().isShowSimOptionsAsGrid()) {
            ViewUtils.show(binding.gridTypeLayout.getRoot());
            ViewUtils.hide(binding.verticalTypeLayout.getRoot());
        } else {
            ViewUtils.hide(binding.gridTypeLayout.getRoot());
            ViewUtils.show(binding.verticalTypeLayout.getRoot());
        }

        if (getArguments() != null) {
            getSimType = (GetSimType) getArguments().getSerializable("arg.get_sim_type");
        }
        // With no mode, the screen keeps its layout choice but gets no title, back arrow or option
        // group.
        if (getSimType == null) {
            return;
        }

        switch (getSimType) {
            case GET_SIM:
                showGetSimLayout();
                break;
            case SIM_TYPE:
                // SIM_TYPE does not show its options here; they appear only when getConfirmation
                // emits true to onShowEsimChanged.
                viewModel.checkConfirmation();
                break;
        }

        setTitle(R.string.scr_5051_a_header);
        showBackArrow();
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, OnboardingViewModel.class);
        viewModel.getValidatedSim().observe(getViewLifecycleOwner(), createSimCodeObserver());
        viewModel.getConfirmation().observe(getViewLifecycleOwner(), createEsimObserver());
    }

    private void showGetSimLayout() {
        binding.titleLabel.setText(R.string.scr_5050_a_title);
        if (getBusinessConfig2().isShowSimOptionsAsGrid()) {
            HtmlTextUtils.setHtmlResource(getContext(),
                                          R.string.scr_5050_a_lbl_support_esim_info,
                                          binding.gridTypeLayout.esimSupportInfoLabel);
            ViewUtils.show(binding.gridTypeLayout.getSimOptionsLayout);
        } else {
            HtmlTextUtils.setHtmlResource(getContext(),
                                          R.string.scr_5050_a_lbl_support_esim_info,
                                          binding.verticalTypeLayout.esimSupportInfoLabel);
            ViewUtils.show(binding.verticalTypeLayout.getSimOptionsLayout);
        }
    }

    private void showEsimChoice() {
        binding.titleLabel.setText(R.string.scr_5051_a_title);
        if (getBusinessConfig2().isShowSimOptionsAsGrid()) {
            ViewUtils.show(binding.gridTypeLayout.simTypeOptionsLayout);
            // The eSIM button is shown only when CHOOSE_ESIM is enabled; otherwise the normal SIM
            // is the only type offered.
            ViewUtils.setVisibleOrGone(binding.gridTypeLayout.esimButton,
                                       FeatureGate.isEnabled(FeatureFlag.CHOOSE_ESIM));
        } else {
            ViewUtils.show(binding.verticalTypeLayout.simTypeOptionsLayout);
            ViewUtils.setVisibleOrGone(binding.verticalTypeLayout.esimButton,
                                       FeatureGate.isEnabled(FeatureFlag.CHOOSE_ESIM));
        }
    }

    private void showEvdaraPopup() {
        DialogBuilder.builder()
                .setSubtitle(getString(R.string.popup_5051_a_subtitle))
                .setDismissButtonText(getString(R.string.general_action_dismiss_dialog))
                .build()
                .show(getChildFragmentManager());
    }

    @Override
    protected View bindView() {
        binding = GetSimTypeFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getHelpLinkSlug() {
        return "activation";
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes after onViewCreated, so the mode has already been read and picks which
        // screen FlowState reports.
        if (getSimType == null) {
            return;
        }
        switch (getSimType) {
            case GET_SIM:
                FlowState.setScreen(AppScreen.DO_YOU_HAVE_SIM);
                break;
            case SIM_TYPE:
                FlowState.setScreen(AppScreen.SIM_TYPE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments stop all setup: no view model, no mode and no listeners, so none of
        // the buttons respond.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        // Order matters here. setupView may call viewModel.checkConfirmation, and
        // bindClickListeners registers through the view model, so the view model and its observers
        // must be set up first.
        setupViewModel();
        setupView();
        bindClickListeners();
    }

    @Override
    protected void unBindView() {
        // Releases the binding when the view is torn down, closing the window that opened in
        // bindView.
        binding = null;
    }
}
