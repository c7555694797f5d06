/*
 * Runs a two-stage phone verification screen. The user enters a phone number and sends a one-time
 * code, then types the six-character code and verifies it, after which the number and code are
 * returned as the fragment result. Text watchers keep isNumberValid and the submit button in step
 * with the inputs, and editing the number after a code was sent returns the screen to the send
 * stage. OtpViewModel makes the network calls and reports back through observed events, which
 * drive the code field, the resend timer and error display. onViewCreated must create the view
 * model in observeViewModel before bindClicks registers handlers through it.
 */
package otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.UserVerificationBinding;

import app.network.ApiException2;

import app.payment.ui.VirginFragment2;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.PhoneNumberTextWatcher;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OtpVerificationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OtpVerificationFragment extends VirginFragment2
{
    
    private String phoneNumber;
    
    private UserVerificationBinding binding;
    
    /**
     * The code captured at submit time; onOtpVerified returns this value, not whatever the field
     * holds when the response arrives.
     */
    private String otpCode;
    /**
     * The country used to validate the number; within this class only the default country is ever
     * assigned.
     */
    private Country selectedCountry = PhoneNumberUtils2.getDefaultCountry();
    /**
     * Kept current by validatePhoneNumber and showCountry, and read to decide whether the submit
     * button is enabled.
     */
    protected boolean isNumberValid;
    private PhoneNumberTextWatcher phoneFormatter;
    /**
     * Length of the resend lockout in seconds; startResendTimer turns it into 30000 ms.
     */
    int resendDelaySeconds = 30;
    private CountDownTimer resendTimer;
    private OtpViewModel viewModel;
    
    private void onSubmitClicked(View view) throws Exception
    {
        otpCode = binding.etCode.getEditTextView().getText().toString().trim();
        String phoneNumber = binding.etPhoneNumber.getText().toString().trim();
        // Exactly six characters means a code is ready to verify. Any other length, including an
        // empty or hidden code field, sends a new code to the number instead.
        if (otpCode.length() == 6)
        {
            // verify code
            viewModel.verifyOtp(phoneNumber, otpCode, getBusinessConfig2().getOtpFlowType().getValue());
        }
        else
        {
            // send code to number
            
            viewModel.sendOtp(phoneNumber, getBusinessConfig2().getOtpFlowType().getValue());
        }
    }
    
    private void onOtpSent(retrofit2.Response<Void> voidResponse)
    {
        // Moves to the code stage. The resend icon stays disabled until the timer finishes, and
        // the button stays disabled until onOtpTextChanged sees six characters.
        ViewUtils.show(binding.etCode);
        binding.etCode.getImageChecked().setEnabled(false);
        startResendTimer();
        binding.btnSendVerification.setEnabled(false);
        binding.etCode.getEditTextView().requestFocus();
        binding.btnSendVerification.setText(getString(R.string.scr_5351_b_verify_verification_code));
    }
    
    private void onOtpVerified(retrofit2.Response<Void> voidResponse)
    {
        Bundle result = new Bundle();
        result.putString("arg_otp_code", otpCode); // pass the otp back to the calling screen
        // The number is read from the field when the response arrives, trimmed as in
        // onSubmitClicked.
        result.putString("arg_otp_number", binding.etPhoneNumber.getText().toString().trim());
        setResults(result);
    }
    
    
    private void onOtpTextChanged(CharSequence c) throws Exception
    {
        // Any edit clears the code error. While the code is shown, the button is enabled only at
        // exactly 6 characters, so 5 or 7 leave it disabled; once hidden, the number decides.
        binding.etCode.setError(0);
        binding.btnSendVerification.setEnabled(binding.etCode.getVisibility() == View.VISIBLE ? c.length() == 6 : isNumberValid);
    }
    
    private void onPhoneTextChanged(CharSequence text) throws Exception
    {
        
        // Validation runs first because updateSubmitButton reads the isNumberValid it sets.
        validatePhoneNumber();
        updateSubmitButton();
        
    }
    
    private void onResendClicked(View v) throws Exception
    {
        // Sends to the number currently in the field; onOtpSent then restarts the countdown and
        // keeps the code stage shown.
        viewModel.sendOtp(binding.etPhoneNumber.getText().toString(), getBusinessConfig2().getOtpFlowType().getValue());
    }
    
    private void updateSubmitButton()
    {
        // Any change to the number abandons a sent code: the code is cleared, the field hidden and
        // the button relabelled for sending, enabled only if the number is valid.
        binding.btnSendVerification.setEnabled(isNumberValid);
        if (binding.etCode.getVisibility() == View.VISIBLE)
        {
            binding.etCode.getEditTextView().setText("");
            ViewUtils.hide(binding.etCode);
            binding.btnSendVerification.setText(R.string.scr_5351_a_send_verification_code);
        }
    }
    
    private void validatePhoneNumber()
    {
        // isNoneEmpty on a single string is true only for non-null, non-empty text.
        if (org.apache.commons.lang3.StringUtils.isNoneEmpty(binding.etPhoneNumber.getText().toString()))
        {
            try
            {
                // Parsing failures count as an invalid number instead of escaping from the text
                // watcher.
                isNumberValid = PhoneNumberUtils2.isValidNumber(binding.etPhoneNumber.getText().toString(), selectedCountry.getCode());
            }
            catch (Exception e)
            {
                isNumberValid = false;
            }
            if (isNumberValid)
            {
                ViewUtils.hide(binding.errorPhone);
                binding.etPhoneNumber.setError(0);
            }
            else
            {
                ViewUtils.show(binding.errorPhone);
                binding.etPhoneNumber.showError(0, false);
            }
        }
        else
        {
            // An empty field is invalid but shows no error, so clearing the number does not flag
            // it.
            isNumberValid = false;
            ViewUtils.hide(binding.errorPhone);
        }
        
    }
    
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OtpVerificationFragment.
     */
    public static OtpVerificationFragment newInstance(String phone)
    {
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        Bundle args = new Bundle();
        args.putString("arg_phone", phone);
        fragment.setArguments(args);
        return fragment;
    }
    
    private void startResendTimer()
    {
        try
        {
            // Cancelling the previous countdown keeps only one timer alive, so each resend
            // restarts the full delay.
            if (resendTimer != null)
            {
                resendTimer.cancel();
            }
            // Runs 1000 × 30 = 30000 ms with one-second ticks. The ticks do nothing; only the
            // finish matters.
            resendTimer = new CountDownTimer(1000 * resendDelaySeconds, 1000)
            {
                @Override
                public void onTick(long l)
                {
                    
                }
                
                @Override
                public void onFinish()
                {
                    // The timer can outlive the view, so the binding is checked before the resend
                    // icon is re-enabled.
                    if (binding != null)
                    {
                        binding.etCode.getImageChecked().setEnabled(true);
                    }
                }
            }.start();
        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }
    
    private void bindClicks()
    {
        // The right-side icon of the code field serves as the resend button.
        viewModel.addRxClick(binding.btnSendVerification, this::onSubmitClicked);
        viewModel.addRxClick(binding.etCode.getImageChecked(), this::onResendClicked);
        viewModel.addTextWatcherNoFilter(binding.etPhoneNumber.getEditTextView(), this::onPhoneTextChanged);
        viewModel.addTextWatcherNoFilter(binding.etCode.getEditTextView(), this::onOtpTextChanged);
        
        
    }
    
    private void setupInitialState()
    {
        // Must exist before showCountry runs, because showCountry installs a formatter on it.
        phoneFormatter = new PhoneNumberTextWatcher();
        Country country = PhoneNumberUtils2.getDefaultCountry();
        if (country != null)
        {
            showCountry(country);
        }
        
        setTextWithLinks(binding.includeHeader.description);
        
        ViewUtils.show(binding.etCode.getImageChecked());
        binding.etCode.setRightClickableItem(R.drawable.refresh_selector);
        // The resend icon starts disabled; the timer's onFinish is what enables it.
        binding.etCode.getImageChecked().setEnabled(false);
        
    }
    
    private void observeViewModel()
    {
        // Assigned here, before any observer below or any click binding in bindClicks uses
        // viewModel.
        viewModel = getFragmentScopedViewModel(this, OtpViewModel.class);
        // Bind loading to simple progress view
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        // Bind errors to the code field
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        
        
        // Listen to view model events
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), createErrorDialogObserver());
        
        // Send and verify results arrive as events that either move the screen to the code stage
        // or return the result.
        viewModel.getOtpSent().observe(getViewLifecycleOwner(), createOtpSentObserver());
        viewModel.getOtpVerified().observe(getViewLifecycleOwner(), createOtpVerifiedObserver());
    }
    
    private void showCountry(Country country)
    {
        // Without a country the number input is removed and nothing else is set up.
        ViewUtils.setVisibleOrGone(binding.consEditNo, country != null);
        if (country == null)
        {
            return;
        }
        
        country.setFlag(CountryUtils.getFlagResId(getHolderActivity2(), country.getCode()));
        binding.editCountryCode.getEditTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(country.getFlagSmallDrawable(getHolderActivity2()), null, null, null);
        phoneFormatter.setFormatter(PhoneNumberUtils2.parseNumber(country.getCode()));
        // The dial code is shown with a leading space, so a dial code D appears as " D".
        binding.editCountryCode.getEditTextView().setText(String.format(" %s", country.getDialCode()));
        // Re-validates the current number against the new country, so the button state matches it.
        isNumberValid = ValidationUtils2.validatePhone(binding.etPhoneNumber.getEditTextView(), country.getCode());
    }
    
    private Observer<Response<Void>> createOtpSentObserver()
    {
        return this::onOtpSent;
    }
    
    private Observer<Response<Void>> createOtpVerifiedObserver()
    {
        return this::onOtpVerified;
    }
    
    @Override
    protected View bindView()
    {
        binding = UserVerificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    protected void unBindView()
    {
        binding = null;
    }
    
    @Override
    protected View getProgress()
    {
        // Supplies the progress bar to the base class's loading display. It reads the binding, so
        // it is valid only while the view exists.
        return binding.progressLayout.progressBar;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            phoneNumber = getArguments().getString("arg_phone");
        }
    }
    
    @Override
    public void onDestroy()
    {
        // Stops a pending countdown so its onFinish does not fire after the fragment is gone.
        if (resendTimer != null)
        {
            resendTimer.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupInitialState();
        observeViewModel();
        bindClicks();
    }
    
    // Shows view model errors in a dialog
    protected Observer<ApiException2> createErrorDialogObserver()
    {
        return this::showErrorDialog2;
    }
    
    // Shows errors on the code field
    @Override
    protected Observer<ApiException2> observerError()
    {
        return this::showErrorDialog;
    }
    
    private void showErrorDialog2(ApiException2 error)
    {
        // The dialog is hosted by the child fragment manager, so it belongs to this fragment.
        DialogBuilder.builder().context(getContext()).buttonText(getString(R.string.general_action_dismiss_dialog)).error(error).build().show(getChildFragmentManager());
        
    }
    
    private void showErrorDialog(ApiException2 error)
    {
        // The error state is applied first, then the exception's message is set on the code field.
        binding.etCode.applyErrorState(0, false);
        binding.etCode.setError(error.getError());
        
    }
}
