/*
 * Runs the sign-in, sign-up, email-check and one-time-code requests for a login screen through
 * injected repositories, and publishes each outcome on a single-event live value that the view
 * observes. Each public method builds one RxJava chain. That chain makes the auth or request call,
 * may chain follow-up loads joined with Observable.zip, and ends in a subscriber that posts a
 * value. Each chain is added to the inherited compositeDisposable or passed to an inherited
 * addDisposable helper. Most login responses save their session id in preferences and then branch
 * on the profile's flow status against SIM_ACTIVATED. The code-submission methods report true or
 * false on otpSuccessLiveData, and the Facebook and Twitter callbacks feed provider tokens back
 * into the same login methods.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.OAuthCredential;

import app.analytics.AnalyticsEvents2;

import app.analytics.event.AnalyticsEvent;

import app.repository.ActivationRepository;
import app.repository.BusinessConfigRepository;
import app.repository.FamilyRepository;
import app.repository.LoginRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.ProductRepository;
import app.repository.ServiceRequestRepository;

import app.network.ApiException2;

import org.xms.g.auth.api.signin.ExtensionSignIn;
import org.xms.g.auth.api.signin.ExtensionSignInClient;
import org.xms.g.auth.api.signin.ExtensionSignInOptions;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import onboarding2.OnboardingType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.email.GeneratedEmail;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.AccountSetupStatus;
import sa.dalnevan.vm.ui.base.ResendTimerActivity;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

import api.response.AccountInfo;

/**
 * Inherits from ResendTimerActivity the compositeDisposable, the addDisposable helpers, the
 * progress and error consumers, getErrorResponse() and getBusinessConfig() that the chains below
 * use. None of these are defined in this class. Every live field is final and created once, and
 * each getter returns that same instance, so observers attach once and see every later post.
 */
public class LoginViewModel extends ResendTimerActivity {
    /**
     * NumberRepository instance; it supplies getMyNumbersByType and getActivatedNumbers to most
     * post-login loads.
     */
    private final NumberRepository accountRepository;
    /**
     * OnboardingRepository instance; getOnBoardingFlowByType is the OnBoardingFlowInfo source in
     * every zip below.
     */
    private final OnboardingRepository configRepository;
    /**
     * LoginRepository instance; it covers the login, sign-up, email-check and generated-email
     * calls, and getLoginWithSource, which re-reads the login response inside several zips.
     */
    private final LoginRepository authRepository;
    /**
     * ProductRepository instance; getProductResponseByType supplies the ProductResponse slot of
     * every zip.
     */
    private final ProductRepository flowRepository;
    /**
     * ServiceRequestRepository instance; its cancel, confirm, reject, update and change calls back
     * the code and request flows.
     */
    private final ServiceRequestRepository emailRepository;
    /**
     * ActivationRepository instance, read only by the ONBOARDING_TYPE branch of sendOtpForFlow.
     */
    private final ActivationRepository verificationRepository;
    /**
     * FamilyRepository instance; it serves transferSim for the family and two-factor branches of
     * sendOtpForFlow, and checkEmailForLoginFlow.
     */
    private final FamilyRepository simRepository;
    /**
     * Posted by the success handlers, usually with false. Two handlers post the caller's
     * showIndicator instead, so after a successful login this can end up true.
     */
    private final SingleLiveEvent2<Boolean> loadingLiveData = new SingleLiveEvent2<>();
    /**
     * Fed only by checkSocialEmailFlag and exposed through getSecondaryLiveData.
     */
    private final SingleLiveEvent2<Boolean> tokenLiveData = new SingleLiveEvent2<>();
    /**
     * Shared by checkEmailExists, checkEmailForLogin and checkPhoneNumber, so an observer cannot
     * tell which of the three produced a given value.
     */
    private final SingleLiveEvent2<CheckEmailResponse> checkEmailLiveData = new SingleLiveEvent2<>();
    /**
     * Void event posted with null by four different email checks; their CheckEmailResponse content
     * is dropped, so only the fact of success reaches the view.
     */
    private final SingleLiveEvent2<Void> emailCheckedLiveData = new SingleLiveEvent2<>();
    /**
     * Fired with null when sendEmailVerification succeeds; exposed as getEmailOtpLiveData.
     */
    private final SingleLiveEvent2<Void> otpSentLiveData = new SingleLiveEvent2<>();
    /**
     * Receives null from requestOtpForEmail, not the Response, so observers react to the emission
     * itself.
     */
    private final SingleLiveEvent2<Response<Void>> otpResultLiveData = new SingleLiveEvent2<>();
    /**
     * sendPasswordResetOtp posts null here, so the emission is the signal and the Boolean value is
     * not set.
     */
    private final SingleLiveEvent2<Boolean> emailVerifiedLiveData = new SingleLiveEvent2<>();
    /**
     * Carries the outcome of the code-submission chains: true from their success handlers, false
     * from their error handlers.
     */
    private final SingleLiveEvent2<Boolean> otpSuccessLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AccountInfo> userLiveData = new SingleLiveEvent2<>();
    /**
     * Filled by generateEmail and read back by getGeneratedEmailAddress. createEmailAccountFlow
     * fetches its own address and does not post it here.
     */
    private final SingleLiveEvent2<GeneratedEmail> generatedEmailLiveData = new SingleLiveEvent2<>();
    /**
     * Posted only from combineOnBoardingInfo, combineOnBoardingInfoForSignUp and
     * combineOnBoardingInfoForLogin, so only the numbers-first login paths reach it.
     */
    private final SingleLiveEvent2<OnBoardingFlowInfo> onBoardingLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Void> activationLiveData = new SingleLiveEvent2<>();
    /**
     * Gets the raw LoginResponse before its session id is stored. The email, secondary-credential
     * and account-creation paths never post here.
     */
    private final SingleLiveEvent2<LoginResponse> loginResponseLiveData = new SingleLiveEvent2<>();
    /**
     * Null until the first getGoogleSignInClient call builds it; later calls reuse it.
     */
    private ExtensionSignInClient googleSignInClient;

    /**
     * Stores each repository by position. Field names do not match the types: LoginRepository
     * becomes authRepository, ProductRepository becomes flowRepository, ServiceRequestRepository
     * becomes emailRepository, and FamilyRepository becomes simRepository. Nothing is
     * null-checked, so a missing repository only fails when a method that uses it runs.
     */
    public LoginViewModel(NumberRepository repo1, OnboardingRepository repo2, LoginRepository repo3, ProductRepository repo4, ServiceRequestRepository repo5, ActivationRepository repo6, FamilyRepository repo7) {
        accountRepository = repo1;
        configRepository = repo2;
        authRepository = repo3;
        flowRepository = repo4;
        emailRepository = repo5;
        verificationRepository = repo6;
        simRepository = repo7;
    }

