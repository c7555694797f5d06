/*
 * Lets a screen check a line's validity and run a profile request through repositories, posting
 * each result to a one-shot live event. checkValidity posts the line's status to validityStatus.
 * loadProfile calls logout2 on the login repository and posts the Response to sendResult, with the
 * progress indicator shown while the call runs. Subscriptions are added to compositeDisposable,
 * and errors go to errorConsumer.
 */
package app.ui.lineverify;

import androidx.lifecycle.LiveData;

import app.repository.DeviceRepository;
import app.repository.LoginRepository;
import app.repository.PlanRepository3;

import retrofit2.Response;

import sa.dalnevan.vm.model.LineValidityStatus;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class LineValidityViewModel extends BaseViewModel2 {
    private final LoginRepository profileRepository;
    private final DeviceRepository settingsRepository;
    private final PlanRepository3 lineRepository;

    private final SingleLiveEvent2<Response<Void>> sendResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> resendResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<LineValidityStatus> validityStatus = new SingleLiveEvent2<>();

    public LineValidityViewModel(LoginRepository profileRepository,
                                 DeviceRepository settingsRepository,
                                 PlanRepository3 lineRepository) {
        this.profileRepository = profileRepository;
        this.settingsRepository = settingsRepository;
        this.lineRepository = lineRepository;
    }

    public SingleLiveEvent2<Response<Void>> getSendResult() {
        return sendResult;
    }

    public void checkValidity(String msisdn) {
        // postValue is used so that the result can arrive on a background thread; LiveData
        // delivers it to observers on the main thread.
        compositeDisposable.add(lineRepository.getLineValidity(msisdn)
                .subscribe(validityStatus::postValue, errorConsumer()));
    }

    public LiveData<LineValidityStatus> getValidityStatus() {
        return validityStatus;
    }

    public void loadProfile() {
        // The progress indicator starts on subscribe. doOnTerminate hides it on success or error,
        // but not when the subscription is disposed.
        compositeDisposable.add(profileRepository.logout2()
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(sendResult::postValue, errorConsumer())
        );
    }

}
