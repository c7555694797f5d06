package app.signature;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppScreen;
import app.binding.SignatureBinding;
import app.eligibility.ConfirmNumberFragment;
import app.eligibility.EligibilityViewModel;
import app.elvelix.SessionNavigator;
import app.payment.ui.VirginFragment2;

import instrumentation.ClickCallback;

import com.github.gcacace.signaturepad.views.SignaturePad;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Signature Fragment
 */
public class SignatureFragment extends VirginFragment2 {

    private EligibilityViewModel eligibilityViewModel;
    private SignatureViewModel viewModel;
    private SignatureBinding binding;
    private EligibilityInfoBundle.EligibilityInfoBundleBuilder infoBuilder;

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    /**
     * Navigate after eligibility.
     *
     * @param status {@link EligibleStatus}
     * @param infoBundle {@link EligibilityInfoBundle}
     * @param bundle {@link Bundle}
     */
    private void navigateAfterEligibility(
            EligibleStatus status, EligibilityInfoBundle infoBundle, Bundle bundle
    ) {
        // When eligible, the flag is stored first and navigation follows in onSignatureVerified.
        // Otherwise the user is sent to confirm the number.
        if (status.isEligible()) {
            checkEligibility(bundle);
        } else {
            replaceFragment(ConfirmNumberFragment.newInstance(infoBundle));
        }
    }

    /**
     * Gets info builder.
     *
     * @return the info builder
     */
    private EligibilityInfoBundle.EligibilityInfoBundleBuilder getInfoBuilder() {
        // Created once and reused, so a field missing from a later status keeps the value set by
        // an earlier one.
        if (infoBuilder == null) {
            infoBuilder = EligibilityInfoBundle.builder();
        }
        return infoBuilder;
    }

    /**
     * Marks the session as eligible and navigates further.
     *
     * @param bundle the eligibility pass flag and status bundle to navigate later
     * @param check  the stored flag result
     * @throws Exception the excpetion
     */
    private void onSignatureVerified(Bundle bundle, Boolean check) throws Exception {
        // The session flags map may be null. In that case only the flow status flag stored through
        // SessionNavigator records eligibility.
        if (SessionNavigator.getSessionManager().getFlags() != null) {
            SessionNavigator.getSessionManager().getFlags().put("is_eligible", true);
        }
        AnalyticsEvents2.logNationalityId("create_account_pass");
        setFlagResult2("arg_check_status", bundle);
    }

    /**
     * Refresh the eligibility configs
     *
     * @param check whether is to be refreshed
     */
    private void onEligibilityRefresh(Boolean check) {
        // Only true reloads the business config. The view model sets this event only to true, and
        // a null value would fail on unboxing.
        if (check) {
            eligibilityViewModel.loadBusinessConfig();
        }
    }

    /**
     * Eligible status.
     *
     * @param eligibleStatus the eligible status
     */
    private void onEligibleStatus(EligibleStatus eligibleStatus) {
        AnalyticsEvents2.trackEvent(AnalyticsEvent.ONBOARDING_ELIGIBILITY_SUCCESS,
                "Eligible");
        Bundle bundle = new Bundle();
        if (eligibleStatus.getIdNumber() != null) {
            getInfoBuilder().setIdType(eligibleStatus.getIdNumber());
        }
        if (eligibleStatus.getIdType() != null) {
            getInfoBuilder().setType(eligibleStatus.getIdType());
        }
        if (eligibleStatus.getNationalityDescription() != null) {
            getInfoBuilder().setNationality(eligibleStatus.getNationalityDescription());
        }
        if (eligibleStatus.getCityDescription() != null) {
            getInfoBuilder().setAdditionalInfo(eligibleStatus.getCityDescription());
        }
        // build() is called twice, so the bundle and the navigation call each get their own built
        // instance.
        bundle.putParcelable("arg_eligibility_info", getInfoBuilder().build());
        bundle.putParcelable("arg_eligibility_status", eligibleStatus);

        navigateAfterEligibility(eligibleStatus, getInfoBuilder().build(), bundle);
    }

    /**
     * Uploads the signature in this view.
     *
     * @param v the clicked view
     */
    private void uploadSignature(View v) {
        viewModel.uploadSignature(binding.signaturePad.getSignatureBitmap());
    }

    /**
     * Clear the entered signature from the signature pad
     *
     * @param v the clicked view
     * @throws Exception the exception
     */
    private void clearSignature(View v) throws Exception {
        binding.signaturePad.clear();
    }

