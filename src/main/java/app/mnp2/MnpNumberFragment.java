/*
 * Drives a three-step number-porting flow inside one view flipper: a form for the number, operator
 * and optional contact phone, an OTP entry step, and a confirmation step showing operator fee
 * details. setupView wires user actions to view-model helpers, and the view model's live data
 * moves the screen forward: an OTP response opens the OTP step and an operator-fee value opens
 * confirmation. A single lazily created MNPBundleInfo builder collects the number, operator id,
 * contact number, OTP and process across steps and is built for each request. currentStep mirrors
 * the flipper's child and drives back navigation. When EndpointConfig.isDebugLogging() is true,
 * the form uses the kuwaitGroup views and checkboxes and skips the OTP request.
 */
package app.mnp2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.binding.FragmentMnpRequestBinding;
import ui.countrypicker.CountryPickerDialogFragment;
import app.payment.ui.VirginFragment2;
import onboarding.OnboardingStep;
import process.MnpProcess;
import app.analytics.event.AppScreen;
import app.events.SmsRetrieverHelper;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.mnp.MnpOperatorFee;
import sa.dalnevan.vm.model.mnp.MnpOperatorRef;
import sa.dalnevan.vm.ui.mnp.model.MNPBundleInfo;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import viewmodel.MnpViewModel;

