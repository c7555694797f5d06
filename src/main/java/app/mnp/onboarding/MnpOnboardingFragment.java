/*
 * Runs a three-page mobile number porting screen: a form, an OTP code page and a confirmation
 * page, shown in a view flipper and tracked by currentStep. The form inputs feed validateForm,
 * which enables the Continue button and writes the number to port and the contact number into a
 * shared MNPBundleInfo.Builder. Later steps add the email, operator, OTP and process to that
 * builder before submitting. MnpViewModel registers the UI listeners, and the fragment observes
 * its LiveData streams to move between pages. onViewCreated must call readArguments,
 * setupViewModel and setupView in that order, because setupView uses onboardingType and viewModel.
 */
package app.mnp.onboarding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;

import app.network.ApiError;
import app.network.ApiException2;

import app.payment.ui.VirginFragment2;

import ui.countrypicker.CountryPickerDialogFragment;

import app.binding.MnpRequestNewBinding;

import java.util.List;
import java.util.Locale;

import process.MnpProcess;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.mnp.MnpOperatorRef;
import sa.dalnevan.vm.model.mnp.MnpOperatorFee;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.mnp.model.MNPBundleInfo;
import sa.dalnevan.vm.ui.mnp_new.controller.OperatorController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.KeyboardUtils;
import localization.StringResolver;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.otp.OtpCompletionListener;

import app.analytics.event.AppScreen;

import app.events.SmsRetrieverHelper;

import onboarding.OnboardingStep;

import viewmodel.MnpViewModel;

/**
 * Implements four callbacks: SMS retrieval, the country picker, operator grid selection and OTP
 * completion.
 */
