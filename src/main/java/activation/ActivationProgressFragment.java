/*
 * Shows the final success screen after a SIM is activated, in one of three layouts picked by the
 * onboarding type argument. onViewCreated reads that type, sets up the view model and its
 * observers, then calls setupView, which routes to the onboarding (sign-up or QSA), family or
 * replace-SIM setup. Each route gives the continue button its own exit. Onboarding restarts
 * HomeActivity in a cleared task, and family and replace SIM return different flag results to the
 * caller. The pending-status observer logs the activation event, and the primary-number observer
 * rewrites the number label whenever the view model emits a number.
 */
package activation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentActivationSuccessBinding;
import app.payment.ui.VirginFragment2;
import app.repository.NumberRepository;

import onboarding.OnboardingStep;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.IntentLauncher;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Shows the successful activation of a SIM for the onboarding, family and replace SIM flows.
 */
public class ActivationProgressFragment extends VirginFragment2 {

    /**
     * Set in bindView and cleared in unBindView, so it is only usable while the view exists.
     */
    private FragmentActivationSuccessBinding binding;

    /**
     * Set only by setupReplaceSimView and read by onShareNumberClick.
     */
    private NumberDetails numberDetails;

    private ActivationViewModel viewModel;

    /**
     * processType and pendingSim are filled only by setupFamilyView; onboardingType is filled by
     * onViewCreated before any setup runs.
     */
    private CategoryType processType;
    private PendingSIM pendingSim;
    private OnboardingStep onboardingType;

