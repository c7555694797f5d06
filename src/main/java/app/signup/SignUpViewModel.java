/*
 * Backs the sign-up screen: each load or action method subscribes to a repository Observable and
 * posts the result into a one-shot live event that the screen reads through the matching getter.
 * The server time from the Evdara model is stored in timeModel and drives the countdown.
 * startTimer advances that held time by one second per tick and posts the remaining duration to
 * timeText until the target is reached. loadEvdaraModel should finish before startTimer so the
 * countdown starts from server time rather than from a fresh DateTimeHolder.
 */
package app.signup;

import androidx.annotation.Nullable;

import app.repository.EligibilityRepository;
import app.repository.LoginRepository;
import app.repository.OnboardingRepository;
import app.repository.SimRepository;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import onboarding.OnboardingStep;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.evdara.EvdaraModel;
import sa.dalnevan.vm.model.eligibility.CityInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.DateTimeUtils2;
import sa.dalnevan.vm.util.UserSessionHelper;

import app.time.DateTimeHolder;
import app.validation.CityValidation;

public class SignUpViewModel extends BaseViewModel2 {

    /**
     * Holds the LoginRepository; only loadLoginResponse uses it.
     */
    private final LoginRepository sessionRepository;
    private final SimRepository authRepository;
    private final EligibilityRepository userRepository;
    private final OnboardingRepository apiClient;

    private final SingleLiveEvent2<retrofit2.Response<Void>> signUpResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<EvdaraModel> evdaraResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DateTimeHolder> timeModel = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<String> timeText = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CityValidation> configResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<retrofit2.Response<Void>> resendResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<CityInfo>> eligibleCities = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OnBoardingFlowInfo> onBoardingFlow = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> loginSuccess = new SingleLiveEvent2<>();

    /**
     * The countdown ticker, kept separately so startTimer and tickTimer can remove it from the
     * shared disposables.
     */
    private Disposable disposable;

    public SignUpViewModel(SimRepository authRepository,
                           EligibilityRepository userRepository,
                           OnboardingRepository apiClient,
                           LoginRepository sessionRepository
    ) {
        this.authRepository = authRepository;
        this.userRepository = userRepository;
        this.apiClient = apiClient;
        this.sessionRepository = sessionRepository;
    }

    public List<CityInfo> getEligibleCities() {
        return eligibleCities.getValue();
    }

    @Nullable
    public String[] getEligibleCityNames() {
        // Returns null until loadEligibility has posted a list; an empty list gives an empty
        // array, with names in list order.
        if (eligibleCities.getValue() == null) {
            return null;
        }
        final List<String> items = new ArrayList<>();
        Stream.of(eligibleCities.getValue()).forEach(cityInfo -> addCity(items, cityInfo));
        return items.toArray(new String[0]);
    }

    private static void addCity(List<String> items, CityInfo cityInfo) {
        items.add(cityInfo.getCity());
    }

    /**
     * Before the Evdara model supplies server time, this falls back to the device's current UTC
     * time.
     */
    public DateTime getServerDateTime() {
        if (timeModel.getValue() == null) {
            return new DateTime(DateTimeZone.UTC);
        }
        return timeModel.getValue().getUtcDateTime();
    }

    public DateTimeHolder getTimeModel() {
        // When no server time has arrived, each call builds a new DateTimeHolder that is not
        // stored, so changes made to it are not kept between calls.
        if (timeModel.getValue() == null) {
            return new DateTimeHolder();
        }
        return timeModel.getValue();
    }

    public SingleLiveEvent2<OnBoardingFlowInfo> getOnBoardingFlow() {
        return onBoardingFlow;
    }

    public SingleLiveEvent2<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public SingleLiveEvent2<retrofit2.Response<Void>> getSignUpResult() {
        return signUpResult;
    }

    public SingleLiveEvent2<EvdaraModel> getEvdaraResult() {
        return evdaraResult;
    }

    public SingleLiveEvent2<retrofit2.Response<Void>> getResendResult() {
        return resendResult;
    }

    public SingleLiveEvent2<String> getTimeText() {
        return timeText;
    }

    public SingleLiveEvent2<CityValidation> getConfigResult() {
        return configResult;
    }