public class MnpOnboardingFragment extends VirginFragment2
        implements SmsRetrieverHelper.OtpListener, CountryPickerDialogFragment.CountryPickedListener, OperatorController.OperatorSelectionListener, OtpCompletionListener {

    /**
     * Fragment-scoped; assigned in setupViewModel, so it is null before onViewCreated.
     */
    private MnpViewModel viewModel;
    /**
     * Created on first use by getBundleBuilder and shared by validateForm, requestOtp, submitMnp
     * and submitMnpRequest, so fields set by one build carry into every later build.
     */
    private MNPBundleInfo.Builder bundleBuilder;

    /**
     * Read from arguments; OnboardingSignUp versus any other value selects titles, the OTP flow
     * type, the MNP process and the submit path.
     */
    private OnboardingStep onboardingType;
    private String customerNumber;
    /**
     * Tells the shared onCountryPicked callback which country field to update; the click handlers
     * set it just before opening the picker.
     */
    private boolean pickingMainCountry = true;
    /**
     * Filled from the "arg.add.sim.with.email" argument and sent as the email only for
     * OnboardingFamily.
     */
    private String addSimEmail = null;
    /**
     * Must change together with setDisplayedChild, because each show*Step method returns early
     * when the step already matches.
     */
    private Step currentStep = Step.FORM;
    /**
     * Assigned only when the grid view is used.
     */
    private OperatorController operatorController;
    private UiUtils uiHelper;

    /**
     * Nulled in unBindView, which is why the delayed focusOtpField checks it first.
     */
    private MnpRequestNewBinding binding;
    /**
     * Snapshot built in submitMnp; handleNumberDetailsResult reads its MNP number, so it stays
     * null until a valid form has been submitted.
     */
    private MNPBundleInfo bundleInfo;

    /**
     * Both fields start at the default country and are replaced only through onCountryPicked.
     */
    private Country mainCountry = PhoneNumberUtils2.getDefaultCountry();
    private Country secondCountry = PhoneNumberUtils2.getDefaultCountry();

    // Pages of the view flipper, in display order
    private enum Step {
        /**
         * Each value matches the child index passed to setDisplayedChild: FORM is 0, OTP is 1 and
         * CONFIRMATION is 2.
         */
        FORM, OTP, CONFIRMATION
    }

    /**
     * Returns to page 0 with a slide that reverses the forward animation, then restores the form
     * title chosen by onboarding type.
     */
    private void showFormStep() {
        if (currentStep == Step.FORM) return;
        binding.viewFlipper.setInAnimation(getContext(), R.anim.enter_left);
        binding.viewFlipper.setOutAnimation(getContext(), R.anim.exit_right);
        binding.viewFlipper.setDisplayedChild(0);
        currentStep = Step.FORM;

        if (onboardingType == OnboardingStep.OnboardingSignUp)
            setTitle(R.string.scr_1312_header);
        else
            setTitle(R.string.scr_1310_a_lbl_header_title);
    }

    /**
     * Verifies the typed code against the number to port. If the country code field reads +44 and
     * the number reads 7700900123, the value is "44" followed by the normalized digits,
     * "447700900123".
     */
    private void sendOtpRequest() {
        final String mobileNumber = ViewUtils.normalizeDigits(ViewUtils.getText(binding.otpLayout.otpView));
        final String numberToPort = ViewUtils.getInputText(binding.countryCodeInput).replace("+", "") + ViewUtils.normalizeDigits(ViewUtils.getInputText(binding.numberInput));

        // Picks the same sign-up or default flow type as requestOtp, so the request and the
        // verification use the same flow.
        viewModel.verifyOtp(mobileNumber, numberToPort, onboardingType == OnboardingStep.OnboardingSignUp ? getAppConfig().getOtpFlowType().getSignUpFlow() : getAppConfig().getOtpFlowType().getDefaultFlow());
    }

    /**
     * Switches to page 1, clears any earlier code and records the OTP screen in FlowState.
     */
    private void showOtpStep() {
        if (currentStep == Step.OTP) return;
        binding.viewFlipper.setInAnimation(getContext(), R.anim.enter_right);
        binding.viewFlipper.setOutAnimation(getContext(), R.anim.exit_left);
        setTitle(R.string.scr_9000_header);
        binding.otpLayout.otpView.setText("");
        binding.viewFlipper.setDisplayedChild(1);

        currentStep = Step.OTP;
        FlowState.setScreen(AppScreen.OTP);
        FlowState.logCurrentEvent();
    }

    /**
     * Creates the builder lazily, so every caller gets the same instance.
     */
    private MNPBundleInfo.Builder getBundleBuilder() {

        if (bundleBuilder == null) {
            bundleBuilder = MNPBundleInfo.builder();
        }

        return bundleBuilder;

    }

    /**
     * The contact number entry is used only when the config enables it and the flow is sign-up;
     * validateForm and setupView both depend on this check.
     */
    private boolean isContactNumberEntryShown() {

        return getAppConfig().isShowEnterContactNumberMnpOnBoarding() && onboardingType == OnboardingStep.OnboardingSignUp;

    }

    /**
     * Called by the operator fee observer; the page switches first, then the summary is filled
     * from the fee.
     */
    private void showOperatorDetails(final MnpOperatorFee operatorFee) {

        showConfirmationStep();
        showOperatorSummary(operatorFee);

    }


    /**
     * Observes otpVerified. A true result either fetches number details (their fee result later
     * reaches showOperatorDetails) or goes straight to confirmation with the chosen operator. A
     * false result marks the OTP as wrong.
     */
    private void handleNumberDetailsResult(final Boolean result) {

        if (result) {

            if (getAppConfig().isEnableNumberDetailsRequired())
                viewModel.fetchNumberDetails(bundleInfo.getMnpNumber());
            else {
                showConfirmationStep();
                showSelectedOperator();
            }
        } else {
            showOtpMismatch();
        }

    }

    /**
     * A value of 0 turns the button into an enabled "resend" action. Any other value disables it
     * and shows the seconds left; for example, 42 is formatted into the seconds string as "42".
     */
    private void updateResendCountdown(final Long timeLeft) {

        if (timeLeft == 0) {
            binding.otpLayout.btnResend.setAllCaps(true);
            binding.otpLayout.btnResend.setEnabled(true);
            binding.otpLayout.btnResend.setText(getString(R.string.scr_21_2_resend_action));
        } else {
            binding.otpLayout.btnResend.setAllCaps(false);
            binding.otpLayout.btnResend.setEnabled(false);
            binding.otpLayout.btnResend.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(timeLeft)));
        }

    }

    /**
     * Positive action of the expired-code dialog. It requests a new code, and showOtpStep does
     * nothing if the OTP page is already shown.
     */
    private void resendOtp() {
        requestOtp();
        showOtpStep();
    }

    /**
     * Receives every error from the view model's error stream, not just OTP errors. One alternate
     * code gets a non-cancelable dialog that calls resendOtp; every other error goes to the
     * generic error dialog.
     */
    private void handleOtpError(final ApiException2 error) {

        if (error.isAlternateErrorCodeMinus7076()) {
            DialogBuilder.builder()
                    .setMessage(getString(R.string.popup_1312_otp_expired))
                    .setPositiveButtonText(getString(R.string.popup_1312_action_resend_again))
                    .setCancelable(false)
                    .setPositiveAction(this::resendOtp)
                    .build()
                    .show(getChildFragmentManager());
        } else {
            DialogBuilder.builder()
                    .setError(error)
                    .setActivity(getBaseActivity())
                    .build()
                    .show(getChildFragmentManager());
        }

    }

    /**
     * When a code is sent, the OTP page is shown, the resend countdown starts and SMS retrieval is
     * requested.
     */
    private void handleOtpSent(final Response response) {

        showOtpStep();
        viewModel.startCountdown();
        SmsRetrieverHelper.requestSmsRetriever(getContext());

    }

    /**
     * Observes the MNP result. A true result in sign-up sends an analytics event. A false result
     * in sign-up shows the OTP error label; every other outcome sets the "result.continue.mnp"
     * flag result.
     */
    private void handleContinueResult(final Boolean result) {

        if (result) {
            if (onboardingType == OnboardingStep.OnboardingSignUp) {
                Bundle bundle = new Bundle();

                bundle.putString("item_variant", AnalyticsEvents.CUSTOM_LABEL);
                bundle.putString("item_category", AnalyticsEvents.MNP_LABEL);

                AnalyticsEvents2.sendEvent("vcyl6f", bundle, false, true);
            }
        }

        if (!result && onboardingType == OnboardingStep.OnboardingSignUp) {
            ViewUtils.show(binding.otpLayout.tvOtpError);
        } else {
            setFlagResult("result.continue.mnp");
        }

    }

    /**
     * An empty or missing list hides the operator section. Otherwise the config chooses between a
     * grid controller and a dropdown field.
     */
    private void showOperatorList(final List<MnpOperatorRef> list) {

        if (ListUtils.isEmpty(list)) {

            ViewUtils.hide(binding.operatorContainer);

        } else {

            ViewUtils.show(binding.operatorContainer);

            if (getAppConfig().isShowOperatorGridView()) {
                // Kept in a field and attached to the grid; grid selections come back through
                // onOperatorSelected.
                final OperatorController controller = operatorController = new OperatorController(list, this);
                binding.operatorGrid.setController(controller);
                ViewUtils.show(binding.operatorGrid);
                ViewUtils.hide(binding.operatorInput);
            } else {

                ViewUtils.hide(binding.operatorGrid);
                ViewUtils.show(binding.operatorInput);

                // With exactly one operator, it is filled in and selected without a dialog, and
                // the form is checked again so Continue can become enabled.
                if (list.size() == 1) {
                    MnpOperatorRef operator = list.get(0);

                    binding.operatorInput.getEditTextView().setText(operator.getOperator());

                    viewModel.selectOperator(operator);
                    updateSubmitState();
                }
            }

        }

    }

    @Override
    protected View bindView() {
        binding = MnpRequestNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    /**
     * On the OTP or confirmation page, back returns to the form and is consumed; on the form, the
     * superclass handles it.
     */
    @Override
    public boolean onBackPressed() {

        switch (currentStep) {
            case CONFIRMATION:
            case OTP:
                showFormStep();
                return true;
            default:
                return super.onBackPressed();
        }
    }

    /**
     * Same as applyOwnOperatorLogo; both load into the confirmation logo after a builder runs
     * through addDisposableCallableSkipErrorMainThread.
     */
    private void applyOperatorLogo(GlideRequestBuilder<?> o) throws Exception {
        o.into(binding.confirmationLayout.ivOperatorLogo);
    }

    /**
     * Builds the logo request from the selected operator's id; showSelectedOperator calls it only
     * after checking that an operator is selected.
     */
    private GlideRequestBuilder<?> buildOwnOperatorLogo() throws Exception {
        return GlideProvider.getGlide(requireContext()).load(ThemeImageResolver.getOperatorLogoUrl(viewModel.getSelectedOperator().getId()));
    }

    private void applyOwnOperatorLogo(GlideRequestBuilder<?> o) throws Exception {
        o.into(binding.confirmationLayout.ivOperatorLogo);
    }

    /**
     * Uses the operator id from the fee details rather than the selected operator.
     */
    private GlideRequestBuilder<?> buildOperatorLogo(final MnpOperatorFee operatorDetail) throws Exception {
        return GlideProvider.getGlide(requireContext()).load(ThemeImageResolver.getOperatorLogoUrl(operatorDetail.getOperatorId()));
    }

    /**
     * Every change to the number checks the form again, which also updates the builder when the
     * form is valid.
     */
    private void onNumberChanged(CharSequence c) throws Exception {
        updateSubmitState();
    }

    /**
     * The IME action drops focus from the field and checks the form again.
     */
    private void onNumberEditorAction(Integer id) throws Exception {
        ViewUtils.clearFocus(binding.numberInput);
        updateSubmitState();
    }

    private void onSecondNumberChanged(CharSequence c) throws Exception {
        updateSubmitState();
    }

    private void onSecondNumberEditorAction(Integer id) throws Exception {
        ViewUtils.clearFocus(binding.contactNumberInput);
        updateSubmitState();
    }

    /**
     * Opens the list dialog built from the view model's operator names.
     */
    private void onOperatorClick(View v) throws Exception {
        showOperatorDialog();
    }

    /**
     * Clears the operator field's error as soon as its text changes, for example after a pick.
     */
    private void clearOperatorError(CharSequence c) throws Exception {
        binding.operatorInput.getEditTextView().setError(null);
    }

    /**
     * Sets the flag before showing the picker so the shared callback updates the main country
     * field.
     */
    private void onMainCountryClick(View v) throws Exception {
        pickingMainCountry = true;
        CountryPickerDialogFragment.newInstance().setListener(this).show(getChildFragmentManager(), CountryPickerDialogFragment.TAG);
    }

    /**
     * Clears the flag so the pick goes to the contact country field.
     */
    private void onSecondCountryClick(View v) throws Exception {
        pickingMainCountry = false;
        CountryPickerDialogFragment.newInstance().setListener(this).show(getChildFragmentManager(), CountryPickerDialogFragment.TAG);
    }

    private void onFirstCheckChanged(Boolean b) throws Exception {
        updateSubmitState();
    }

    private void onSecondCheckChanged(Boolean b) throws Exception {
        updateSubmitState();
    }

    private void onConfirmClick(View v) throws Exception {
        submitMnp();
    }

    /**
     * Requests a new code only; the countdown restarts when the view model posts otpSent.
     */
    private void onResendClick(View v) throws Exception {
        requestOtp();
    }

    /**
     * Sign-up submits the MNP request with the code directly. Other flows first verify the code,
     * and the result arrives through otpVerified.
     */
    private void onOtpSubmitClick(View v) throws Exception {
        if (onboardingType == OnboardingStep.OnboardingSignUp) {
            submitMnpRequest(true);
        } else {
            sendOtpRequest();
        }
    }

    /**
     * Verify is enabled only at exactly six characters; for example, five characters keep it
     * disabled.
     */
    private void onOtpChanged(CharSequence c) throws Exception {
        resetOtpError();
        binding.otpLayout.btnVerify.setEnabled(c.length() == 6);
    }

    /**
     * The agreement checkbox alone controls the confirmation submit button.
     */
    private void onSecondCheckToggled(Boolean b) throws Exception {
        binding.confirmationLayout.btnSubmit.setEnabled(b);
    }

    /**
     * Submits without OTP confirmation; submitMnpRequest still puts the code in the bundle when
     * sign-up or the OTP flow applies.
     */
    private void onSubmitWithoutOtpClick(View v) throws Exception {
        submitMnpRequest(false);
    }

    /**
     * The dialog index `which` is used to read from getOperators, so getOperatorNames must list
     * the operators in the same order.
     */
    private void onOperatorPicked(DialogInterface dialog, int which) {

        if (ListUtils.isEmpty(viewModel.getOperators())) return;

        MnpOperatorRef operator = viewModel.getOperators().get(which);
        binding.operatorInput.getEditTextView().setText(operator.getOperator());
        viewModel.selectOperator(operator);

        updateSubmitState();

    }

    /**
     * The customer number and the "add sim with email" value are stored only when primaryNumber is
     * non-empty; otherwise readArguments leaves customerNumber null.
     */
    public static MnpOnboardingFragment newInstance(final OnboardingStep type, final String primaryNumber, final String currentNumber) {

        final Bundle bundle = new Bundle();
        bundle.putSerializable("arg.onboarding.type", type);

        if (primaryNumber != null && !TextUtils.isEmpty(primaryNumber)) {
            bundle.putString("arg.add.sim.with.email", primaryNumber);
            bundle.putString("arg.customer.number", currentNumber);
        }

        MnpOnboardingFragment fragment = new MnpOnboardingFragment();
        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * Each observer factory simply forwards the emitted value to its handler.
     */
    private Observer<Long> createResendObserver() {
        return timeLeft -> updateResendCountdown(timeLeft);
    }

    private Observer<Boolean> createContinueObserver() {
        return result -> handleContinueResult(result);
    }

    private Observer<List<MnpOperatorRef>> createOperatorListObserver() {
        return list -> showOperatorList(list);
    }

    /**
     * The bundle is built only from a valid form. With the OTP flow enabled, this click requests a
     * code; otherwise it fetches the number details.
     */
    private void submitMnp() {
        // Keeps the snapshot in bundleInfo because handleNumberDetailsResult later reads its MNP
        // number.
        if (validateForm()) {
            bundleInfo = getBundleBuilder().build();
            if (getAppConfig().isEnableMnpOtpFlow()) {
                requestOtp();
            } else {
                viewModel.fetchNumberDetails(bundleInfo.getMnpNumber());
            }
        }
    }

    /**
     * Builds from the builder's current contents without running validateForm again, so a resend
     * uses the number from the last valid check.
     */
    private void requestOtp() {
        MNPBundleInfo bundleInfo = getBundleBuilder().build();
        viewModel.requestOtp(bundleInfo.getMnpNumber(), onboardingType == OnboardingStep.OnboardingSignUp ? getAppConfig().getOtpFlowType().getSignUpFlow() : getAppConfig().getOtpFlowType().getDefaultFlow());
    }

    /**
     * Hides the error label and sets the OTP line back to the primary text color.
     */
    private void resetOtpError() {
        ViewUtils.hide(binding.otpLayout.tvOtpError);
        binding.otpLayout.otpView.setLineColor(getResources().getColor(R.color.color_text_primary));
    }

    /**
     * Builds the terms text: a label, a space, then the legal link in the interactive color.
     * LinkMovementMethod is needed so the ClickableSpan receives taps inside the checkbox.
     */
    private void setupTermsText() {
        SpannedTextBuilder st = new SpannedTextBuilder()
            .appendString(getString(R.string.scr_1310_a_lbl_terms))
            .appendString(" ")
            .openSpan(new ForegroundColorSpan(ContextCompat.getColor(getHolderActivity(), R.color.color_text_interactive_primary)))
            .openSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivity(LegalStuffActivity.createIntent(getHolderActivity()));
                }
            })
            .appendString(getString(R.string.scr_1310_a_action_legal_stuff));

        binding.cbTerms.setText(st.build());
        binding.cbTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Does nothing when no operator is selected; the logo loads asynchronously while the number
     * and "from operator" text are set right away.
     */
    private void showSelectedOperator() {
        if (viewModel.getSelectedOperator() == null) return;

        viewModel.addDisposableCallableSkipErrorMainThread(this::buildOwnOperatorLogo, this::applyOwnOperatorLogo);

        binding.confirmationLayout.tvNumber.setText(ViewUtils.getInputText(binding.numberInput));
        binding.confirmationLayout.tvFromTo.setText(String.format(getString(R.string.scr_1312_lbl_from_operator_to), viewModel.getSelectedOperator().getOperator()));
    }

    /**
     * Sets the title, the two country flags, the terms text and the contact field's visibility,
     * then routes every widget event through the view model.
     */
    private void setupView() {

        uiHelper = new UiUtils();
        if (onboardingType == OnboardingStep.OnboardingSignUp)
            setTitle(R.string.scr_1312_header);
        else
            setTitle(R.string.scr_1310_a_lbl_header_title);

        showCountryFlag(binding.countryCodeInput.getEditTextView(), mainCountry);
        showCountryFlag(binding.contactCountryCodeInput.getEditTextView(), secondCountry);

        setupTermsText();

        // Focus is posted with a 200 ms delay; by then the view may be gone, which focusOtpField
        // allows for.
        binding.otpLayout.otpView.postDelayed(this::focusOtpField, 200);

        binding.otpLayout.otpView.setOtpCompletionListener(this);

        ViewUtils.setVisible(binding.contactNumberContainer, isContactNumberEntryShown());

        //Number
        viewModel.addTextWatcherNoFilterSkipInitial(binding.numberInput.getEditTextView(), this::onNumberChanged);
        // Skip-initial watchers do not react to the fields' first value; the editor actions end
        // editing and check the form.
        viewModel.addEditorAction(binding.numberInput.getEditTextView(), this::onNumberEditorAction);

        //Second Number
        viewModel.addTextWatcherNoFilterSkipInitial(binding.contactNumberInput.getEditTextView(), this::onSecondNumberChanged);
        viewModel.addEditorAction(binding.contactNumberInput.getEditTextView(), this::onSecondNumberEditorAction);

        //Operator list
        viewModel.addRxClick(binding.operatorInput, this::onOperatorClick);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.operatorInput.getEditTextView(), this::clearOperatorError);

        //Country Code
        viewModel.addRxClick(binding.countryCodeInput, this::onMainCountryClick);
        viewModel.addRxClick(binding.contactCountryCodeInput, this::onSecondCountryClick);

        viewModel.addRxCompoundButton(binding.cbConsent, this::onFirstCheckChanged);
        viewModel.addRxCompoundButton(binding.cbTerms, this::onSecondCheckChanged);

        viewModel.addRxClick(binding.btnContinue, this::onConfirmClick);

        viewModel.addRxClick(binding.otpLayout.btnResend, this::onResendClick);
        viewModel.addRxClick(binding.otpLayout.btnVerify, this::onOtpSubmitClick);
        // Registered with the non-skip-initial variant, unlike the form fields.
        viewModel.addTextWatcherNoFilter(binding.otpLayout.otpView, this::onOtpChanged);

        viewModel.addRxCompoundButton(binding.confirmationLayout.cbAgree, this::onSecondCheckToggled);
        viewModel.addRxClick(binding.confirmationLayout.btnSubmit, this::onSubmitWithoutOtpClick);

    }

    /**
     * Attaches every LiveData observer to the view lifecycle; operators load only when the config
     * shows the operator list.
     */
    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, MnpViewModel.class);

        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());

        viewModel.getOtpSent().observe(getViewLifecycleOwner(), createOtpSentObserver());

        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());

        viewModel.getOperatorList().observe(getViewLifecycleOwner(), createOperatorListObserver());

        viewModel.getMnpResult().observe(getViewLifecycleOwner(), createContinueObserver());

        viewModel.getCountdown().observe(getViewLifecycleOwner(), createResendObserver());

        viewModel.getOtpVerified().observe(getViewLifecycleOwner(), createNumberDetailsObserver());

        viewModel.getOperatorDetail().observe(getViewLifecycleOwner(), createOperatorFeeObserver());

        // The same config flag makes validateForm require a selected operator, so hiding the list
        // also removes that requirement.
        if (getAppConfig().isShowOperationListMnp()) {
            viewModel.loadOperators();
        } else {
            ViewUtils.hide(binding.operatorContainer);
        }

    }


    /**
     * A null fee leaves the page unchanged. The attention and info texts show English then Arabic;
     * the agreement text shows Arabic then English.
     */
    private void showOperatorSummary(final MnpOperatorFee operationDetail) {

        if (operationDetail == null) return;

        // Texts are shown in both English and Arabic at once
        String title = StringResolver.getString(new Locale("en"), R.string.scr_1312_lbl_attention, holderActivity.getApplicationContext()) + " / " +
                StringResolver.getString(new Locale("ar"), R.string.scr_1312_lbl_attention, holderActivity.getApplicationContext());
        binding.confirmationLayout.tvAttention.setText(title);

        String info = StringResolver.getString(new Locale("en"), R.string.scr_1312_lbl_info, holderActivity.getApplicationContext()) + "\n\n" +
                StringResolver.getString(new Locale("ar"), R.string.scr_1312_lbl_info, holderActivity.getApplicationContext());
        binding.confirmationLayout.tvInfo.setText(info);

        String bindingUntil = StringResolver.getString(new Locale("ar"), R.string.scr_1312_lbl_agree, holderActivity.getApplicationContext()) + " / " +
                StringResolver.getString(new Locale("en"), R.string.scr_1312_lbl_agree, holderActivity.getApplicationContext());
        binding.confirmationLayout.cbAgree.setText(bindingUntil);

        binding.confirmationLayout.tvOperatorName.setText(operationDetail.getOperatorName());
        binding.confirmationLayout.tvNumber.setText(ViewUtils.getInputText(binding.numberInput));
        binding.confirmationLayout.tvFromTo.setText(String.format(getString(R.string.scr_1312_lbl_from_operator_to), operationDetail.getOperatorName()));

        // The logo builder captures operationDetail, so the request uses this fee's operator even
        // if another fee arrives later.
        viewModel.addDisposableCallableSkipErrorMainThread(() -> buildOperatorLogo(operationDetail), this::applyOperatorLogo);

        // A zero amount hides the amount row; for example, 0.0 is hidden and 25.5 is formatted
        // into the amount string.
        if (operationDetail.getAmount().doubleValue() == 0.0) {
            ViewUtils.hide(binding.confirmationLayout.tvAmount);
        } else {
            ViewUtils.show(binding.confirmationLayout.tvAmount);
            binding.confirmationLayout.tvAmount.setText(String.format(getString(R.string.src_1312_cb_lbl_amount_from), operationDetail.getAmount()));
        }

    }

    protected Observer<MnpOperatorFee> createOperatorFeeObserver() {
        return detail -> showOperatorDetails(detail);
    }

    /**
     * Grid callback; selects the operator and checks the form again, the same as a dialog pick.
     */
    @Override
    public void onOperatorSelected(MnpOperatorRef operator) {
        viewModel.selectOperator(operator);
        updateSubmitState();
    }

    /**
     * Writes the retrieved message into the OTP field, which triggers onOtpChanged and its length
     * check.
     */
    @Override
    public void onSmsReceived(final String message) {

        binding.otpLayout.otpView.setText(message);

    }

    protected Observer<Boolean> createNumberDetailsObserver() {
        return result -> handleNumberDetailsResult(result);
    }

    protected Observer<Response<Void>> createOtpSentObserver() {
        return response -> handleOtpSent(response);
    }

    /**
     * Overrides the base error observer so every error goes to handleOtpError.
     */
    @Override
    protected Observer<ApiException2> observerError() {
        return error -> handleOtpError(error);
    }

    /**
     * Completing the code only hides the keyboard; verification still needs the Verify button.
     */
    @Override
    public void onOtpCompleted(String receiverNumber) {
        hideKeyboard();
    }

    /**
     * Uses pickingMainCountry to decide whether the main or the contact country changes.
     */
    @Override
    public void onCountryPicked(Country country) {
        if (pickingMainCountry) {
            mainCountry = country;
            showCountryFlag(binding.countryCodeInput.getEditTextView(), country);
        } else {
            secondCountry = country;
            showCountryFlag(binding.contactCountryCodeInput.getEditTextView(), secondCountry);
        }
    }

    /**
     * Ignores a null field or country. It stores the flag resource on the country, draws the flag
     * at the start and an arrow at the end, and writes the dial code after one space.
     */
    private void showCountryFlag(EditText editText, Country countryInfo) {

        if (editText == null || countryInfo == null) {
            return;
        }

        countryInfo.setFlag(CountryUtils.getFlagResId(requireContext(), countryInfo.getCode()));

        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            countryInfo.getFlagSmallDrawable(requireContext()),
            null,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down),
            null);
        editText.setText(String.format(" %s", countryInfo.getDialCode()));

    }

    /**
     * Runs from a delayed post, so it checks binding and the field before requesting focus and
     * opening the keyboard.
     */
    private void focusOtpField() {
        if (binding != null) {
            final View field = binding.otpLayout.otpView;
            if (field != null) {
                field.requestFocus();
                KeyboardUtils.showKeyboard(getBaseActivity(), binding.otpLayout.otpView);
            }
        }
    }

    /**
     * Clears old errors, then checks in order: main number, contact number, operator and both
     * checkboxes; it stops at the first failure. Only a full pass writes the contact and MNP
     * numbers into the builder.
     */
    private boolean validateForm() {

        // The operator field's error is cleared only when the dropdown is used instead of the
        // grid.
        binding.numberInput.setError(null);
        if (!getAppConfig().isShowOperatorGridView())
            binding.operatorInput.setError(null);

        if (!PhoneNumberUtils2.isValidNumber(ViewUtils.getInputText(binding.numberInput), mainCountry.getCode())) {
            binding.numberInput.setError("");
            return false;
        }

        binding.contactNumberInput.setError(null);
        if (isContactNumberEntryShown() && !PhoneNumberUtils2.isValidNumber(ViewUtils.getInputText(binding.contactNumberInput), secondCountry.getCode())) {
            binding.contactNumberInput.setError("");
            return false;
        }

        // Fails without marking any field.
        if (getAppConfig().isShowOperationListMnp() && viewModel.getSelectedOperator() == null) return false;

        if (binding.cbConsent.isChecked() && binding.cbTerms.isChecked()) {

            if (isContactNumberEntryShown()) {
                // The contact number joins the code without '+' to the raw field text; unlike the
                // MNP number, its digits are not passed through normalizeDigits.
                getBundleBuilder().setContactNumber(ViewUtils.getInputText(binding.contactCountryCodeInput).replace("+", "") + ViewUtils.getInputText(binding.contactNumberInput));
            } else {
                // With no visible contact entry, the customer number from the arguments is used,
                // or "" when it is null or empty.
                getBundleBuilder().setContactNumber(TextUtils.isEmpty(customerNumber) ? "" : customerNumber);
            }

            // Same construction as in sendOtpRequest, so the number sent for the OTP matches the
            // number verified.
            getBundleBuilder().setMnpNumber(ViewUtils.getInputText(binding.countryCodeInput).replace("+", "") + ViewUtils.normalizeDigits(ViewUtils.getInputText(binding.numberInput)));

            return true;

        } else
            return false;

    }

    private void showOperatorDialog() {
        showListDialog(viewModel.getOperatorNames(), this::onOperatorPicked);
    }

    /**
     * A null list opens no dialog; the cancel button only dismisses it.
     */
    private void showListDialog(String[] list, DialogInterface.OnClickListener listener) {

        if (list == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.VirginAlertDialogTheme);
        builder.setItems(list, listener);
        builder.setNegativeButton(getString(R.string.general_action_cancel), null);
        builder.show();

    }

    /**
     * Colors the OTP line with the error color, shows the error label and stops the resend
     * countdown.
     */
    private void showOtpMismatch() {
        binding.otpLayout.otpView.setLineColor(getResources().getColor(R.color.color_text_status_error_primary));
        ViewUtils.show(binding.otpLayout.tvOtpError);
        viewModel.cancelCountdown();
    }

    /**
     * Missing arguments or a missing type show a general error and leave onboardingType null;
     * onViewCreated still goes on to set up the view.
     */
    private void readArguments() {

        if (getArguments() == null || getArguments().getSerializable("arg.onboarding.type") == null) {
            showGeneralError();
            return;
        }

        onboardingType = (OnboardingStep) getArguments().getSerializable("arg.onboarding.type");

        if (getArguments().containsKey("arg.add.sim.with.email")) {
            addSimEmail = getArguments().getString("arg.add.sim.with.email");
        }

        // Null when newInstance received no primary number.
        customerNumber = getArguments().getString("arg.customer.number");

    }

    /**
     * Runs the full validation, with its builder updates, on every relevant input change.
     */
    private void updateSubmitState() {
        binding.btnContinue.setEnabled(validateForm());
    }

    /**
     * Switches to page 2 with the same animations as showFormStep, sets the title and logs the
     * confirmation screen.
     */
    private void showConfirmationStep() {

        if (currentStep == Step.CONFIRMATION) return;
        binding.viewFlipper.setInAnimation(getContext(), R.anim.enter_left);
        binding.viewFlipper.setOutAnimation(getContext(), R.anim.exit_right);
        binding.viewFlipper.setDisplayedChild(2);
        currentStep = Step.CONFIRMATION;

        if (onboardingType == OnboardingStep.OnboardingSignUp)
            setTitle(R.string.scr_1312_header);
        else
            setTitle(R.string.scr_1310_a_lbl_header_title);

        FlowState.setScreen(AppScreen.MNP_CONFIRMATION);
        FlowState.logCurrentEvent();
    }

    /**
     * Completes the builder. The email is set only for Family. The operator id comes from the
     * selection when the list is shown, otherwise from the latest fee details. The OTP is set for
     * sign-up or when the OTP flow is on. Sign-up uses the Regular process and every other type
     * uses Family.
     */
    private void submitMnpRequest(boolean withOTPConfirmation) {

        MNPBundleInfo info = getBundleBuilder()
                .setEmail(onboardingType == OnboardingStep.OnboardingFamily ? addSimEmail : "")
                .setOperatorId(getAppConfig().isShowOperationListMnp() ? viewModel.getSelectedOperator().getId() : viewModel.getOperatorDetail().getValue().getOperatorId())
                .setOtp((onboardingType == OnboardingStep.OnboardingSignUp || getAppConfig().isEnableMnpOtpFlow()) ? ViewUtils.normalizeDigits(ViewUtils.getText(binding.otpLayout.otpView)) : "")
                .setProcess(onboardingType == OnboardingStep.OnboardingSignUp ? MnpProcess.Regular : MnpProcess.Family)
                .build();

        // The OTP path also passes the app config to the view model; the other path sends only the
        // bundle and type.
        if (withOTPConfirmation) {
            viewModel.submitMnpWithOtp(info, onboardingType, getAppConfig());
        } else {
            viewModel.submitMnp(info, onboardingType);
        }
    }

    /**
     * Marks the number-transfer screen as current each time the fragment starts.
     */
    @Override
    public void onStart() {

        super.onStart();

        FlowState.setScreen(AppScreen.MNP_TRANSFERING_NUMBER);

    }

    /**
     * Arguments, then the view model, then the views: setupView needs both onboardingType and
     * viewModel.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArguments();
        setupViewModel();
        setupView();

        setStatusBarColor(R.color.color_background_primary);

    }

    /**
     * The SMS listener is active only while resumed; onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        SmsRetrieverHelper.startListening(getContext(), this::onSmsReceived);
    }

    @Override
    public void onPause() {
        super.onPause();
        SmsRetrieverHelper.stopListening(getContext());
    }

}