    /* lambda */
    private void hideLoadingAfterTwoFactorSignIn(Object earlySignal) throws Exception {
        // Success consumer for the two-factor branch of loginWithAccessToken; it ignores the
        // zipped item and clears loading. Like the other chain callbacks here, it declares throws
        // Exception to match RxJava 2's Consumer and Function signatures.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private void onTwoFactorSignInError(Throwable error) throws Exception {
        // Error consumer for the TWO_FACTOR_AUTHENTICATION branch of sendOtpForFlow. Because it
        // replaces errorConsumer(), the failure shows only as false here and never reaches the
        // shared error handling.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private Observable combineOnBoardingInfo(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Zip combiner reached through loadFlowAfterNumbersForNewUser. It runs only once the
        // number, flow and product loads have each emitted, and posts the flow info as a side
        // effect. The Observable it returns becomes the zipped item itself; it is not flattened.
        onBoardingLiveData.postValue(info);
        return Observable.just(true);
    }

    /* lambda */
    private void onTwoFactorOtpSent(Response otpResponse) throws Exception {
        // Success consumer of the SIM_REPLACEMENT branch in sendOtpForFlow; the response is not
        // inspected, so any emitted Response counts as success.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private ObservableSource loadFlowAfterNumbersForNewUser(MyNumbers myNumbers) throws Exception {
        // The MyNumbers value is ignored; its arrival only delays the three loads below until the
        // numbers call has emitted. Zip pairs the first item of each source, so if any source
        // completes without emitting, nothing is combined, and an error in any source fails the
        // whole chain.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        LoginViewModel viewModel = this;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> viewModel.combineOnBoardingInfo(numbers, info, response));
    }

    /* lambda */
    private void onSimReplacementError(Throwable error) throws Exception {
        // Error consumer of the SIM_REPLACEMENT branch; it stands in for errorConsumer(), so the
        // failure is reported only as false.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private static Observable combineNumbersAndFlow(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Discards all three values; the zip in onLoginResponseWithFlow uses it only to wait until
        // every load has produced one item.
        return Observable.just(true);
    }

