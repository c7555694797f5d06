/*
 * Runs the intro-to-login step. onViewCreated needs the onboarding-type argument; it wires the
 * SignUpViewModel observers and click handlers, then loads config for types other than sign-up and
 * QSA, and flow info for sign-up. The login page is reached through loadEvdaraLogin, called from
 * Next directly, from a true login-success value, or from any resend result after a city pick. The
 * loaded URL is built from session number, ID number and email. Every URL the WebView then
 * navigates to is scanned for the token pair that triggers viewModel.signUp, and any sign-up
 * result sets the success flag. View-model errors open a dialog whose retry only reloads the page.
 */
package app.evdara;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.network.ApiException2;
import app.validation.CityValidation;

import app.binding.FragmentEvdaraLoginBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import onboarding.OnboardingStep;

import com.annimon.stream.Stream;

import app.signup.SignUpViewModel;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.eligibility.CityInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;

import static sa.dalnevan.vm.util.ViewUtils.hide;
import static sa.dalnevan.vm.util.ViewUtils.show;

/**
 * Onboarding step that shows an intro page, then flips to a WebView with the Evdara login. A
 * redirect carrying IamToken and CreationDate starts sign-up.
 */
public class EvdaraLoginFragment extends VirginFragment2 {

    /**
     * Null before bindView and after unBindView. WebView callbacks test it because they can arrive
     * after the view is gone.
     */
    @Nullable
    private FragmentEvdaraLoginBinding binding;

    private OnboardingStep onboardingType;
    /**
     * Stays null until a city is picked from the dialog. The device and family Next path does
     * nothing while it is null.
     */
    private CityInfo selectedEligibility;
    private boolean simReplacement;

    private SignUpViewModel viewModel;

