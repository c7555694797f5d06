/*
 * Shows a one-time-code entry screen that reads its settings from the argument bundle and sizes
 * the code field to the digit count. Submit is enabled only when exactly that many characters are
 * typed. A shared OtpTimerViewModel counts down after each request, and its per-second value
 * drives the resend button, which stays disabled until the count reaches zero. Codes come from
 * typing or from SmsRetrieverHelper, which listens only between onResume and onPause and fills the
 * field. Verify and resend taps go to the OtpCallback set by withListener, or to the host taken in
 * onAttach.
 */
package app.otp;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.OtpBinding;
import app.events.SmsRetrieverHelper;
import app.payment.ui.VirginFragment2;
import app.sim.replacement2.SimFlowType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

public class OtpFragment extends VirginFragment2 implements SmsRetrieverHelper.OtpListener {

    private OtpBinding binding;

    @StringRes
    private int titleRes;
    private SimFlowType accountType;
    private boolean showCancelAction;
    private OtpCallback listener;
    private OtpTimerViewModel timerViewModel;
    private String helperText;
    /**
     * Starts from the business config default; readArguments replaces it when the bundle carries
     * arg.digit.count.
     */
    private int digitCount = getBusinessConfig2().getConfigureDefaultOtp_digits();
    /**
     * Sent with every entered code; only the arguments can set it to true.
     */
    private Boolean cancelReplacementRequest = false;

    // actions

    private void updateSubmitEnabled(CharSequence text) {
        // The length filter from setupListeners stops input past digitCount, so submit turns on
        // exactly when the code is complete, e.g. 6 of 6 digits.
        binding.btnConfirmOtp.setEnabled(text.length() == digitCount);
    }

    private void updateResendButton(Long value) {
        // Zero is posted when the countdown ends and re-enables resend with its label in caps; any
        // other value is the seconds left, e.g. 12, shown on a disabled button.
        if (value == 0) {
            binding.btnSendOtpAgain.setEnabled(true);
            binding.btnSendOtpAgain.setAllCaps(true);
            binding.btnSendOtpAgain.setText(getString(R.string.scr_21_2_resend_action));
        } else {
            binding.btnSendOtpAgain.setEnabled(false);
            binding.btnSendOtpAgain.setAllCaps(false);
            binding.btnSendOtpAgain.setText(getString(R.string.scr_9000_lbl_seconds, String.valueOf(value)));
        }
    }

    /**
     * A null bundle becomes an empty one, so the with* setters can always write into
     * getArguments().
     */
    public static OtpFragment newInstance(Bundle args) {
        OtpFragment fragment = new OtpFragment();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    private Observer<Long> createTimerObserver() {
        return  (Long value) -> updateResendButton(value);
    }

    private void onVerifyClicked() {
        if (listener != null) {
            // The trimmed field text goes through normalizeDigits before it reaches the host,
            // together with the cancel-replacement flag; without a listener the tap does nothing.
            listener.onOtpEntered(ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.editOtp)), cancelReplacementRequest);
        }
    }

    private void onResendClicked() {
        if (listener != null) {
            listener.onResendRequested();
        }
        // The timer restarts even without a listener, so the button is disabled again after every
        // resend tap.
        timerViewModel.startResendTimer();
    }

    private void setupListeners() {
        timerViewModel.addRxClick(binding.btnConfirmOtp, (view) -> onVerifyClicked());
        timerViewModel.addRxClick(binding.btnSendOtpAgain, (view) -> onResendClicked());
        timerViewModel.addTextWatcherNoFilter(binding.editOtp, (text) -> updateSubmitEnabled(text));
        // Caps input at digitCount, which must already hold its final value, so readArguments has
        // to run first.
        binding.editOtp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digitCount)});
    }

    private void setupView() {
        if (titleRes != 0) {
            setTitle(titleRes);
        }
        if (titleRes != 0) {
            setTitle(titleRes);
        }
        SimFlowType flowType = accountType;
        binding.editOtp.setItemCount(digitCount);
        // Without helper text the subtitle keeps the text from the layout.
        if (ViewUtils.isNotEmpty(helperText)) {
            binding.labelOtpSubtitle.setText(helperText);
        }
    }

    private void setupViewModel() {
        // Must run before setupListeners and requestOtp, which both use timerViewModel.
        timerViewModel = getFragmentHostViewModel(this, OtpTimerViewModel.class);
        // Observed with the view lifecycle, so updates stop once the view, and its binding, is
        // gone.
        timerViewModel.getTimerValue().observe(this.getViewLifecycleOwner(), createTimerObserver());
    }

    @Override
    public void onSmsReceived(String s) {
        // The received code replaces whatever the user has typed.
        binding.editOtp.setText(s);
    }

    /**
     * All keys are optional. A missing key leaves accountType null or cancelReplacementRequest
     * false, and the title, digit count and helper text at their values. The builder setters keep
     * their values in the arguments, so a fragment rebuilt from its arguments gets them back.
     */
    public void readArguments(){
       if(getArguments()!=null){
           if(getArguments().containsKey("arg.type")){
               accountType = (SimFlowType) getArguments().getSerializable("arg.type");
           }
           if(getArguments().containsKey("arg.cancel.replacement.request")){
               cancelReplacementRequest =  getArguments().getBoolean("arg.cancel.replacement.request",false);
           }
           titleRes = getArguments().getInt("arg.title", titleRes);
           digitCount = getArguments().getInt("arg.digit.count", digitCount);
           helperText = getArguments().getString("arg.helper.text", helperText);
       }
    }

    @Override
    protected View bindView() {
        // The binding is kept until unBindView clears it, so a second call reuses the same views.
        if (binding == null) {
            binding = OtpBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    public OtpFragment withTitle(int titleRes) {
        this.titleRes = titleRes;
        // Also stored in the arguments, where readArguments finds it again; getArguments() must
        // not be null here, as newInstance ensures.
        getArguments().putInt("arg.title", titleRes);
        return this;
    }

    public OtpFragment withCancelable(boolean cancellable) {
        // Kept only in the field; it is not written to the arguments.
        this.showCancelAction = cancellable;
        return this;
    }

    public OtpFragment withListener(OtpCallback listener) {
        // Not written to the arguments; onAttach supplies the host as listener when none is set.
        this.listener = listener;
        return this;
    }

    public OtpFragment withDigitCount(int count) {
        this.digitCount = count;
        getArguments().putInt("arg.digit.count", count);
        return this;
    }

    public OtpFragment withHelperText(String text) {
        this.helperText = text;
        getArguments().putString("arg.helper.text", text);
        return this;
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    public void requestOtp() {
        // SMS retrieval and the resend countdown start together, so resend stays disabled while a
        // code is awaited.
        SmsRetrieverHelper.requestSmsRetriever(getContext());
        timerViewModel.startResendTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so SMS listening runs only while the screen is in the foreground.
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
        FlowState.setScreen(AppScreen.OTP);
    }

    /**
     * A fragment rebuilt by the system has no listener set, so the host takes that place when it
     * implements OtpCallback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null && context instanceof OtpCallback) {
            listener = (OtpCallback) context;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come first so digitCount and title are final, then the view model, which the
        // listeners and requestOtp use.
        readArguments();
        setupViewModel();
        setupView();
        setupListeners();
        requestOtp();

    }

    @Override
    protected void unBindView() {
        // Dropping the binding makes bindView inflate fresh views next time.
        binding = null;
    }
}