public class MnpNumberFragment extends VirginFragment2
        implements CountryPickerDialogFragment.CountryPickedListener, SmsRetrieverHelper.OtpListener {

    /**
     * Read from the arguments in onViewCreated; it picks the OTP flow type and the process sent
     * with the OTP.
     */
    private OnboardingStep onboardingType;
    private FragmentMnpRequestBinding binding;
    /**
     * Accumulates request fields across steps; it is created on first use by getBundleInfoBuilder,
     * so read it only through that method.
     */
    private MNPBundleInfo.Builder bundleInfoBuilder;
    /**
     * Set to the default country in onViewCreated and replaced by the picker; its code is the
     * region used to convert the contact number to E.164.
     */
    private Country selectedCountry = null;
    private MnpViewModel viewModel;
    /**
     * Tracks which flipper child is shown: FORM is child 0, OTP is child 1 reached by showNext,
     * and CONFIRMATION is child 2.
     */
    private Step currentStep = Step.FORM;

    // views

    private void onSubmitClick(View view) throws Exception {
        // Wired only in the isDebugLogging branch of setupView, to the confirmation step's submit
        // button.
        submitOperatorSelection();
    }

    private void onNumberChanged(CharSequence charSequence) throws Exception {
        // Runs on every edit after the initial value; the right-hand icon shows only when the
        // normalized, trimmed number is valid for the default country, and any earlier error is
        // cleared.
        final boolean valid = PhoneNumberUtils2.isValidDefaultCountry(
                ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.mobileNumberLayout.getEditTextView()))
        );

        binding.mobileNumberLayout.getEditTextView().setVisibilityRightIcon(valid);
        binding.mobileNumberLayout.getEditTextView().setError(null);
    }

    private void onNumberEditorAction(Integer integer) throws Exception {
        ViewUtils.clearFocusAndHideKeyboard(binding.mobileNumberLayout);

        // In the non-debug layout, finishing the number takes the user straight to the operator
        // selection dialog.
        if (!EndpointConfig.isDebugLogging()) {
            showCountryPicker();
        }
    }

    private void onOperatorPickClick(View view) throws Exception {
        // Opens the country picker for the contact number's dial code; the choice comes back
        // through onCountryPicked.
        CountryPickerDialogFragment
                .newInstance()
                .setListener(this)
                .show(getHolderActivity2().getSupportFragmentManager(), CountryPickerDialogFragment.TAG);
    }

    private void onOperatorSelected(DialogInterface dialog, int position) {
        // Without a loaded operator list there is nothing to index, so the tap is ignored.
        if (ListUtils.isEmpty(viewModel.getOperators())) {
            return;
        }

        // position is the row tapped in the dialog built from getOperatorNames and is used as an
        // index into getOperators, so both lists must keep the same order and length.
        MnpOperatorRef operatorRef = viewModel.getOperators().get(position);
        binding.operatorLayout.getEditTextView().setText(operatorRef.getOperator());
        getBundleInfoBuilder().setOperatorId(operatorRef.getId());
    }

    public static MnpNumberFragment newInstance(OnboardingStep onboardingStep) {
        final Bundle bundle = new Bundle();
        // The key read back in onViewCreated; if the value is missing there, a general error is
        // shown instead of the form.
        bundle.putSerializable("arg.onboarding.type", onboardingStep);
        MnpNumberFragment fragment = new MnpNumberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startVerification() {
        // Invalid input stops here; validateInputs has already marked the field, and on success it
        // has stored the number in the builder.
        if (validateInputs()) {
            final MNPBundleInfo info = getBundleInfoBuilder().build();

            // The debug-logging path submits the number with no OTP; the other path requests an
            // OTP whose flow type depends on whether the onboarding step is sign-up.
            if (EndpointConfig.isDebugLogging()) {
                viewModel.submitNumberDirectly(info.getMnpNumber());
            } else {
                viewModel.requestOtp(
                        info.getMnpNumber(),
                        onboardingType == OnboardingStep.OnboardingSignUp ?
                                getBusinessConfig2().getOtpFlowType().getSignUpFlow() : getBusinessConfig2().getOtpFlowType().getDefaultFlow()
                );
            }
        }
    }

    private void resendOtp() {
        // Builds from the stored builder without validating again, so it resends to the number
        // saved by the last successful validateInputs.
        MNPBundleInfo info = getBundleInfoBuilder().build();
        viewModel.requestOtp(
                info.getMnpNumber(),
                onboardingType == OnboardingStep.OnboardingSignUp ?
                        getBusinessConfig2().getOtpFlowType().getSignUpFlow() : getBusinessConfig2().getOtpFlowType().getDefaultFlow()
        );
    }

    private void bindOperatorDetails(@Nullable MnpOperatorFee operatorFee) {
        // With no fee there is nothing to show, so the confirmation texts stay unchanged.
        if (operatorFee == null) {
            return;
        }

        // Each label is built from both locales' resources whatever the app language; the
        // attention label puts English first and Arabic second, joined by a slash.
        String textEnglish = LocaleStrings.getLocalizedString(new Locale("en"), R.string.scr_1312_lbl_attention, holderActivity.getApplicationContext());
        String textArabic = LocaleStrings.getLocalizedString(new Locale("ar"), R.string.scr_1312_lbl_attention, holderActivity.getApplicationContext());
        binding.confirmationBinding.attentionText.setText(textEnglish + " / " + textArabic);

        String infoTextEnglish = LocaleStrings.getLocalizedString(new Locale("en"), R.string.scr_1312_lbl_info, holderActivity.getApplicationContext());
        String infoTextArabic = LocaleStrings.getLocalizedString(new Locale("ar"), R.string.scr_1312_lbl_info, holderActivity.getApplicationContext());
        // The two info paragraphs are separated by a blank line rather than a slash.
        binding.confirmationBinding.infoText.setText(infoTextEnglish + "\n\n" + infoTextArabic);

        String agreeTextArabic = LocaleStrings.getLocalizedString(new Locale("ar"), R.string.scr_1312_lbl_agree, holderActivity.getApplicationContext());
        String agreeTextEnglish = LocaleStrings.getLocalizedString(new Locale("en"), R.string.scr_1312_lbl_agree, holderActivity.getApplicationContext());
        // The agree label puts the Arabic text first, unlike the two labels above.
        binding.confirmationBinding.agreeCheck.setText(agreeTextArabic + " / " + agreeTextEnglish);

        binding.confirmationBinding.operatorNameText.setText(operatorFee.getOperatorName());
        binding.confirmationBinding.mobileNumberText.setText(ViewUtils.getTextTrimmed(binding.mobileNumberLayout.getEditTextView()));

        binding.confirmationBinding.operatorChangeText.setText(
                String.format(
                        getString(R.string.scr_1312_lbl_from_operator_to),
                        operatorFee.getOperatorName()
                )
        );

        // A zero fee hides the amount line; e.g. an amount of 0.00 gives doubleValue 0 and hides
        // the view, while 15 shows the formatted amount.
        if (operatorFee.getAmount().doubleValue() == 0){
            ViewUtils.hide(binding.confirmationBinding.amountText);
        }else{
            ViewUtils.show(binding.confirmationBinding.amountText);
            binding.confirmationBinding.amountText.setText(
                    String.format(
                            getString(R.string.src_1312_cb_lbl_amount_from),
                            operatorFee.getAmount()
                    )
            );
        }
    }

    private void updateCountryFlag() {
        // countryLayout may be absent from the binding and selectedCountry may not be set yet;
        // either case skips the update.
        if (binding.countryLayout != null && selectedCountry != null) {
            // Stores the flag resource on the Country before asking it for the small flag
            // drawable.
            selectedCountry.setFlag(
                    CountryUtils.getFlagResId(getHolderActivity2(), selectedCountry.getCode())
            );

            binding.countryLayout.getEditTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                    selectedCountry.getFlagSmallDrawable(getHolderActivity2()),
                    null,
                    ContextCompat.getDrawable(getHolderActivity2(), R.drawable.ic_arrow_down),
                    null
            );
            // The format adds a leading space, so a dial code "+44" is shown as " +44".
            binding.countryLayout.getEditTextView().setText(String.format(" %s", selectedCountry.getDialCode()));
        }
    }

    private void showCountryPicker() {
        // Shows the operator names in a selection dialog; a tap goes to onOperatorSelected.
        showSelectionDialog(viewModel.getOperatorNames(), this::onOperatorSelected);
    }

    private void submitOperatorSelection() {
        // The confirmation submit clears the contact number and OTP, forces the Regular process,
        // and takes the operator id from the view model's latest fee value rather than from the
        // form's selection.
        final MNPBundleInfo info = getBundleInfoBuilder()
                .setContactNumber("")
                .setOperatorId(viewModel.getOperatorFee().getValue().getOperatorId())
                .setOtp("")
                .setProcess(MnpProcess.Regular)
                .build();

        viewModel.submitMnpRequest(info, onboardingType, getBusinessConfig2());
    }

    private void submitOtp() {
        binding.otpInsertBinding.otpInput.setError(null);

        // The OTP must be exactly six characters after trimming; the check runs on the raw text
        // before digits are normalized, and an empty error string marks the field without a
        // message.
        if (ViewUtils.getTextTrimmed(binding.otpInsertBinding.otpInput).length() != 6) {
            binding.otpInsertBinding.otpInput.setError("");
            return;
        }

        // Sign-up sends the Regular process and any other onboarding step sends Family; the number
        // and contact stored during validation are reused.
        final MNPBundleInfo info = getBundleInfoBuilder()
                .setOtp(
                        ViewUtils.normalizeDigits(
                                ViewUtils.getTextTrimmed(binding.otpInsertBinding.otpInput)
                        )
                )
                .setProcess(onboardingType == OnboardingStep.OnboardingSignUp ? MnpProcess.Regular : MnpProcess.Family)
                .build();

        viewModel.submitMnpRequest(info, onboardingType, getBusinessConfig2());
    }

    private boolean validateInputs() {
        // Old errors are cleared first so that only the current checks leave marks.
        binding.mobileNumberLayout.getEditTextView().setError(null);
        binding.operatorLayout.getEditTextView().setError(null);

        final String mnpNumber = ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(
                binding.mobileNumberLayout.getEditTextView()
        ));

        // A number that is not valid for the default country stops validation before the
        // branch-specific checks.
        if (!PhoneNumberUtils2.isValidDefaultCountry(mnpNumber)) {
            binding.mobileNumberLayout.getEditTextView().setError("");
            return false;
        }

        if (EndpointConfig.isDebugLogging()) {
            // In the debug-logging layout both checkboxes must be ticked; if either is not, this
            // returns false without setting any error.
            if (!binding.kuwaitIdCheck.isChecked() || !binding.termsCheck.isChecked()) {
                return false;
            }

            getBundleInfoBuilder().setMnpNumber(mnpNumber);

        } else {
            // Otherwise an operator is required, either chosen from the dialog or preselected when
            // only one is listed.
            if (TextUtils.isEmpty(binding.operatorLayout.getText())) {
                binding.operatorLayout.getEditTextView().setError(getString(R.string.error_field_required));
                return false;
            }

            getBundleInfoBuilder().setMnpNumber(ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(
                    binding.mobileNumberLayout.getEditTextView()
            )));

            // A non-empty contact number is converted to E.164 with the selected country's code.
            // If the conversion returns null, the builder keeps whatever contact number it held
            // and validation still passes. An empty field sets the contact number to an empty
            // string.
            if (!TextUtils.isEmpty(binding.additionalPhoneLayout.getText())){
                final String sanitizedContactNumber = PhoneNumberUtils2.toE164(
                        ViewUtils.getTextTrimmed(binding.additionalPhoneLayout.getEditTextView()),
                        selectedCountry.getCode()
                );

                if (sanitizedContactNumber != null){
                    getBundleInfoBuilder().setContactNumber(sanitizedContactNumber);
                }
            }else{
                getBundleInfoBuilder().setContactNumber("");
            }
        }

        return true;
    }

    private void showSelectionDialog(String[] values, @Nullable DialogInterface.OnClickListener selectionListener) {
        // A null list shows no dialog.
        if (values == null) {
            return;
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                getContext(), R.style.VirginAlertDialogTheme
        );

        builderSingle.setItems(values, selectionListener);
        // Cancel has no listener, so it only dismisses the dialog.
        builderSingle.setNegativeButton(getString(R.string.general_action_cancel), null);
        builderSingle.show();
    }

    private void showConfirmationStep() {
        // The guard stops repeated fee values from replaying the animation and logging the screen
        // again.
        if (currentStep == Step.CONFIRMATION) {
            return;
        }

        binding.flipper.setInAnimation(getContext(), R.anim.enter_right);
        binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
        // Jumps straight to child 2, so the flow can reach confirmation from the form without
        // passing through the OTP child.
        binding.flipper.setDisplayedChild(2);
        currentStep = Step.CONFIRMATION;
        setTitle(R.string.scr_1312_header);
        FlowState.setScreen(AppScreen.MNP_CONFIRMATION);
        FlowState.logCurrentEvent();
    }

    private boolean goToPreviousStep() {
        // Returns false on the form so that onBackPressed falls back to the default back handling.
        if (currentStep == Step.FORM) {
            return false;
        }

        if (currentStep == Step.CONFIRMATION){
            // From confirmation it returns straight to child 0, using whatever animations were
            // last set.
            binding.flipper.setDisplayedChild(0);
            currentStep = Step.FORM;
            return true;
        }

        // Only the OTP step reaches this point; showPrevious moves from child 1 back to the form
        // with reversed animations.
        binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
        binding.flipper.setOutAnimation(getContext(), R.anim.exit_right);
        binding.flipper.showPrevious();

        //on previous & not form, only form back
        currentStep = Step.FORM;
        return true;
    }

    private void showOtpStep() {
        if (currentStep == Step.OTP) {
            return;
        }

        // showNext moves one child forward, so called from the form it lands on the OTP child.
        currentStep = Step.OTP;
        binding.flipper.setInAnimation(getContext(), R.anim.enter_right);
        binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
        binding.flipper.showNext();
        FlowState.setScreen(AppScreen.OTP);
        FlowState.logCurrentEvent();
    }

    @Override
    public void onCountryPicked(final Country country) {
        // Only the contact number's country changes; the main number is always checked against the
        // default country.
        selectedCountry = country;
        updateCountryFlag();
    }

    // observers

    protected Observer<MnpOperatorFee> createOperatorObserver() {
        return this::onOperatorLoaded;
    }

    protected Observer<Response<Void>> createOtpResponseObserver() {
        return this::onOtpSent;
    }

    private MNPBundleInfo.Builder getBundleInfoBuilder() {
        if (bundleInfoBuilder == null) {
            bundleInfoBuilder = MNPBundleInfo.builder();
        }

        return bundleInfoBuilder;
    }

    private Observer<Long> createTimerObserver() {
        return this::updateResendTimer;
    }

    private Observer<Boolean> createFlagResultObserver() {
        return this::notifyFlagResult;
    }

    private Observer<List<MnpOperatorRef>> createOperatorListObserver() {
        return this::onOperatorsListed;
    }

    private void onOperatorLoaded(final MnpOperatorFee operatorFee) {
        showConfirmationStep();
        bindOperatorDetails(operatorFee);
    }

    private void updateResendTimer(Long time) {
        // Zero re-enables the resend button with its action text; any other value disables it and
        // shows the remaining count, e.g. 30 fills the seconds string with "30".
        if (time == 0) {
            //resend button style
            binding.otpInsertBinding.resendButton.setAllCaps(true);
            binding.otpInsertBinding.resendButton.setEnabled(true);
            binding.otpInsertBinding.resendButton.setText(getString(R.string.scr_21_2_resend_action));
        } else {
            //timer style
            binding.otpInsertBinding.resendButton.setAllCaps(false);
            binding.otpInsertBinding.resendButton.setEnabled(false);
            binding.otpInsertBinding.resendButton.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(time)));
        }
    }

    private void onOtpSent(Response<Void> response) {
        // Runs on every OTP response, resends included; the step guard keeps the flipper in place
        // while the timer restarts and SMS retrieval is requested again.
        showOtpStep();
        viewModel.startResendTimer();

        SmsRetrieverHelper.requestSmsRetriever(getContext());
    }

    private void notifyFlagResult(Boolean result) {
        // Any completion emission records the same flag key.
        setFlagResult("flag.result_show_mnp_status");
    }

    private void onOperatorsListed(List<MnpOperatorRef> operators) {
        // When there is exactly one operator it is filled in and its id stored, so validateInputs
        // finds the operator field non-empty without the dialog.
        if (ListUtils.isEmpty(operators)) {
            return;
        }

        //pre select operator, if only one, display operator name
        if (operators.size() == 1) {
            MnpOperatorRef operatorRef = operators.get(0);
            binding.operatorLayout.getEditTextView().setText(operatorRef.getOperator());
            getBundleInfoBuilder().setOperatorId(operatorRef.getId());
        }
    }

    private void setupView() {
        // Shows the flag and dial code of the default country set in onViewCreated.
        updateCountryFlag();

        // The debug-logging layout also wires the consent checkbox and the confirmation submit
        // button; the other layout wires neither here.
        if (EndpointConfig.isDebugLogging()) {
            ViewUtils.show(binding.kuwaitGroup);

            viewModel.addRxCompoundButton(binding.confirmationBinding.agreeCheck, this::onConsentChanged);
            viewModel.addRxClick(binding.confirmationBinding.submitButton, this::onSubmitClick);
        } else {
            ViewUtils.show(binding.ksaGroup);
        }

        // setup form

        viewModel.addTextWatcherNoFilterSkipInitial(binding.mobileNumberLayout.getEditTextView(), this::onNumberChanged);
        viewModel.addEditorAction(binding.mobileNumberLayout.getEditTextView(), this::onNumberEditorAction);

        // countryLayout's handler opens the country picker, and operatorLayout's handler opens the
        // operator list dialog.
        viewModel.addRxClick(binding.countryLayout, this::onOperatorPickClick);
        viewModel.addRxClick(binding.operatorLayout, this::onCountryPickClick);

        viewModel.addTextWatcherNoFilterSkipInitial(binding.operatorLayout.getEditTextView(), this::onOperatorInputChanged);

        // The next button starts validation, followed by either the OTP request or direct
        // submission.
        viewModel.addRxClick(binding.nextButton, this::onVerifyClick);

        // setup otp view

        viewModel.addRxClick(binding.otpInsertBinding.resendButton, this::onResendClick);
        viewModel.addRxClick(binding.otpInsertBinding.submitButton, this::onSubmitOtpClick);
        viewModel.addEditorAction(binding.otpInsertBinding.otpInput, this::onOtpEditorAction);
    }

    private void setupViewModel() {
        // Observers use the view lifecycle owner so they stop with the view, and all of them are
        // registered before loadOperators starts the operator request.
        viewModel = getFragmentScopedViewModel(this, MnpViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getOtpResponse().observe(getViewLifecycleOwner(), createOtpResponseObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getOperatorsData().observe(getViewLifecycleOwner(), createOperatorListObserver());
        viewModel.getMnpRequestCompleted().observe(getViewLifecycleOwner(), createFlagResultObserver());
        viewModel.getResendTimer().observe(getViewLifecycleOwner(), createTimerObserver());
        viewModel.getOperatorFee().observe(getViewLifecycleOwner(), createOperatorObserver());

        viewModel.loadOperators();
    }

    // listeners

    private void onCountryPickClick(View view) throws Exception {
        showCountryPicker();
    }

    private void onOperatorInputChanged(CharSequence charSequence) throws Exception {
        binding.operatorLayout.getEditTextView().setError(null);
    }

    private void onVerifyClick(View v) throws Exception {
        startVerification();
    }

    private void onResendClick(View v) throws Exception {
        resendOtp();
    }

    private void onSubmitOtpClick(View v) throws Exception {
        submitOtp();
    }

    private void onOtpEditorAction(Integer i) throws Exception {
        submitOtp();
    }

    private void onConsentChanged(Boolean isChecked) throws Exception {
        // The submit button's enabled state follows the consent checkbox.
        binding.confirmationBinding.submitButton.setEnabled(isChecked);
    }

    @Override
    public void onSmsReceived(final String otpCode) {
        // A retrieved code only fills the field; the user still has to submit it.
        binding.otpInsertBinding.otpInput.setText(otpCode);
    }

    @Override
    protected View bindView() {
        binding = FragmentMnpRequestBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back first steps within the flow; only on the form does the host handle it.
        if (goToPreviousStep()){
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // SMS listening is limited to the resumed state and starts again in onResume.
        SmsRetrieverHelper.stopListening(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        SmsRetrieverHelper.startListening(getContext(), this::onSmsReceived);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.NUMBER_MNP);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The onboarding step is required; without it the form is never set up.
        if (getArguments() == null || getArguments().getSerializable("arg.onboarding.type") == null) {
            showGeneralError();
            return;
        }

        onboardingType = (OnboardingStep) getArguments().getSerializable("arg.onboarding.type");
        // Set before setupView, because its first call, updateCountryFlag, reads this value.
        selectedCountry = PhoneNumberUtils2.getDefaultCountry();

        // The view model must exist before setupView, which registers every listener through it.
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private enum Step {
        FORM,
        OTP,
        CONFIRMATION
    }
}