    /**
     * Builds the family or IoT variant. The SIM and process type are read only by setupFamilyView,
     * which setupView calls only when onboardingType is OnboardingFamily.
     */
    public static ActivationProgressFragment newSimInstance(OnboardingStep onboardingType,
                                                            PendingSIM sim,
                                                            CategoryType processType) {
        final Bundle args = new Bundle();
        args.putParcelable("arg.activation.sim", sim);
        args.putSerializable("arg.process.type", processType);
        args.putSerializable("arg.onboarding.type", onboardingType);
        final ActivationProgressFragment fragment = new ActivationProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The number is read only by setupReplaceSimView (OnBoardingReplaceSIM). For OnboardingSignUp
     * and OnboardingQSA, only the onboarding type is read.
     */
    public static ActivationProgressFragment newNumberInstance(OnboardingStep onboardingType,
                                                               NumberDetails numberDetails) {
        final Bundle args = new Bundle();
        args.putParcelable("arg.current.number", numberDetails);
        args.putSerializable("arg.onboarding.type", onboardingType);
        final ActivationProgressFragment fragment = new ActivationProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads a themed image by key into the top image, with the bundled success drawable shown
     * while it loads. onViewCreated calls it after setupView.
     */
    private void loadSuccessImage() {
        GlideProvider.getGlide(requireContext()).load(ThemeImageResolver.getStfAppScreenAvatarUrl("activation_all_set_img")).placeholder(R.drawable.ic_activation_success).into(binding.imgTop);
    }

    private void setupFamilyView() {
        // The continue button is wired before the argument checks, so it still returns the
        // continue result when the early error path is taken.
        viewModel.addRxClick(binding.btnGetStarted, this::onFamilyContinueClick);

        if (getArguments() == null || getArguments().getParcelable("arg.activation.sim") == null ||
                getArguments().getSerializable("arg.process.type") == null) {

            showGeneralError();
            return;
        }

        processType = (CategoryType) getArguments().getSerializable("arg.process.type");
        pendingSim = getArguments().getParcelable("arg.activation.sim");

        // Without a mobile number the screen keeps its default texts, and the share button is
        // never wired.
        if (pendingSim == null || (pendingSim.getMobileNumber() == null)) {
            return;
        }

        viewModel.addRxClick(binding.btnShareNumber, this::onShareSimClick);
        binding.lblTitle.setText(getString(R.string.scr_11_2_b_title));
        // The title is set for every process type; any value other than FAMILY or IOT changes only
        // the title and number label.
        switch (processType) {
            case FAMILY:
                binding.lblSim.setText(pendingSim.getEmail());
                binding.btnGetStarted.setText(getString(R.string.scr_11_2_b_action_continue));
                // Non-main family members get a different subtitle from the main line.
                if (!pendingSim.getIsMain()) {
                    binding.subTitleStatus.setText(R.string.scr_11_2_e_subtitle);
                }else {
                    binding.subTitleStatus.setText(R.string.scr_11_2_b_subtitle);
                }
                ViewUtils.show(binding.btnShareNumber);
                break;
            case IOT:
                binding.imgTop.setImageResource(2131231859);
                binding.lblSim.setText(pendingSim.getEmail());
                binding.tvTitle.setText(getString(R.string.src_11_2_d_label_device_has_been_activated));
                binding.btnGetStarted.setText(R.string.scr_11_2_d_action_get_started);
                binding.subTitleStatus.setText(R.string.scr_11_2_d_action_go_ahead_device);
                break;
        }

        // The display form of the number fills the placeholder in scr_11_2_b_lbl_number.
        binding.lblNumber
                .setText(getString(R.string.scr_11_2_b_lbl_number,
                        pendingSim.getMobileNumber().getNumberForDisplay()));
    }

    private void setupReplaceSimView() {
        // As in the family flow, continue is wired before the checks, so it works even after
        // showGeneralError.
        viewModel.addRxClick(binding.btnGetStarted, this::onReplaceContinueClick);

        if (getArguments() == null || getArguments().getParcelable("arg.current.number") == null) {
            showGeneralError();
            return;
        }

        numberDetails = getArguments().getParcelable("arg.current.number");

        if (numberDetails == null) {
            return;
        }

        viewModel.fetchSimDetails(numberDetails.getNumber());
        binding.subTitleStatus.setText(R.string.scr_2502_subtitle);
        binding.btnGetStarted.setText(R.string.scr_2502_action_continue);
        binding.lblNumber.setText(numberDetails.getMobileNumber().getNumberForDisplay());
        viewModel.addRxClick(binding.btnShareNumber, this::onShareNumberClick);
    }

    /**
     * Continue always goes to onboarding completion. The download button starts hidden and is
     * shown only below, once a cached number exists and DOWNLOAD_ACTIVATION_FORM is allowed.
     */
    private void setupOnboardingView(OnboardingStep onboardingType) {
        viewModel.addRxClick(binding.btnGetStarted, this::onOnboardingContinueClick);
        ViewUtils.hide(binding.btnDownloadActivationForm);
        viewModel.addRxClick(binding.btnDownloadActivationForm, this::onSkipClick);
        // Asynchronous load; the primary-number observer updates the label when the result
        // arrives.
        viewModel.loadPrimaryNumber();

        // Sign-up logs the activation event at once. QSA asks the view model to check the flow,
        // and the event is logged when the pending-status observer fires.
        switch (onboardingType) {
            case OnboardingSignUp:
                logSimActivated(null);
                break;
            case OnboardingQSA:
                viewModel.checkActivationFlow();
                break;
        }

        // Synchronous read of the cached number, so the label can be filled before the
        // asynchronous load finishes.
        final NumberDetails numberDetails = NumberRepository.getInstance().getPrimaryNumberDetails();

        // With no cached number, the button text, download button and social buttons all keep
        // their initial state.
        if (numberDetails == null) {
            return;
        }
        binding.lblNumber
                .setText(getString(R.string.scr_11_2_b_lbl_number,
                        numberDetails.getMobileNumber().getNumberForDisplay()));
        binding.btnGetStarted.setText(getString(R.string.scr_11_2_action_continue));
        ViewUtils.setVisibleOrGone(binding.btnDownloadActivationForm, isPlanAllowed(FeatureFlag.DOWNLOAD_ACTIVATION_FORM));
        binding.subTitleStatus.setText(getString(R.string.scr_11_2_subtitle));


        // The three social buttons and the share button are wired only when isDebugLogging() is
        // true.
        if (EndpointConfig.isDebugLogging()) {
            viewModel.addRxClick(binding.btnTwitter, this::onFriendiSaudiClick);
            viewModel.addRxClick(binding.btnInstagram, this::onFriendiLinkClick);
            viewModel.addRxClick(binding.btnFacebook, this::onFriendiHelpClick);
            // The lambda captures the number read from the repository here, not any later one
            // emitted by the view model.
            viewModel.addRxClick(binding.btnShareNumber, view -> onShareDetailsClick(numberDetails, view));
        }

    }


    /**
     * Fills the screen according to the onboarding type.
     */
    private void setupView() {
        setTitle(R.string.scr_11_2_header);

        // A null session e-mail leaves the label's layout text in place; the family flow later
        // overwrites it with the SIM's e-mail.
        final String email = UserSessionHelper.getEmail2();

        if (email != null) {
            binding.lblSim.setText(email);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Any other onboarding type gets only the title and e-mail set, with no buttons wired.
        switch (onboardingType) {
            case OnboardingSignUp:
            case OnboardingQSA:
                setupOnboardingView(onboardingType);
                break;
            case OnboardingFamily:
                setupFamilyView();
                break;
            case OnBoardingReplaceSIM:
                setupReplaceSimView();
                break;
        }
    }

    /**
     * Wired only after setupFamilyView has checked that pendingSim and its mobile number exist.
     */
    private void onShareSimClick(View view) throws Exception {
        shareNumber(pendingSim.getMobileNumber().getNumberForDisplay());
    }


    /**
     * When the generated e-mail applies, the popup leads home through either button; otherwise it
     * goes home directly.
     */
    private void onOnboardingContinueClick(View view) throws Exception {

        if (shouldShowOnboardingEmail()) {
            showOnboardingEmailPopup();
        } else {
            startHomeActivity();
        }
    }


    /**
     * Same pattern as onboarding, but it ends by returning the continue flag instead of going
     * home.
     */
    private void onFamilyContinueClick(View view) throws Exception {
        if (shouldShowFamilyEmail()) {
            showFamilyEmailPopup();
        } else {
            setContinueResult();
        }
    }

    /**
     * Uses its own flag key, distinct from the family flow's result key.
     */
    private void onReplaceContinueClick(View view) throws Exception {
        setFlagResult("arg.activation.activation.successful.continue");
    }

    private void onSkipClick(View view) throws Exception {
        viewModel.clearState();
    }

    /**
     * The three handlers open profile URLs that EndpointConfig builds from the same handle string.
     */
    private void onFriendiSaudiClick(View view) throws Exception {
        IntentLauncher.openUrl(requireContext(), EndpointConfig.getTwitterUrl("friendi_saudi_"));
    }

    private void onFriendiLinkClick(View view) throws Exception {
        IntentLauncher.openUrl(requireContext(), EndpointConfig.getInstagramUrl("friendi_saudi_"));
    }

    private void onFriendiHelpClick(View view) throws Exception {
        IntentLauncher.openUrl(requireContext(), EndpointConfig.getFacebookUrl("friendi_saudi_"));
    }

    /**
     * Shares the raw number from getNumber rather than the display form used by the other share
     * handlers.
     */
    private void onShareNumberClick(View view) throws Exception {
        shareNumber(numberDetails.getNumber());
    }

    private void onShareDetailsClick(NumberDetails numberDetails, View view) throws Exception {
        shareNumber(numberDetails.getMobileNumber().getNumberForDisplay());
    }

    /**
     * Returns true for every back press, whatever the flow.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Both branches send the same text, with number filling the placeholder in
     * scr_2502_a_lbl_share_text. Only the chooser title differs.
     */
    private void shareNumber(String number) {
        if (EndpointConfig.isDebugLogging()) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.scr_2502_a_lbl_share_text), number));

            Intent shareIntent = Intent.createChooser(sendIntent, "Share");
            startActivity(shareIntent);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.scr_2502_a_lbl_share_text), number));
            // A null chooser title makes the platform show its default chooser title.
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            startActivity(shareIntent);
        }
    }


    private void startHomeActivity() {
        final Intent homeScreen = new Intent(getBaseActivity(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole activity stack, so Back from home cannot return
        // into activation; finishing the host ends it as well.
        homeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeScreen);
        getBaseActivity().finish();
    }

    /**
     * Both buttons lead to setContinueResult, so the dialog only informs. The message shows the
     * profile e-mail and the initial number.
     */
    private void showFamilyEmailPopup() {
        DialogBuilder.builder()
                .message(getString(R.string.popup_2502_email_generated_family_text,
                        UserSessionHelper.getUserProfile().getEmail(), UserSessionHelper.getInitialNumber().getNumber()))
                .positiveText(getString(R.string.popup_2502_action_positive))
                .negativeText(getString(R.string.popup_2502_action_cancel)).onPositive(this::setContinueResult)
                .onNegative(this::setContinueResult)
                .build().show(getChildFragmentManager());
    }

    /**
     * Returns the continue result to the calling screen.
     */
    private void setContinueResult() {
        setFlagResult("result.activation.activation.successful.continue");
    }


    /**
     * Tells the user which generated e-mail address will be used.
     */
    private void showOnboardingEmailPopup() {
        // Both buttons call startHomeActivity, so closing the dialog either way leaves onboarding.
        DialogBuilder.builder()
                .message(getString(R.string.popup_2502_email_generated_text,
                        UserSessionHelper.getUserProfile().getEmail(), UserSessionHelper.getInitialNumber().getNumber()))
                .positiveText(getString(R.string.popup_2502_action_positive))
                .negativeText(getString(R.string.popup_2502_action_positive)).onPositive(this::startHomeActivity)
                .onNegative(this::startHomeActivity)
                .build().show(getChildFragmentManager());
    }

    /**
     * True only when the e-mail is not mandatory (EMAIL_FAMILY off, or OPTIONAL_EMAIL_FAMILY on)
     * and the profile e-mail was generated. For example, EMAIL_FAMILY on with
     * OPTIONAL_EMAIL_FAMILY off gives false.
     */
    private boolean shouldShowFamilyEmail() {
        return (!isPlanAllowed(FeatureFlag.EMAIL_FAMILY) || isPlanAllowed(FeatureFlag.OPTIONAL_EMAIL_FAMILY)) &&
                UserSessionHelper.getUserProfile().isEmailGenerated();
    }

    /**
     * @return true if the generated e-mail should be shown before leaving onboarding,
     * false when the e-mail is mandatory for onboarding.
     */
    private boolean shouldShowOnboardingEmail() {

        // Mandatory-e-mail plans skip the popup whether or not the address was generated.
        if (isPlanAllowed(FeatureFlag.EMAIL_ONBOARDING) &&
                !isPlanAllowed(FeatureFlag.OPTIONAL_EMAIL_ONBOARDING)) {
            return false;
        }

        return UserSessionHelper.getUserProfile().isEmailGenerated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics feature and screen are set again on each resume, so returning from the
        // share chooser restores them.
        FlowState.setFeature(AppFeature.ACTIVATE_SIM);
        FlowState.setScreen(AppScreen.ACTIVATION_SUCCESS);
    }

    @Override
    protected View bindView() {
        binding = FragmentActivationSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an onboarding type, neither the view model nor any button is set up.
        if (getArguments() == null || getArguments().getSerializable("arg.onboarding.type") == null) {
            showGeneralError();
            return;
        }

        onboardingType = (OnboardingStep) getArguments().getSerializable("arg.onboarding.type");

        // The view model must exist first, because every setup route calls viewModel.addRxClick
        // and its loaders.
        setupViewModel();
        setupView();
        loadSuccessImage();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Records SIM_ACTIVATED; the Boolean parameter lets the method serve as the pending-status
     * observer.
     */
    private void logSimActivated(Boolean result) {
        AnalyticsEvents2.trackEvent(AnalyticsEvent.SIM_ACTIVATED);
    }

    /**
     * @see ActivationViewModel#getPrimaryNumber()
     */
    private void updateNumberLabel(NumberDetails result) {
        // Null emissions are ignored, so the label keeps its last value.
        if (result == null) {
            return;
        }
        binding.lblNumber
                .setText(getString(R.string.scr_11_2_b_lbl_number,
                        result.getMobileNumber().getNumberForDisplay()));
    }

    /**
     * Observer that logs the SIM as activated.
     */
    private androidx.lifecycle.Observer<Boolean> createSimObserver() {
        return this::logSimActivated;
    }

    /**
     * observer on number change to render label.
     *
     */
    private Observer<NumberDetails> createNumberObserver() {
        return this::updateNumberLabel;
    }

    /**
     * View model setup.
     */
    private void setupViewModel() {
        // Both observers are bound to the view lifecycle, so they stop with the view and no
        // callback touches a cleared binding.
        viewModel = getFragmentScopedViewModel(this, ActivationViewModel.class);
        viewModel.getPendingStatus().observe(getViewLifecycleOwner(), createSimObserver());
        viewModel.getPrimaryNumber().observe(getViewLifecycleOwner(), createNumberObserver());
    }
}