    public void loadEvdaraModel() {
        // The progress indicator starts on subscribe and stops on terminate, whether the call
        // succeeds or fails; failures go to errorConsumer and evdaraResult is not posted.
        compositeDisposable.add(authRepository.
                getEvdaraDetails().map(this::applyTimeServer)
                .doOnSubscribe(simpleProgressLoadingConsumer()).
                doOnTerminate(terminateProgress())
                .subscribe(evdaraResult::postValue, errorConsumer()));
    }

    /**
     * Records the server time before evdaraResult is posted, then returns the model unchanged.
     */
    private EvdaraModel applyTimeServer(EvdaraModel result) throws Exception {
        timeModel.setValue(result.getTimeServer());
        return result;
    }

    public void loadOnBoardingFlow() {
        addDisposableDefault(apiClient.getOnBoardingFlowByType(DataSource.API), this::postOnBoardingFlow, errorConsumer());
    }

    public void loadLoginResponse() {
        // This uses the silent helper with no error consumer, so a failed login posts nothing to
        // loginSuccess.
        addDisposableSilentDefault(sessionRepository.getLoginWithSource(DataSource.API), this::onLoginSuccess);
    }

    private void postOnBoardingFlow(OnBoardingFlowInfo info) throws Exception {
        onBoardingFlow.postValue(info);
    }

    private void onLoginSuccess(LoginResponse response) throws Exception {
        // The response is saved before loginSuccess fires, so observers reacting to true can
        // already read the stored session.
        UserSessionHelper.saveLoginResponse(response);
        loginSuccess.postValue(true);
    }

    public void signUp(String evdara, String mobile, OnboardingStep step) {
        // A null step throws NullPointerException here, as with any Java switch on an enum.
        switch (step) {
            case OnboardingSignUp:
                // For the sign-up step, the linkSim response reaches signUpResult only after the
                // onboarding flow call also succeeds; the flow data itself is dropped.
                addDisposableDefault(authRepository.linkSim(evdara, mobile).flatMap(this::fetchFlowResult), signUpResult::postValue);
                break;
            default:
                addDisposableDefault(authRepository.linkSim(evdara, mobile), signUpResult::postValue);
                break;
        }
    }

    private ObservableSource<retrofit2.Response<Void>> fetchFlowResult(retrofit2.Response<Void> response) throws Exception {
        // Because this is a flatMap, the linkSim response is emitted once for each flow item the
        // call emits.
        return apiClient.getOnBoardingFlowByType(DataSource.API)
                .flatMap(flow -> this.toFlowResult(response, flow));
    }

    private static ObservableSource<retrofit2.Response<Void>> toFlowResult(retrofit2.Response<Void> response, OnBoardingFlowInfo flow) throws Exception {
        return Observable.just(response);
    }

    public void resendOtp(String mobile) {
        // The cancelSim response is posted as the resend result.
        addDisposableDefault(authRepository.cancelSim(mobile), resendResult::postValue);
    }

    public void startTimer(DateTime date) {
        // The previous ticker is removed first, so repeated calls leave at most one countdown
        // running.
        removeDisposable(disposable);
        this.disposable = DateTimeUtils2.tickEverySecond()
                .subscribe(v -> this.tickTimer(date, v), SignUpViewModel::ignoreError);

        addDisposable(disposable);
    }

    private void tickTimer(DateTime date, Long v) throws Exception {
        // The clock moves forward by counting ticks rather than by reading the device clock; for
        // example, a held time of 12:00:00 becomes 12:00:01 on the next tick.
        getTimeModel().updateTime(getTimeModel().getUtcDateTime().plusSeconds(1));
        // While DateTimeUtils2.isBefore(date, held time) holds, the formatted duration between
        // them is posted; after that, "00:00" is posted once and the ticker stops itself.
        if (DateTimeUtils2.isBefore(date, getTimeModel().getUtcDateTime())) {
            timeText.postValue(DateTimeUtils2.formatDuration(date, getTimeModel().getUtcDateTime()));
        } else {
            timeText.postValue("00:00");
            removeDisposable(disposable);
        }
    }

    private static void ignoreError(Throwable e) throws Exception {
        // errors from the countdown ticker are ignored
    }

    public void loadConfig() {
        // The SIM status result is posted as the config result.
        addDisposableDefault(authRepository.getSimStatus(), configResult::postValue);
    }

    public void loadEligibility() {
        // The posted list is the source that getEligibleCities and getEligibleCityNames read.
        addDisposableDefault(userRepository.getEligibilityList(), eligibleCities::postValue);
    }

}
