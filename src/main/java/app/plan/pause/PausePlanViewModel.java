/*
 * Pauses a plan by calling the renewal endpoint for a number, then reloads the login data from the
 * API and posts it as a single live event.
 */
package app.plan.pause;

import app.repository.LoginRepository;
import app.repository.PlanRepository3;

import retrofit2.Response;

import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class PausePlanViewModel extends BaseViewModel2 {

    private SingleLiveEvent2<LoginResponse> loginResponse = new SingleLiveEvent2<>();
    private final PlanRepository3 dataRepository;
    private final LoginRepository apiSource;

    public PausePlanViewModel(PlanRepository3 repository, LoginRepository apiSource) {
        this.dataRepository = repository;
        this.apiSource = apiSource;
    }

    private ObservableSource<LoginResponse> apiRequest(Response<Void> rp) throws Exception {
        // The renewal response is ignored; each successful emission triggers a fresh login fetch
        // from the API.
        return apiSource.getLoginWithSource(DataSource.API);
    }

    public SingleLiveEvent2<LoginResponse> getLoginResponse() {
        return loginResponse;
    }

    public void requestData(String number) {
        // Progress starts on subscribe and ends after the flatMap, so it covers both calls. An
        // error in either call goes to the error consumer.
        compositeDisposable.add(dataRepository.retryRenewal(number)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .flatMap(this::apiRequest)
                .doOnTerminate(terminateProgress())
                .subscribe(loginResponse::postValue, errorConsumer()));
    }
}
