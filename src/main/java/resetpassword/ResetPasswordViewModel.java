/*
 * Holds the reset requests and turns their results into one-shot events for the fragment. Each
 * request method subscribes to a ServiceRequestRepository call, shows progress while it runs, and
 * routes the response by its first flag: requestOtp goes to emailSentResult or anotherEmailResult,
 * requestResetLink goes to otpSentResult or nothing, and verifyOtp gives a true/false
 * passwordResetResult. loadNumbersAndLogin stores the login response that getUserEmail reads, and
 * every subscription is added to compositeDisposable.
 */
package resetpassword;

import app.repository.ServiceRequestRepository;
import app.repository.LoginRepository;
import app.repository.NumberRepository;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.ResendTimerActivity;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.UserSessionHelper;

public class ResetPasswordViewModel extends ResendTimerActivity {

    private final SingleLiveEvent2<Response<Void>> emailSentResult = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Response<Void>> anotherEmailResult = new SingleLiveEvent2<>();

    private final ServiceRequestRepository resetRepository;

    private final NumberRepository numbersRepository;
    private final LoginRepository loginRepository;

    private final SingleLiveEvent2<GroupedActivatedNumbers> numbersResult = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<LoginResponse> loginResponse = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Response<Void>> otpSentResult = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Boolean> passwordResetResult = new SingleLiveEvent2<>();

    public ResetPasswordViewModel(ServiceRequestRepository resetRepository,
                                  NumberRepository numbersRepo,
                                  LoginRepository loginRepository) {
        this.resetRepository = resetRepository;
        this.numbersRepository = numbersRepo;
        this.loginRepository = loginRepository;
    }

    /**
     * Called by zip with one emission from each source; it saves the login response to the
     * session, then stores both values. Because zip pairs emissions by position, a second numbers
     * emission from CACHE_THEN_API is combined only if login emits a second time as well.
     */
    private Boolean combineLoginData(GroupedActivatedNumbers numbers, LoginResponse userResult) throws Exception {
        UserSessionHelper.saveLoginResponse(userResult);
        numbersResult.setValue(numbers);
        loginResponse.setValue(userResult);
        return true;
    }

    /**
     * The Boolean from combineLoginData carries no data; only errors are acted on, through
     * errorConsumer.
     */
    private static void onLoadComplete(Boolean notUsed) throws Exception {

    }

    private void postEmailResult(boolean emailScreen, Response<Void> result) throws Exception {
        if (emailScreen) {
            emailSentResult.postValue(result);
        } else {
            anotherEmailResult.postValue(result);
        }
    }

    /**
     * With first=false nothing is posted, so a resend from the code page raises no event.
     */
    private void postAnotherEmailResult(boolean emailScreen, Response<Void> result) throws Exception {
        if (emailScreen) {
            otpSentResult.postValue(result);
        }
    }

    /**
     * Any successful emission counts as verified; the response itself is not inspected.
     */
    private void postOtpResult(Response<Void> result) throws Exception {
        passwordResetResult.postValue(true);
    }

    /**
     * Errors go here rather than to errorConsumer, so a failed check shows as an invalid code on
     * the code page.
     */
    private void postOtpError(Throwable e) throws Exception {
        passwordResetResult.postValue(false);
    }

    public void loadNumbersAndLogin() {
        compositeDisposable.add(Observable.zip(
                numbersRepository.getActivatedNumbers(DataSource.CACHE_THEN_API),
                loginRepository.getLoginWithSource(DataSource.CACHE), this::combineLoginData)
                .subscribe(ResetPasswordViewModel::onLoadComplete, errorConsumer()));
    }

    public SingleLiveEvent2<Response<Void>> getAnotherEmailResult() {
        return anotherEmailResult;
    }

    public SingleLiveEvent2<Response<Void>> getEmailSentResult() {
        return emailSentResult;
    }

    public SingleLiveEvent2<Response<Void>> getOtpSentResult() {
        return otpSentResult;
    }

    /**
     * Falls back to the latest user name until loadNumbersAndLogin has set a non-empty login whose
     * profile has an email.
     */
    public String getUserEmail() {
        if (loginResponse.getValue() != null && loginResponse.getValue().isNotEmptyObject()
                && loginResponse.getValue().getUserProfile() != null
                && loginResponse.getValue().getUserProfile().getEmail() != null) {
            return loginResponse.getValue().getUserProfile().getEmail();
        }
        return UserSessionHelper.getLatestUserName();
    }

    public SingleLiveEvent2<Boolean> getPasswordResetResult() {
        return passwordResetResult;
    }

    /**
     * doOnSubscribe shows the progress indicator and doOnTerminate hides it, whether the request
     * succeeds or fails.
     */
    public void requestOtp(String userEmail, boolean first) {
        compositeDisposable.add(resetRepository.deleteRequest(userEmail)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result -> postEmailResult(first, result), errorConsumer()));
    }

    public void requestResetLink(String userEmail, boolean first) {
        compositeDisposable.add(resetRepository.cancelRequest(userEmail)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result -> postAnotherEmailResult(first, result), errorConsumer()));
    }

    public void verifyOtp(String otp, String userEmail) {
        compositeDisposable.add(resetRepository.confirmRequest(otp, userEmail)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(this::postOtpResult, this::postOtpError));

    }
}