    /**
     * Unregistered parameters are accepted with the all-but-nul value sanitizer, so any query key
     * is readable. signUp runs only when both IamToken and CreationDate are present; a URL with
     * just one of them is ignored.
     */
    private void handleRedirect(String url) {
        final UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        sanitizer.parseUrl(url);

        final String token = sanitizer.getValue("IamToken");
        final String creationDate = sanitizer.getValue("CreationDate");

        if (token != null && creationDate != null) {
            viewModel.signUp(token, creationDate, onboardingType);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {

        final WebSettings settings = binding.webviewEvdara.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(true);
        settings.setSupportZoom(true);
        binding.webviewEvdara.setVerticalScrollBarEnabled(true);
        binding.webviewEvdara.setHorizontalScrollBarEnabled(true);

        binding.webviewEvdara.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hides the spinner after each finished page, including pages that do not lead to
                // sign-up.
                if (binding != null) {
                    hide(binding.progressLoading);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load. The dialog appears only for a non-null error, and
                // requireContext throws if the fragment is already detached.
                handler.cancel();
                if (error != null) {
                    DialogBuilder.newBuilder().withContext(requireContext())
                            .withError(new ApiException2(error.toString()))
                            .build().show(getChildFragmentManager());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The redirect check does not block navigation. The superclass result is returned,
                // so the WebView still loads the URL itself.
                handleRedirect(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * With simReplacement the argument is ignored and only the SIM-replacement URL plus MSISDN is
     * used. Otherwise isPortIn comes from the activated number when it has a number, else from the
     * first session number whose email matches. It stays false when nothing matches. For email
     * a+b@c the suffix reads ?isPortIn=false&id_number=<id>&Email=a%2Bb@c, since Uri.encode keeps
     * '@' but escapes '+'.
     */
    private String buildEvdaraUrl(final String url) {

        String customizedUrl;

        if (simReplacement) {
            final String finalUrl = getBusinessConfig2().getEvdaraLoginUrlForSimReplacement() + "?" + "MSISDN=" + UserSessionHelper
                    .getActivatedNumber().getNumber();
            customizedUrl = finalUrl;
        } else {
            boolean isPortIn = false;
            if (UserSessionHelper.getActivatedNumber().getNumber() != null)
                isPortIn = UserSessionHelper.getActivatedNumber().isMNP();
            else if (UserSessionHelper.getNumbersList().size() > 0) {
                NumberDetails numberDetails = Stream.of(UserSessionHelper.getNumbersList())
                        .filter(it -> isSameEmail(it))
                        .findFirst()
                        .orElse(null);

                if(numberDetails!=null)
                    isPortIn = numberDetails.isMNP();

            }
            final boolean finalIsPortIn = isPortIn;
            customizedUrl = url + "?isPortIn=" + finalIsPortIn + "&id_number="+ UserSessionHelper.getIdNumber() + "&Email=" + Uri.encode(UserSessionHelper.getEmail2(), "@");
        }

        LogUtils.logErrorWithTag("abshar url>> ", customizedUrl);
        return customizedUrl;
    }

    /**
     * getArguments is non-null here only because onViewCreated checks it first.
     */
    private void readArguments() {
        onboardingType = (OnboardingStep) getArguments().getSerializable("arg.onboarding.type");
        simReplacement = getArguments().getBoolean("arg.is.sim.replacement");
    }

    /**
     * Slides the flipper forward to the WebView page, logs the login screen, then loads the URL. A
     * progress spinner stays visible until onPageFinished hides it.
     */
    private void loadEvdaraLogin() {
        binding.flipper.setInAnimation(getContext(), R.anim.enter_right);
        binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
        binding.flipper.showNext();

        FlowState.setScreen(AppScreen.EVDARA_LOGIN);
        FlowState.logCurrentEvent();

        final String evdaraUrl = getBusinessConfig2().getEvdaraLoginUrl();
        // When simReplacement is set, buildEvdaraUrl ignores this argument and uses the
        // SIM-replacement URL itself.
        final String finalUrl = buildEvdaraUrl(simReplacement ?
                getBusinessConfig2().getEvdaraLoginUrlForSimReplacement() : evdaraUrl);

        binding.webviewEvdara.loadUrl(finalUrl);

    }

    /**
     * A missing map or key counts as false. A present key holding a non-Boolean value would throw
     * on the cast.
     */
    private boolean isEsimSelected(@NonNull final OnBoardingFlowInfo flowInfo) {
        if (flowInfo.getFlowStatusFlags() != null &&
                flowInfo.getFlowStatusFlags().containsKey("EsimSelected")) {
            return (boolean)flowInfo.getFlowStatusFlags().get("EsimSelected");
        }
        return false;
    }

    private boolean isSimAttached(@NonNull final OnBoardingFlowInfo flowInfo) {
        if (flowInfo.getFlowStatusFlags() != null &&
                flowInfo.getFlowStatusFlags().containsKey("SimAttached")) {
            return (boolean)flowInfo.getFlowStatusFlags().get("SimAttached");
        }
        return false;
    }

    /**
     * Both emails must be non-empty; they are compared ignoring case.
     */
    private static boolean isSameEmail(final NumberDetails nd)
    {
        return !TextUtils.isEmpty(nd.getEmail()) && !TextUtils.isEmpty(UserSessionHelper.getEmail2()) &&
                nd.getEmail().equalsIgnoreCase(UserSessionHelper.getEmail2());
    }

    /**
     * Shows the help button only for an attached physical SIM with chat onboarding enabled.
     * Nothing here ever hides it again.
     */
    private void onFlowInfoChanged(final OnBoardingFlowInfo flowInfo) {
        if (isSimAttached(flowInfo) && !isEsimSelected(flowInfo) &&
                getBusinessConfig2().isEnableChatOnboarding()) {
            show(binding.evdaraIntro.helpButton);
        }
    }

    protected Observer<OnBoardingFlowInfo> createFlowObserver() {
        return this::onFlowInfoChanged;
    }

    /**
     * The response is not inspected, so any emitted sign-up result is treated as success.
     */
    private void onSuccess(final Response<Void> response) {

        setFlagResult("result.asbher.success");
    }

    /**
     * Retry from the error dialog. Unlike loadEvdaraLogin, it does not advance the flipper or log
     * analytics.
     */
    private void reloadEvdara() {
        final String evdaraUrl = getBusinessConfig2().getEvdaraLoginUrl();
        final String finalUrl = buildEvdaraUrl(evdaraUrl);

        binding.webviewEvdara.loadUrl(finalUrl);
    }

    private void showError(final ApiException2 error) {
        DialogBuilder.newBuilder().withContext(getActivity2()).withError(error)
                .withActionText(getString(R.string.general_internet_status_action_retry))
                .withAction(() -> reloadEvdara())
                .build().show(getChildFragmentManager());
    }

    /**
     * Unboxes the value, so a null emission would throw. Only true moves on to the login page.
     */
    private void onVerifiedChanged(final Boolean verified) {
        if (verified) {
            loadEvdaraLogin();
        }
    }

    /**
     * Any resend result, whatever its content, opens the login page.
     */
    private void onRetry(final Response<Void> response) {
        loadEvdaraLogin();
    }

    /**
     * When the city is not validated, Next is disabled until onCitySelected re-enables it, and
     * eligible cities are fetched for the picker. A validated city changes nothing here, and Next
     * then loads the login directly.
     */
    private void onCityValidated(final CityValidation response) {
        if (!response.isValidateCity()) {
            binding.evdaraIntro.nextButton.setEnabled(false);
            show(binding.evdaraIntro.cityPicker);

            viewModel.loadEligibility();
        }
    }

    private void onHelpClicked(final View view) throws Exception {
        getHolderActivity2().openHelpCenter();
    }

    /**
     * The WebView is configured before any click can load a page into it.
     */
    private void setupView() {
        configureWebView();

        viewModel.addRxClick(binding.evdaraIntro.nextButton, this::onNextClicked);
        viewModel.addRxClick(binding.evdaraIntro.cityPicker, this::onCityPickerClicked);
        viewModel.addRxClick(binding.evdaraIntro.helpButton, this::onHelpClicked);
    }

    /**
     * Observers are tied to the view lifecycle, so they stop with the view rather than the
     * fragment.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, SignUpViewModel.class);

        viewModel.getSignUpResult().observe(
                getViewLifecycleOwner(), createSuccessObserver());

        viewModel.getConfigResult().observe(
                getViewLifecycleOwner(), createCityObserver());

        viewModel.getResendResult().observe(
                getViewLifecycleOwner(), createRetryObserver());

        viewModel.getOnBoardingFlow().observe(
                getViewLifecycleOwner(), createFlowObserver());

        viewModel.getLoginSuccess().observe(
                getViewLifecycleOwner(), createVerifiedObserver());
    }

    /**
     * For QSA and sign-up without SIM replacement, missing ID or email triggers loadLoginResponse,
     * whose true login-success value later loads the page. For device and family, an unvalidated
     * or unknown city needs a picked city, whose id goes to resendOtp. Other types do nothing.
     */
    private void onNextClicked(final View view) throws Exception {
        switch (onboardingType) {
            case OnboardingQSA:
            case OnboardingSignUp:
                if (simReplacement) {
                    loadEvdaraLogin();
                } else {
                    if (!TextUtils.isEmpty(UserSessionHelper.getIdNumber()) &&
                            !TextUtils.isEmpty(UserSessionHelper.getEmail2()))
                        loadEvdaraLogin();
                    else
                        viewModel.loadLoginResponse();
                }
                break;

            case OnboardingDevice:
            case OnboardingFamily:
                if (viewModel.getConfigResult().getValue() == null ||
                        !viewModel.getConfigResult().getValue().isValidateCity()) {
                    if(selectedEligibility != null) {
                        viewModel.resendOtp(selectedEligibility.getId());
                    }
                } else {
                    loadEvdaraLogin();
                }
                break;
        }
    }

    /**
     * The dialog index maps straight into getEligibleCities, so the names shown must be in that
     * same order. An empty list ignores the click.
     */
    private void onCitySelected(final DialogInterface dialog, final int which) {
        if (ListUtils.isEmpty(viewModel.getEligibleCities())) {
            return;
        }

        selectedEligibility = viewModel.getEligibleCities().get(which);

        binding.evdaraIntro.cityPicker.setText(selectedEligibility.getCity());
        binding.evdaraIntro.nextButton.setEnabled(true);
    }

    private void onCityPickerClicked(final View view) throws Exception {
        DialogUtils.showListDialog(getContext(), viewModel.getEligibleCityNames(), this::onCitySelected);
    }

    /**
     * Both arguments are required: onViewCreated stops with a general error when the onboarding
     * type is absent.
     */
    public static EvdaraLoginFragment newInstance(final OnboardingStep onboardingStep, final boolean simReplacement) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable("arg.onboarding.type", onboardingStep);
        arguments.putBoolean("arg.is.sim.replacement", simReplacement);

        final EvdaraLoginFragment fragment = new EvdaraLoginFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Observer<Response<Void>> createSuccessObserver() {
        return this::onSuccess;
    }

    private Observer<Boolean> createVerifiedObserver() {
        return this::onVerifiedChanged;
    }

    protected Observer<Response<Void>> createRetryObserver() {
        return this::onRetry;
    }

    protected Observer<CityValidation> createCityObserver() {
        return this::onCityValidated;
    }

    @Override
    protected View bindView() {
        binding = FragmentEvdaraLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressLoading;
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::showError;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the intro screen. loadEvdaraLogin later switches the analytics screen to the login
        // page.
        FlowState.setScreen(AppScreen.EVDARA_MAIN);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the onboarding type no view model or views are set up, so the fragment shows
        // only the general error.
        if (getArguments() == null || getArguments().getSerializable("arg.onboarding.type") == null) {
            showGeneralError();
            return;
        }

        readArguments();
        setupViewModel();
        setupView();

        if (onboardingType != OnboardingStep.OnboardingSignUp && 
            onboardingType != OnboardingStep.OnboardingQSA) {
            viewModel.loadConfig();
        }

        if (onboardingType == OnboardingStep.OnboardingSignUp) {
            viewModel.loadOnBoardingFlow();
        }
    }


    @Override
    protected void unBindView() {
        // Clears the binding so callbacks that outlive the view see null instead of stale views.
        binding = null;
    }
}