    /**
     * Show progress.
     * To show or hide all required progresses.
     *
     * @param value {@code true} displays the progress and {@code false} hides the progress
     */
    private void showProgress(Boolean value) {
        ViewUtils.setVisibleOrGone(getProgress(), value);
    }

    /**
     * Stores the eligibility flag and navigates further.
     */
    private void checkEligibility(Bundle bundle) {
        // onSignatureVerified runs only after the flag store emits. Its result is passed on as
        // check.
        viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("is_eligible", true, true),
                check -> onSignatureVerified(bundle, check));
    }

    /**
     * Get EligibleStatus.
     *
     * @return {@link EligibleStatus}
     */
    private Observer<EligibleStatus> eligibleStatusObserver() {
        return this::onEligibleStatus;
    }

    /**
     * Get Verification flag.
     *
     * @return {@link Boolean}
     */
    private Observer<Boolean> verifiedObserver() {
        return this::onEligibilityRefresh;
    }

    /**
     * Initialize click and setup view.
     */
    private void setupView() {
        // A plain listener, not a rate-limited rx click. Tracking enter and exit are wrapped
        // around the upload.
        binding.btnConfirm.setOnClickListener(view -> onSubmitClicked(this, view));
        // The text and the icon both clear the pad.
        viewModel.addRxClick(this::clearSignature, binding.tvClear, binding.imgClear);
        SignaturePad signaturePad = binding.signaturePad;
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onClear() {
                binding.imgClear.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(
                        requireContext(), R.color.object)));
                binding.tvClear.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.object));
                // b() disables confirm and clear and shows the grey background. Only a() enables
                // confirm again, so an upload needs a() to have run last.
                binding.btnConfirm.setEnabled(false);
                binding.signaturePad.setBackground(
                        getResources().getDrawable(R.drawable.bg_dash_stroke_signature_grey));
                binding.tvClear.setEnabled(false);
                ViewUtils.show(binding.tvDescription);
                ViewUtils.hide(binding.groupSignatureHint);
            }

            @Override
            public void onSigned() {
                binding.btnConfirm.setEnabled(true);
                binding.signaturePad.setBackground(
                        getResources().getDrawable(R.drawable.bg_dash_stroke_signature_red));
                binding.tvClear.setEnabled(true);
                ViewUtils.show(binding.groupSignatureHint);
            }

            @Override
            public void onStartSigning() {
                binding.imgClear.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(
                        requireContext(),
                        R.color.interactive_brand)));
                binding.tvClear.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.interactive_brand));
                // c() restores the brand colour on the clear controls and hides both the
                // description and the hint.
                ViewUtils.hide(binding.tvDescription);
                ViewUtils.hide(binding.groupSignatureHint);
            }
        });
    }

    /**
     * Inflates view model.
     */
    private void setupViewModel() {
        viewModel = obtainViewModel(this, SignatureViewModel.class);
        eligibilityViewModel = obtainViewModel(this, EligibilityViewModel.class);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        // Progress visibility follows the view model's loading flag. True shows it, false sets it
        // to gone.
        viewModel.getSimpleProgressLoading()
                .observe(getViewLifecycleOwner(), this::showProgress);
        eligibilityViewModel.getEligibleStatusLiveData()
                .observe(getViewLifecycleOwner(), eligibleStatusObserver());
        viewModel.getVerified().observe(getViewLifecycleOwner(), verifiedObserver());
    }

    /**
     * Return view for signature.
     *
     * @return View
     */
    @Override
    protected View bindView() {
        binding = SignatureBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Unbind view.
     * To set each binding to null individually.
     */
    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Get progress
     *
     * @return View progress bar
     */
    @Override
    protected View getProgress() {
        return binding.progressBar;
    }

    /**
     * On start.
     * Setting screen name for analytics tracking.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Recorded on every start so analytics names this screen after returning to it.
        FlowState.setScreen(AppScreen.DIGITAL_SIGNATURE);
    }

    /**
     * On view created.
     *
     * @param view               the view
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupView() uses viewModel and binding, so the view models must be obtained first.
        setupViewModel();
        setupView();
    }

    /**
     * On click.
     * To call the upload signature, wrapped in click tracking callbacks.
     *
     * @param v the view
     */
    private static void onSubmitClicked(SignatureFragment signatureFragment, View v) {
        ClickCallback.onClickEnter(v);
        try {
            signatureFragment.uploadSignature(v);
        } finally {
            // Runs in finally so click tracking is closed even if the upload throws.
            ClickCallback.onClickExit();
        }
    }
}