    /* lambda */
    private void onSimSwitchSucceeded(Response switchResponse) throws Exception {
        // Success consumer of the SIM_SWITCH branch in sendOtpForFlow.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private ObservableSource onLoginResponseWithFlow(LoginResponse loginResponse) throws Exception {
        // flatMap stage of loginWithAccessToken when two-factor is off. The response is posted
        // first and the session id is stored next. Only then are the follow-up loads subscribed,
        // so the stored id is in place even if one of those loads fails.
        loginResponseLiveData.postValue(loginResponse);
        PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
        // The && chain short-circuits, so a null profile or null flow status skips getValue() and
        // goes to the zip below. Only a status whose value is lower than SIM_ACTIVATED's value
        // fetches the numbers first.
        if (loginResponse.getUserProfile() != null
                && loginResponse.getUserProfile().getFlowStatus() != null
                && loginResponse.getUserProfile().getFlowStatus().getValue() < AccountSetupStatus.SIM_ACTIVATED.getValue()) {
            LoginViewModel viewModel = this;
            return accountRepository.getMyNumbersByType(DataSource.API)
                    .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForNewUser(myNumbers));
        }
        // Path for accounts at or past SIM_ACTIVATED, or with no status. combineNumbersAndFlow
        // posts nothing, so onBoardingLiveData does not fire on this path.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineNumbersAndFlow(numbers, info, response));
    }

    /* lambda */
    private void onSignInFlowError(Throwable error) throws Exception {
        // Error consumer of the SIM_SWITCH branch in sendOtpForFlow.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private void hideLoadingAfterSignUp(Object earlySignal) throws Exception {
        // Success consumer for the non-two-factor branch of loginWithAccessToken; the zipped item
        // is ignored.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private void onSignUpOtpSucceeded(Response otpResponse) throws Exception {
        // Success consumer of the LOGIN_TYPE branch in sendOtpForFlow.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private Observable combineOnBoardingInfoForSignUp(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Combiner reached from onSignUpResponseWithNumbers through loadFlowAfterNumbersForSignUp.
        // It posts the flow info once all three loads have emitted and ignores the numbers and
        // product values.
        onBoardingLiveData.postValue(info);
        return Observable.just(true);
    }

    /* lambda */
    private void onSignUpFlowError(Throwable error) throws Exception {
        // Error consumer of the LOGIN_TYPE branch; the throwable is dropped after posting false.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private ObservableSource loadFlowAfterNumbersForSignUp(MyNumbers myNumbers) throws Exception {
        // Same three-way zip as the other numbers-first loaders. The received MyNumbers only gates
        // when these loads start.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        LoginViewModel viewModel = this;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> viewModel.combineOnBoardingInfoForSignUp(numbers, info, response));
    }

    /* lambda */
    private void onSignUpSucceeded(Response otpResponse) throws Exception {
        // Success consumer of the SIGN_UP_TYPE branch in sendOtpForFlow.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private ObservableSource onSignUpResponseWithNumbers(LoginResponse loginResponse) throws Exception {
        // flatMap stage of loginWithPhoneNumber when two-factor is on. It has no status check, so
        // every response takes the numbers-first path after its session id is stored.
        loginResponseLiveData.postValue(loginResponse);
        PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
        LoginViewModel viewModel = this;
        return accountRepository.getMyNumbersByType(DataSource.API)
                .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForSignUp(myNumbers));
    }

    /* lambda */
    private void onSignUpResponseError(Throwable error) throws Exception {
        // Error consumer of the SIGN_UP_TYPE branch.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private void hideLoadingAfterLogin(Object earlySignal) throws Exception {
        // Success consumer for the two-factor branch of loginWithPhoneNumber.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private void onLoginOtpSucceeded(Response otpResponse) throws Exception {
        // Success consumer of the SIGN_UP_NOT_REGISTERED_TYPE branch in sendOtpForFlow.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private static Observable combineLoginResult(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response, LoginResponse loginResponse) throws Exception {
        // Saves the login response that getLoginWithSource re-reads inside the zip, not the one
        // from the original login call. The numbers, flow and product values are unused.
        UserSessionHelper.saveLoginResponse(loginResponse);
        return Observable.just(true);
    }

    /* lambda */
    private void onLoginOtpError(Throwable error) throws Exception {
        // Error consumer of the SIGN_UP_NOT_REGISTERED_TYPE branch.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private ObservableSource loadFlowWithSimInfo(MyNumbers myNumbers) throws Exception {
        // Four-way zip: besides numbers, flow and product, it waits for getLoginWithSource, so the
        // session is saved only after all four have emitted once.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                authRepository.getLoginWithSource(dataSource),
                (numbers, info, response, loginResponse) -> combineLoginResult(numbers, info, response, loginResponse));
    }

    /* lambda */
    private void onSimActivationSucceeded(Response activationResponse) throws Exception {
        // Success consumer of sendSimReplacementOtp.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private static Observable combineActivationResult(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response, LoginResponse loginResponse) throws Exception {
        // Like combineLoginResult, it saves the re-read login response, but it returns the flow
        // info wrapped in an Observable instead of true.
        UserSessionHelper.saveLoginResponse(loginResponse);
        return Observable.just(info);
    }

    /* lambda */
    private void onSimActivationError(Throwable error) throws Exception {
        // Error consumer of sendSimReplacementOtp; it replaces errorConsumer(), so the failure
        // surfaces only as false.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private ObservableSource onLoginWithSimCheck(LoginResponse loginResponse) throws Exception {
        // flatMap stage of loginWithPhoneNumber when two-factor is off. It applies the same
        // SIM_ACTIVATED rule as onLoginResponseWithFlow, but both paths also re-read the login
        // response and save it.
        loginResponseLiveData.postValue(loginResponse);
        PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
        if (loginResponse.getUserProfile() != null
                && loginResponse.getUserProfile().getFlowStatus() != null
                && loginResponse.getUserProfile().getFlowStatus().getValue() < AccountSetupStatus.SIM_ACTIVATED.getValue()) {
            LoginViewModel viewModel = this;
            return accountRepository.getMyNumbersByType(DataSource.API)
                    .flatMap(myNumbers -> viewModel.loadFlowWithSimInfo(myNumbers));
        }
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        // The combiner's last parameter is called loginResponse2 because Java does not allow a
        // lambda parameter to reuse the name of the enclosing method's loginResponse.
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                authRepository.getLoginWithSource(dataSource),
                (numbers, info, response, loginResponse2) -> combineActivationResult(numbers, info, response, loginResponse2));
    }

    /* lambda */
    private void hideLoadingAfterPasswordLogin(Object earlySignal) throws Exception {
        // Success consumer of the non-two-factor branch of loginWithPhoneNumber.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private Observable combineOnBoardingInfoForLogin(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Combiner reached from onTwoFactorLoginResponse; it posts the flow info once numbers,
        // flow and product have each emitted.
        onBoardingLiveData.postValue(info);
        return Observable.just(true);
    }

    /* lambda */
    private ObservableSource loadFlowAfterNumbersForLogin(MyNumbers myNumbers) throws Exception {
        // Numbers-first loader for onTwoFactorLoginResponse; the MyNumbers value only gates the
        // zip.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        LoginViewModel viewModel = this;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> viewModel.combineOnBoardingInfoForLogin(numbers, info, response));
    }

    /* lambda */
    private ObservableSource onTwoFactorLoginResponse(boolean fromLogin, LoginResponse loginResponse) throws Exception {
        // flatMap stage of the two-factor branch of loginWithTwoFactorOption. It posts the
        // response and stores the session id, then always takes the numbers-first path with no
        // status check.
        loginResponseLiveData.postValue(loginResponse);
        PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
        // The ACCOUNT_CREATION event with the label Email is sent only when fromLogin is true.
        if (fromLogin) {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.ACCOUNT_CREATION, "Email");
        }
        LoginViewModel viewModel = this;
        return accountRepository.getMyNumbersByType(DataSource.API)
                .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForLogin(myNumbers));
    }

    /* lambda */
    private void onTwoFactorLoginDone(boolean otpMode, Object earlySignal) throws Exception {
        // Posts the caller's flag rather than false: with showIndicator true, loading stays true
        // after a successful login; with false, it clears.
        loadingLiveData.postValue(otpMode);
    }

    /* lambda */
    private static Observable combineNumbersForTwoFactor(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Ignores its inputs; the zip uses it only to wait for all three loads.
        return Observable.just(true);
    }

    /* lambda */
    private ObservableSource loadFlowAfterNumbersForTwoFactor(MyNumbers myNumbers) throws Exception {
        // Numbers-first loader used by onLoginResponseForFlow. Its combiner posts nothing, so this
        // path does not fire onBoardingLiveData.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineNumbersForTwoFactor(numbers, info, response));
    }

    /* lambda */
    private static Observable combineNumbersForLoginFlow(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Ignores its inputs; it marks completion of the at-or-past-SIM_ACTIVATED path in
        // onLoginResponseForFlow.
        return Observable.just(true);
    }

    /* lambda */
    private ObservableSource onLoginResponseForFlow(LoginResponse loginResponse) throws Exception {
        // flatMap stage of the fallback branch of loginWithTwoFactorOption; it applies the same
        // status rule as onLoginResponseWithFlow.
        loginResponseLiveData.postValue(loginResponse);
        PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
        if (loginResponse.getUserProfile() != null
                && loginResponse.getUserProfile().getFlowStatus() != null
                && loginResponse.getUserProfile().getFlowStatus().getValue() < AccountSetupStatus.SIM_ACTIVATED.getValue()) {
            LoginViewModel viewModel = this;
            return accountRepository.getMyNumbersByType(DataSource.API)
                    .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForTwoFactor(myNumbers));
        }
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineNumbersForLoginFlow(numbers, info, response));
    }

    /* lambda */
    private void onOtpLoginDone(boolean showIndicator, Object earlySignal) throws Exception {
        // Like onTwoFactorLoginDone, it posts the caller's showIndicator instead of false.
        loadingLiveData.postValue(showIndicator);
    }

    /* lambda */
    private static Boolean passThroughFlag(boolean flag, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Returns the caller's flag unchanged. The flow info and product response are unused, so
        // the zip only delays the flag until both loads have emitted.
        return flag;
    }

    /* lambda */
    private void onTwitterAuthResult(boolean isSignUp, AuthResult authResult) {
        // Expects the Firebase auth result to carry an OAuthCredential; its access token and B0()
        // value are what the login calls need.
        OAuthCredential credential = (OAuthCredential) authResult.getCredential();
        // A null credential, null access token or null B0() posts an ApiException2 with code
        // 24919, the same code the Facebook callback posts, and no login starts.
        if (credential == null || credential.getAccessToken() == null || credential.B0() == null) {
            getErrorResponse().postValue(new ApiException2(24919));
        } else if (isSignUp) {
            signInWithSocialToken(credential.getAccessToken(), "Twitter", credential.B0());
        } else {
            loginWithAccessToken(credential.getAccessToken(), "Twitter", credential.B0());
        }
    }

    /* lambda */
    private void onEmailSentSucceeded(Response response) throws Exception {
        // Success consumer of sendEmailVerification; the response itself is not forwarded.
        otpSentLiveData.postValue(null);
    }

    /* lambda */
    private void onOtpDialogResult(Response otpResponse) throws Exception {
        // Success consumer of requestOtpForEmail.
        otpResultLiveData.postValue(null);
    }

    /* lambda */
    private void onActivationSucceeded(Response activationResponse) throws Exception {
        // Success consumer of requestActivationOtp.
        activationLiveData.postValue(null);
    }

    /* lambda */
    private void onCheckEmailForSignUp(CheckEmailResponse result) throws Exception {
        // Success consumer of checkEmailAvailability. Like the three handlers after it, it posts
        // null to the shared emailCheckedLiveData, so observers cannot tell the four checks apart.
        emailCheckedLiveData.postValue(null);
    }

    /* lambda */
    private void onCheckEmailForLogin(CheckEmailResponse result) throws Exception {
        // Success consumer of checkEmailForSecondary.
        emailCheckedLiveData.postValue(null);
    }

    /* lambda */
    private void onCheckEmailForReset(CheckEmailResponse result) throws Exception {
        // Success consumer of checkEmailForLoginFlow.
        emailCheckedLiveData.postValue(null);
    }

    /* lambda */
    private void onCheckEmailForVerify(CheckEmailResponse result) throws Exception {
        // Success consumer of checkEmailForVerify.
        emailCheckedLiveData.postValue(null);
    }

    /* lambda */
    private void onEmailVerifySucceeded(Response verifyResponse) throws Exception {
        // Success consumer of sendPasswordResetOtp; it posts null into a Boolean event.
        emailVerifiedLiveData.postValue(null);
    }

    /* lambda */
    private ObservableSource<LoginResponse> createEmailAccount(String phone, String pin, GeneratedEmail generatedEmail) throws Exception {
        // Second stage of createEmailAccountFlow. It signs up with the phone, the address taken
        // from GeneratedEmail, the already-normalized pin, and the resolved language string. A
        // GeneratedEmail with a null address is passed through as null.
        return authRepository.signUp(phone,
                generatedEmail.getEmail(), pin,
                LocaleStrings.resolveLanguage("example_brand_"));
    }

    /* lambda */
    private static Observable combineEmailFlowInfo(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Returns the flow info wrapped in an Observable without posting it, so this path never
        // fires onBoardingLiveData.
        return Observable.just(info);
    }

    /* lambda */
    private ObservableSource loadFlowAfterNumbersForEmail(MyNumbers myNumbers) throws Exception {
        // Numbers-first loader for onEmailLoginResponse.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineEmailFlowInfo(numbers, info, response));
    }

    /* lambda */
    private static Observable combineEmailNumbers(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Same as combineEmailFlowInfo, used on the at-or-past-SIM_ACTIVATED path of
        // onEmailLoginResponse.
        return Observable.just(info);
    }

    /* lambda */
    private ObservableSource onEmailLoginResponse(LoginResponse loginResponse) throws Exception {
        // Third stage of createEmailAccountFlow. Unlike the other login handlers, it neither posts
        // the response nor stores a session id; it only applies the SIM_ACTIVATED branch.
        if (loginResponse.getUserProfile() != null
                && loginResponse.getUserProfile().getFlowStatus() != null
                && loginResponse.getUserProfile().getFlowStatus().getValue() < AccountSetupStatus.SIM_ACTIVATED.getValue()) {
            LoginViewModel viewModel = this;
            return accountRepository.getMyNumbersByType(DataSource.API)
                    .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForEmail(myNumbers));
        }
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineEmailNumbers(numbers, info, response));
    }

    /* lambda */
    private void hideLoadingAfterEmailLogin(Object earlySignal) throws Exception {
        // Success consumer of createEmailAccountFlow.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private static Boolean passThroughProfileCheck(ProductResponse response, OnBoardingFlowInfo info, Response requestResponse, LoginResponse loginResponse) throws Exception {
        // Returns a plain Boolean, not an Observable. It saves the login response that
        // getLoginWithSource re-reads, after all four sources have emitted.
        UserSessionHelper.saveLoginResponse(loginResponse);
        return true;
    }

    /* lambda */
    private static Observable combineEmailFlowForSecondary(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Combiner for the numbers-first path of onSecondaryLoginResponse; it returns the flow
        // info without posting it.
        return Observable.just(info);
    }

    /* lambda */
    private ObservableSource onAccountCreatedResponse(String phone, String pin, LoginResponse loginResponse) throws Exception {
        // The session id and analytics are recorded only when a profile is present. Without one,
        // the zip below still runs.
        if (loginResponse != null && loginResponse.getUserProfile() != null) {
            PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
            // Logs the create_account_success signup event with the user id as text and the method
            // email.
            AnalyticsEvents2.logSignup("create_account_success", String.valueOf(loginResponse.getUserProfile().getUserId()), "email");
        }
        ProductRepository productRepository = this.flowRepository;
        DataSource dataSource = DataSource.API;
        OnboardingRepository onboardingRepository = this.configRepository;
        ServiceRequestRepository serviceRequestRepository = this.emailRepository;
        LoginRepository loginRepository = this.authRepository;
        // Four-way zip. The combiner's parameter order matches the source order (product, flow,
        // request update, login), so reordering the sources means reordering the combiner too. The
        // request update with the phone and pin is one of the zipped sources, so if it fails, the
        // whole sign-up chain fails.
        return Observable.zip(
                productRepository.getProductResponseByType(dataSource),
                onboardingRepository.getOnBoardingFlowByType(dataSource),
                serviceRequestRepository.updateRequestDetails(phone, pin, null),
                loginRepository.getLoginWithSource(dataSource),
                (response, info, requestResponse, loginResponse2) -> passThroughProfileCheck(response, info, requestResponse, loginResponse2));
    }

    /* lambda */
    private ObservableSource loadFlowAfterNumbersForSecondary(MyNumbers myNumbers) throws Exception {
        // Numbers-first loader for onSecondaryLoginResponse.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineEmailFlowForSecondary(numbers, info, response));
    }

    /* lambda */
    private void hideLoadingAfterCreate(Object success) throws Exception {
        // Success consumer of signUpWithPhone; it receives the true returned by
        // passThroughProfileCheck and ignores it.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private static Observable combineSecondaryFlowInfo(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Combiner for the at-or-past-SIM_ACTIVATED path of onSecondaryLoginResponse.
        return Observable.just(info);
    }

    /* lambda */
    private static Observable combineAccountCreation(OnBoardingFlowInfo info, ProductResponse response, LoginResponse loginResponse) throws Exception {
        // Saves the login response that getLoginWithSource re-reads after flow and product have
        // emitted, and returns the flow info wrapped in an Observable.
        UserSessionHelper.saveLoginResponse(loginResponse);
        return Observable.just(info);
    }

    /* lambda */
    private ObservableSource onSecondaryLoginResponse(LoginResponse loginResponse) throws Exception {
        // flatMap stage of verifyEmailOtp. Like onEmailLoginResponse, it posts nothing and stores
        // no session id before branching.
        if (loginResponse.getUserProfile() != null
                && loginResponse.getUserProfile().getFlowStatus() != null
                && loginResponse.getUserProfile().getFlowStatus().getValue() < AccountSetupStatus.SIM_ACTIVATED.getValue()) {
            LoginViewModel viewModel = this;
            return accountRepository.getMyNumbersByType(DataSource.API)
                    .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForSecondary(myNumbers));
        }
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineSecondaryFlowInfo(numbers, info, response));
    }

    /* lambda */
    private ObservableSource onSessionResponseForAccount(String phone, LoginResponse loginResponse) throws Exception {
        // The phone parameter receives the provider name from signInWithSocialToken, so the
        // ACCOUNT_CREATION event carries the user id and the provider. The session id is stored
        // only when a profile is present.
        if (loginResponse != null && loginResponse.getUserProfile() != null) {
            PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
            AnalyticsEvents2.trackEvent(AnalyticsEvent.ACCOUNT_CREATION, String
                            .valueOf(loginResponse.getUserProfile().getUserId()),
                    phone);
        }
        // This path has no numbers load. Flow, product and the re-read login response are zipped,
        // and that login response is saved.
        OnboardingRepository onboardingRepository = this.configRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                onboardingRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                authRepository.getLoginWithSource(dataSource),
                (info, response, loginResponse2) -> combineAccountCreation(info, response, loginResponse2));
    }

    /* lambda */
    private void hideLoadingAfterSecondary(Object earlySignal) throws Exception {
        // Success consumer of verifyEmailOtp.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private void hideLoadingAfterSocial(Object earlySignal) throws Exception {
        // Success consumer of signInWithSocialToken.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private void onSocialOtpSucceeded(Response otpResponse) throws Exception {
        // Success consumer of sendLoginOtp.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private static Observable combineSocialFlowInfo(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Combiner for the at-or-past-SIM_ACTIVATED path of onSocialLoginResponse; it returns the
        // flow info without posting it.
        return Observable.just(info);
    }

    /* lambda */
    private void onSocialOtpError(Throwable error) throws Exception {
        // Error consumer of sendLoginOtp; it replaces errorConsumer(), so failures appear only as
        // false.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private ObservableSource onSocialLoginResponse(LoginResponse loginResponse) throws Exception {
        // flatMap stage of loginWithSecondaryCredentials. It posts the response and stores the
        // session id before branching.
        loginResponseLiveData.postValue(loginResponse);
        PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
        // Same status rule as in onLoginResponseWithFlow. Accounts below SIM_ACTIVATED fetch their
        // numbers first; the others run the three onboarding loads below.
        if (loginResponse.getUserProfile() != null
                && loginResponse.getUserProfile().getFlowStatus() != null
                && loginResponse.getUserProfile().getFlowStatus().getValue() < AccountSetupStatus.SIM_ACTIVATED.getValue()) {
            LoginViewModel viewModel = this;
            return accountRepository.getMyNumbersByType(DataSource.API)
                    .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForSocial(myNumbers));
        }
        // Zip for the at-or-past-SIM_ACTIVATED path. Its combiner returns the flow info, which the
        // final consumer ignores.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineSocialFlowInfo(numbers, info, response));
    }

    /* lambda */
    private void onOnBoardingOtpSucceeded(Response otpResponse) throws Exception {
        // Success consumer of the ONBOARDING_TYPE branch in sendOtpForFlow.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private void hideLoadingAfterOnBoarding(Object earlySignal) throws Exception {
        // Success consumer of loginWithSecondaryCredentials.
        loadingLiveData.postValue(false);
    }

    /* lambda */
    private void onOnBoardingOtpError(Throwable error) throws Exception {
        // Error consumer of the ONBOARDING_TYPE branch.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private static Observable combineNumbersForSocial(GroupedActivatedNumbers numbers, OnBoardingFlowInfo info, ProductResponse response) throws Exception {
        // Ignores its inputs; both social numbers-first paths end here.
        return Observable.just(true);
    }

    /* lambda */
    private void onFamilyOtpSucceeded(Response otpResponse) throws Exception {
        // Success consumer of the FAMILY_ONBOARDING_TYPE branch.
        otpSuccessLiveData.postValue(true);
    }

    /* lambda */
    private ObservableSource loadFlowAfterNumbersForSocial(MyNumbers myNumbers) throws Exception {
        // Shared by onSocialLoginResponse and onSocialLoginWithNumbers, so both end in
        // combineNumbersForSocial and post no flow info.
        NumberRepository numberRepository = this.accountRepository;
        DataSource dataSource = DataSource.API;
        return Observable.zip(
                numberRepository.getActivatedNumbers(dataSource),
                configRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (numbers, info, response) -> combineNumbersForSocial(numbers, info, response));
    }

    /* lambda */
    private void onFamilyOtpError(Throwable error) throws Exception {
        // Error consumer of the FAMILY_ONBOARDING_TYPE branch.
        otpSuccessLiveData.postValue(false);
    }

    /* lambda */
    private ObservableSource onSocialLoginWithNumbers(LoginResponse loginResponse) throws Exception {
        // flatMap stage of the two-factor branch of loginWithAccessToken. It has no status check,
        // so it always fetches the numbers first.
        loginResponseLiveData.postValue(loginResponse);
        PreferenceHelper.putString3(BaseApplication.getInstance(), "fmksa_SESSION_ID", loginResponse.getSessionId());
        LoginViewModel viewModel = this;
        return accountRepository.getMyNumbersByType(DataSource.API)
                .flatMap(myNumbers -> viewModel.loadFlowAfterNumbersForSocial(myNumbers));
    }

    /* lambda */
    private void onTwoFactorOtpVerified(Response otpResponse) throws Exception {
        // Success consumer of the TWO_FACTOR_AUTHENTICATION branch.
        otpSuccessLiveData.postValue(true);
    }

    /**
     * Normalizes the pin's digits before sending. There is no explicit progress or error consumer
     * here; addDisposableDefault receives the chain and the success consumer.
     */
    public void loginWithSecondaryCredentials(String username, String pin) {
        String normalizedPin = ViewUtils.normalizeDigits(pin);
        LoginViewModel viewModel = this;
        addDisposableDefault(authRepository.loginByCredentials(username, normalizedPin,
                        LocaleStrings.resolveLanguage("example_brand_"))
                        .flatMap(loginResponse -> viewModel.onSocialLoginResponse(loginResponse)),
                signal -> viewModel.hideLoadingAfterOnBoarding(signal));
    }

    /**
     * Chooses its chain from the two-factor flag in the cached business config. Both chains post
     * loginResponseLiveData and store the session id before their follow-up loads.
     */
    public void loginWithAccessToken(String socialToken, String providerName, String secret) {
        // blockingSingle blocks the calling thread until the cached config source emits, and
        // throws if that source completes empty or emits more than one item.
        if (BusinessConfigRepository.getInstance().getBusinessConfigByType(DataSource.CACHE).blockingSingle()
                .isFeatureTwoFactorAuthenticationEnabled()) {
            LoginViewModel viewModel = this;
            // Two-factor branch: the NoCache token login with the simple progress consumer, then
            // the numbers-first loads of onSocialLoginWithNumbers.
            compositeDisposable.add(authRepository.loginWithTokenNoCache(socialToken, providerName,
                            LocaleStrings.resolveLanguage("example_brand_"), secret)
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .flatMap(loginResponse -> viewModel.onSocialLoginWithNumbers(loginResponse))
                    .doOnTerminate(terminateProgress())
                    .subscribe(signal -> viewModel.hideLoadingAfterTwoFactorSignIn(signal),
                            errorConsumer()));
        } else {
            LoginViewModel viewModel = this;
            // Branch without two-factor: token login under a signing-in dialog, then the
            // status-based loads of onLoginResponseWithFlow.
            compositeDisposable.add(authRepository.loginWithToken(socialToken, providerName,
                            LocaleStrings.resolveLanguage("example_brand_"), secret)
                    .doOnSubscribe(loadingDialogConsumer(R.string.loading_signing_in,
                            R.string.loading_please_wait))
                    .flatMap(loginResponse -> viewModel.onLoginResponseWithFlow(loginResponse))
                    .doOnTerminate(terminateProgress())
                    .subscribe(signal -> viewModel.hideLoadingAfterSignUp(signal),
                            errorConsumer()));
        }
    }

    /**
     * Same flag check as loginWithAccessToken. The pin is passed as given, without the digit
     * normalization that loginWithSecondaryCredentials applies.
     */
    public void loginWithPhoneNumber(String phoneNumber, String pin) {
        if (BusinessConfigRepository.getInstance().getBusinessConfigByType(DataSource.CACHE).blockingSingle()
                .isFeatureTwoFactorAuthenticationEnabled()) {
            LoginViewModel viewModel = this;
            // Two-factor branch: the NoCache pin login, then onSignUpResponseWithNumbers, which
            // always fetches numbers first.
            compositeDisposable.add(authRepository.loginWithPinNoCache(phoneNumber, pin,
                            LocaleStrings.resolveLanguage("example_brand_"))
                    .doOnSubscribe(loadingDialogConsumer(R.string.loading_signing_in,
                            R.string.loading_please_wait))
                    .flatMap(loginResponse -> viewModel.onSignUpResponseWithNumbers(loginResponse))
                    .doOnTerminate(terminateProgress())
                    .subscribe(signal -> viewModel.hideLoadingAfterLogin(signal),
                            errorConsumer()));
        } else {
            LoginViewModel viewModel = this;
            // Branch without two-factor: the pin login, then onLoginWithSimCheck, which saves the
            // re-read login response on either status path.
            compositeDisposable.add(authRepository.loginWithPin(phoneNumber, pin,
                            LocaleStrings.resolveLanguage("example_brand_"))
                    .doOnSubscribe(loadingDialogConsumer(R.string.loading_signing_in,
                            R.string.loading_please_wait))
                    .flatMap(loginResponse -> viewModel.onLoginWithSimCheck(loginResponse))
                    .doOnTerminate(terminateProgress())
                    .subscribe(signal -> viewModel.hideLoadingAfterPasswordLogin(signal),
                            errorConsumer()));
        }
    }

    /**
     * showIndicator decides what loadingLiveData shows after success. fromLogin takes part in
     * choosing the branch and is forwarded to the two-factor handler.
     */
    public void loginWithTwoFactorOption(String phoneNumber, String pin, boolean showIndicator,
                                         boolean fromLogin) {
        // The two-factor chain runs only when the flag is on and fromLogin is false. With the flag
        // on and fromLogin true, or with the flag off, the plain pin-login branch runs.
        if (BusinessConfigRepository.getInstance().getBusinessConfigByType(DataSource.CACHE).blockingSingle()
                .isFeatureTwoFactorAuthenticationEnabled() && !fromLogin) {
            LoginViewModel viewModel = this;
            // The NoCache pin login under the simple progress consumer, then
            // onTwoFactorLoginResponse, which always fetches numbers first.
            compositeDisposable.add(authRepository.loginWithPinNoCache(phoneNumber, pin,
                            LocaleStrings.resolveLanguage("example_brand_"))
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .flatMap(loginResponse -> viewModel.onTwoFactorLoginResponse(fromLogin,
                            loginResponse))
                    .doOnTerminate(terminateProgress())
                    .subscribe(signal -> viewModel.onTwoFactorLoginDone(showIndicator,
                            signal), errorConsumer()));
        } else {
            LoginViewModel viewModel = this;
            // The pin login under the signing-in dialog, then onLoginResponseForFlow with its
            // SIM_ACTIVATED branch.
            compositeDisposable.add(authRepository.loginWithPin(phoneNumber, pin,
                            LocaleStrings.resolveLanguage("example_brand_"))
                    .doOnSubscribe(loadingDialogConsumer(R.string.loading_signing_in,
                            R.string.loading_please_wait))
                    .flatMap(loginResponse -> viewModel.onLoginResponseForFlow(loginResponse))
                    .doOnTerminate(terminateProgress())
                    .subscribe(signal -> viewModel.onOtpLoginDone(showIndicator,
                            signal), errorConsumer()));
        }
    }

    /**
     * Loads the flow info and product response, then posts fromSource to tokenLiveData. If either
     * load fails or completes empty, no flag is posted.
     */
    public void checkSocialEmailFlag(boolean fromSource) {
        OnboardingRepository onboardingRepository = this.configRepository;
        DataSource dataSource = DataSource.API;
        addDisposableDefault(Observable.zip(
                onboardingRepository.getOnBoardingFlowByType(dataSource),
                flowRepository.getProductResponseByType(dataSource),
                (info, response) -> passThroughFlag(fromSource, info, response)),
                flag -> tokenLiveData.postValue(flag));
    }

    /**
     * Builds a callback bound to this view model. isSignUp routes a granted token to
     * signInWithSocialToken, otherwise to loginWithAccessToken, both with the provider name
     * Facebook and a null third argument.
     */
    FacebookCallback<LoginResult> createFacebookCallback(boolean isSignUp) {
        return new FacebookCallback<LoginResult>() {

            @Override // com.facebook.FacebookCallback
            public void onSuccess(LoginResult loginResult) {
                // Only a login that granted the email permission in this attempt proceeds;
                // otherwise the same ApiException2 24919 is posted as on error.
                if (loginResult.getRecentlyGrantedPermissions().contains("email")) {
                    if (isSignUp) {
                        LoginViewModel.this.signInWithSocialToken(loginResult.getAccessToken().getToken(), "Facebook", null);
                    } else {
                        LoginViewModel.this.loginWithAccessToken(loginResult.getAccessToken().getToken(), "Facebook", null);
                    }
                } else {
                    LoginViewModel.this.getErrorResponse().postValue(new ApiException2(24919));
                }
            }

            // Cancelling posts nothing and leaves loading untouched.
            @Override // com.facebook.FacebookCallback
            public void onCancel() {
            }

            @Override // com.facebook.FacebookCallback
            public void onError(FacebookException facebookException) {
                // Any SDK failure is reduced to ApiException2 24919; the exception's details are
                // not passed on.
                LoginViewModel.this.getErrorResponse().postValue(new ApiException2(24919));
            }
        };
    }

    /**
     * Fetches account info for the username and phone and posts it to userLiveData through the
     * default disposable helper.
     */
    public void requestPasswordReset(String username, String phone) {
        addDisposableDefault(authRepository.fetchAccountInfo(username, phone),
                accountInfo -> userLiveData.postValue(accountInfo));
    }

    /**
     * Returns a listener that passes each successful AuthResult to onTwitterAuthResult with the
     * sign-up choice bound at creation.
     */
    OnSuccessListener<? super AuthResult> createTwitterSuccessListener(boolean isSignUp) {
        return result -> onTwitterAuthResult(isSignUp, result);
    }

    /**
     * Checks the email's status under the loading and checking dialog and posts the response to
     * the shared checkEmailLiveData.
     */
    public void checkEmailExists(String email) {
        addDisposableDefaultDialog(R.string.loading_loading, R.string.loading_checking,
                authRepository.checkEmailStatus(email),
                result -> checkEmailLiveData.postValue(result));
    }

    /**
     * The client is cached after the first call, so later calls with a different activity still
     * get the client built for the first activity.
     */
    public ExtensionSignInClient getGoogleSignInClient(BaseActivity3 activity) {
        if (googleSignInClient != null) {
            return googleSignInClient;
        }
        // Starts from the default sign-in options and requests an ID token for the server client
        // id string resource plus the user's email.
        ExtensionSignInOptions.Builder builder = new ExtensionSignInOptions.Builder(ExtensionSignInOptions.getDEFAULT_SIGN_IN());
        googleSignInClient = ExtensionSignIn
                .getClient(activity, builder.requestIdToken(activity.getString(R.string.setting_google_server_client_id)).requestEmail().build());
        return googleSignInClient;
    }

    /**
     * Same request and target as checkEmailExists, but built directly on compositeDisposable with
     * an explicit dialog, terminate step and errorConsumer().
     */
    public void checkEmailForLogin(String email) {
        compositeDisposable.add(authRepository.checkEmailStatus(email)
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_checking))
                .doOnTerminate(terminateProgress())
                .subscribe(result -> checkEmailLiveData.postValue(result),
                        errorConsumer()));
    }

    public void sendEmailVerification(@NonNull String username, @NonNull String password, @NonNull String password2Repeat, String email) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(authRepository.sendVerificationCode(username, password, password2Repeat, email)
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_checking))
                .doOnTerminate(terminateProgress())
                .subscribe(response -> viewModel.onEmailSentSucceeded(response),
                        errorConsumer()));
    }

    /**
     * Passes the phone number to the repository's checkEmail and posts into the same
     * checkEmailLiveData as the email checks.
     */
    public void checkPhoneNumber(String phoneNumber) {
        compositeDisposable.add(authRepository.checkEmail(phoneNumber)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result -> checkEmailLiveData.postValue(result),
                        errorConsumer()));
    }

    /**
     * Calls cancelRequest for the phone number under a dialog, then signals otpResultLiveData.
     */
    public void requestOtpForEmail(String phoneNumber) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(emailRepository.cancelRequest(phoneNumber)
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_checking))
                .doOnTerminate(terminateProgress())
                .subscribe(response -> viewModel.onOtpDialogResult(response),
                        errorConsumer()));
    }

    /**
     * Logs in by phone with a null pin first. Then onAccountCreatedResponse updates the request
     * details with the real pin and saves the re-read session.
     */
    public void signUpWithPhone(String phoneNumber, String pin) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(authRepository.loginWithPin(phoneNumber, null,
                        LocaleStrings.resolveLanguage("example_brand_"))
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_please_wait))
                .flatMap(loginResponse -> viewModel.onAccountCreatedResponse(phoneNumber, pin, loginResponse))
                .doOnTerminate(terminateProgress())
                .subscribe(flag -> viewModel.hideLoadingAfterCreate(flag), errorConsumer()));
    }

    /**
     * Sends the phone and code through updateRequestStatus and fires activationLiveData on
     * success.
     */
    public void requestActivationOtp(String phoneNumber, String otpValue) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(emailRepository.updateRequestStatus(phoneNumber, otpValue)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(response -> viewModel.onActivationSucceeded(response),
                        errorConsumer()));
    }

    /**
     * Token login without a two-factor check. providerName goes both to the repository and, as the
     * phone argument, to onSessionResponseForAccount for analytics.
     */
    public void signInWithSocialToken(String token, String providerName, String id) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(authRepository.loginWithToken(token, providerName,
                        LocaleStrings.resolveLanguage("example_brand_"), id)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .flatMap(loginResponse -> viewModel.onSessionResponseForAccount(providerName, loginResponse))
                .doOnTerminate(terminateProgress())
                .subscribe(signal -> viewModel.hideLoadingAfterSocial(signal),
                        errorConsumer()));
    }

    /**
     * Checks the email's status; success fires only emailCheckedLiveData, not checkEmailLiveData.
     */
    public void checkEmailAvailability(String email) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(authRepository.checkEmailStatus(email)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result -> viewModel.onCheckEmailForSignUp(result),
                        errorConsumer()));
    }

    /**
     * Fetches a generated email for the phone number and posts it; getGeneratedEmailAddress reads
     * it back.
     */
    public void generateEmail(String phoneNumber) {
        addDisposableDefault(authRepository.getGeneratedEmail(phoneNumber),
                email -> generatedEmailLiveData.postValue(email));
    }

    /**
     * Verifies the email and phone pair through the login repository and fires
     * emailCheckedLiveData on success.
     */
    public void checkEmailForSecondary(String email, String phone) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(authRepository.verifyEmail(email, phone)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result -> viewModel.onCheckEmailForLogin(result),
                        errorConsumer()));
    }

    public SingleLiveEvent2<AccountInfo> getUserLiveData() {
        return userLiveData;
    }

    /**
     * Uses FamilyRepository rather than the login repository for this check; success fires
     * emailCheckedLiveData.
     */
    public void checkEmailForLoginFlow(String email, String phone) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(simRepository.checkEmailAvailability(email, phone)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result -> viewModel.onCheckEmailForReset(result),
                        errorConsumer()));
    }

    public SingleLiveEvent2<CheckEmailResponse> getCheckEmailLiveData() {
        return checkEmailLiveData;
    }

    /**
     * Calls the login repository's checkEmailExists for the email and phone; success fires
     * emailCheckedLiveData.
     */
    public void checkEmailForVerify(String email, String phone) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(authRepository.checkEmailExists(email, phone)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result -> viewModel.onCheckEmailForVerify(result),
                        errorConsumer()));
    }

    public SingleLiveEvent2<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * Sends the three values to updateRequestDetails and fires emailVerifiedLiveData on success.
     */
    public void sendPasswordResetOtp(@NonNull String username, @NonNull String password, @NonNull String cancellationReason) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(emailRepository.updateRequestDetails(username, password, cancellationReason)
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_checking))
                .doOnTerminate(terminateProgress())
                .subscribe(response -> viewModel.onEmailVerifySucceeded(response),
                        errorConsumer()));
    }

    /**
     * Runs three steps in order: fetch a generated email, sign up with it and the normalized pin,
     * then run the SIM_ACTIVATED loads. Failure at any step stops the rest and goes to
     * errorConsumer().
     */
    public void createEmailAccountFlow(String phoneNumber, String pin) {
        String normalizedPin = ViewUtils.normalizeDigits(pin);
        LoginViewModel viewModel = this;
        addDisposable(authRepository.getGeneratedEmail(phoneNumber)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .flatMap(email -> viewModel.createEmailAccount(phoneNumber, normalizedPin, email))
                .flatMap(loginResponse -> viewModel.onEmailLoginResponse(loginResponse))
                .doOnTerminate(terminateProgress())
                .subscribe(signal -> viewModel.hideLoadingAfterEmailLogin(signal),
                        errorConsumer()));
    }

    /**
     * Exposes tokenLiveData, which checkSocialEmailFlag fills.
     */
    public SingleLiveEvent2<Boolean> getSecondaryLiveData() {
        return tokenLiveData;
    }

    public SingleLiveEvent2<OnBoardingFlowInfo> getOnBoardingLiveData() {
        return onBoardingLiveData;
    }

    /**
     * Normalizes the pin, then signs up with the username first and the phone number second, and
     * continues into onSecondaryLoginResponse.
     */
    public void verifyEmailOtp(String phoneNumber, String username, String pin) {
        String normalizedPin = ViewUtils.normalizeDigits(pin);
        LoginViewModel viewModel = this;
        addDisposableDefault(authRepository.signUp(username, phoneNumber, normalizedPin,
                        LocaleStrings.resolveLanguage("example_brand_"))
                        .flatMap(loginResponse -> viewModel.onSecondaryLoginResponse(loginResponse)),
                signal -> viewModel.hideLoadingAfterSecondary(signal));
    }

    @Nullable
    public String getGeneratedEmailAddress() {
        // Returns the address last posted by generateEmail, or null if none has been posted.
        if (generatedEmailLiveData.getValue() != null) {
            return generatedEmailLiveData.getValue().getEmail();
        }
        return null;
    }

    /**
     * Confirms the request with the email and pin. Success posts true and failure posts false on
     * otpSuccessLiveData, bypassing errorConsumer().
     */
    public void sendLoginOtp(@NonNull String email, String pin) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(emailRepository.confirmRequest(email, pin)
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_checking))
                .doOnTerminate(terminateProgress())
                .subscribe(response -> viewModel.onSocialOtpSucceeded(response),
                        error -> viewModel.onSocialOtpError(error)));
    }

    public SingleLiveEvent2<GeneratedEmail> getGeneratedEmailLiveData() {
        return generatedEmailLiveData;
    }

    /**
     * Routes one code submission to a repository call chosen by flowType. Every handled case posts
     * true on success and false on error to otpSuccessLiveData, and none uses errorConsumer().
     * value2 is not read.
     */
    public void sendOtpForFlow(@NonNull String email, String otp, String value2, OnboardingType flowType) {
        // A null flowType throws NullPointerException when the switch evaluates it.
        switch (flowType) {
            case ONBOARDING_TYPE -> {
                LoginViewModel viewModel = this;
                // Onboarding passes an empty first argument, with the code second and the email
                // third.
                compositeDisposable.add(verificationRepository.activate("", otp, email)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onOnBoardingOtpSucceeded(response),
                                error -> viewModel.onOnBoardingOtpError(error)));
            }
            case FAMILY_ONBOARDING_TYPE -> {
                LoginViewModel viewModel = this;
                // Family onboarding passes the code, the email, and the family-onboarding value
                // from the business config's OTP flow types.
                compositeDisposable.add(simRepository.transferSim(otp, email,
                                getBusinessConfig().getOtpFlowType().getFamilyOnboarding())
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onFamilyOtpSucceeded(response),
                                error -> viewModel.onFamilyOtpError(error)));
            }
            case SIM_REPLACEMENT -> {
                LoginViewModel viewModel = this;
                // SIM replacement calls rejectRequest with the sim-replacement flow type. Its
                // handlers differ from SIM_SWITCH's only in which lambdas post the same true or
                // false.
                compositeDisposable.add(emailRepository.rejectRequest(email, otp,
                                getBusinessConfig().getOtpFlowType().getSimReplacement())
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onTwoFactorOtpSent(response),
                                error -> viewModel.onSimReplacementError(error)));
            }
            case SIM_SWITCH -> {
                LoginViewModel viewModel = this;
                // SIM switch uses the same rejectRequest call as SIM_REPLACEMENT, differing only
                // in the flow type value passed.
                compositeDisposable.add(emailRepository.rejectRequest(email, otp,
                                getBusinessConfig().getOtpFlowType().getSimSwitch())
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onSimSwitchSucceeded(response),
                                error -> viewModel.onSignInFlowError(error)));
            }
            case TWO_FACTOR_AUTHENTICATION -> {
                LoginViewModel viewModel = this;
                // Two-factor uses the same transferSim call as family onboarding, with the
                // two-factor flow type value.
                compositeDisposable.add(simRepository.transferSim(otp, email,
                                getBusinessConfig().getOtpFlowType().getTwoFactorAuthentication())
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onTwoFactorOtpVerified(response),
                                error -> viewModel.onTwoFactorSignInError(error)));
            }
            case LOGIN_TYPE -> {
                LoginViewModel viewModel = this;
                // Login confirms the request with the email and code only; no flow type is sent.
                compositeDisposable.add(emailRepository.confirmRequest(email, otp)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onSignUpOtpSucceeded(response),
                                error -> viewModel.onSignUpFlowError(error)));
            }
            case SIGN_UP_TYPE -> {
                LoginViewModel viewModel = this;
                // Sign-up sends the sign-up flow type through rejectRequest.
                compositeDisposable.add(emailRepository.rejectRequest(email, otp,
                                getBusinessConfig().getOtpFlowType().getSignUp())
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onSignUpSucceeded(response),
                                error -> viewModel.onSignUpResponseError(error)));
            }
            case SIGN_UP_NOT_REGISTERED_TYPE -> {
                LoginViewModel viewModel = this;
                // The not-registered sign-up sends its own flow type through the same
                // rejectRequest call.
                compositeDisposable.add(emailRepository.rejectRequest(email, otp,
                                getBusinessConfig().getOtpFlowType().getSignUpNotRegistered())
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(response -> viewModel.onLoginOtpSucceeded(response),
                                error -> viewModel.onLoginOtpError(error)));
            }
            // Any other OnboardingType starts no request and posts nothing, so observers get no
            // answer.
            default -> {
            }
        }
    }

    /**
     * Exposes otpSentLiveData, which sendEmailVerification fires.
     */
    public SingleLiveEvent2<Void> getEmailOtpLiveData() {
        return otpSentLiveData;
    }

    /**
     * Sends the phone, the confirmation flag and the SMS code through changeRequest, and reports
     * the outcome as true or false on otpSuccessLiveData.
     */
    public void sendSimReplacementOtp(@NonNull String phoneNumber, boolean requestConfirmation, String smsCode) {
        LoginViewModel viewModel = this;
        compositeDisposable.add(emailRepository.changeRequest(phoneNumber, requestConfirmation, smsCode)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(response -> viewModel.onSimActivationSucceeded(response),
                        error -> viewModel.onSimActivationError(error)));
    }

    public SingleLiveEvent2<Void> getActivationLiveData() {
        return activationLiveData;
    }

    public SingleLiveEvent2<Void> getEmailCheckedLiveData() {
        return emailCheckedLiveData;
    }

    /**
     * Emissions carry null instead of a Response, since requestOtpForEmail posts null.
     */
    public SingleLiveEvent2<Response<Void>> getOtpResultLiveData() {
        return otpResultLiveData;
    }

    /**
     * Emissions carry null, posted by sendPasswordResetOtp.
     */
    public SingleLiveEvent2<Boolean> getEmailVerifiedLiveData() {
        return emailVerifiedLiveData;
    }

    /**
     * Fires from the login paths that post the raw response, before their session id is stored.
     */
    public SingleLiveEvent2<LoginResponse> getLoginResponseLiveData() {
        return loginResponseLiveData;
    }

    /**
     * The single result channel shared by sendOtpForFlow, sendLoginOtp and sendSimReplacementOtp.
     */
    public SingleLiveEvent2<Boolean> getOtpSuccessLiveData() {
        return otpSuccessLiveData;
    }
}
