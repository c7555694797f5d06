/*
 * Sends a request for a given endpoint through the repository and posts the raw HTTP response to
 * observers, with progress shown while the call runs.
 */
package app.viewmodel;

import app.repository.ServiceRequestRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class RequestViewModel extends BaseViewModel2 {

    private final ServiceRequestRepository repository;

    private final SingleLiveEvent2<Response<Void>> resultLiveData = new SingleLiveEvent2<>();

    public RequestViewModel(ServiceRequestRepository repository) {
        this.repository = repository;
    }

    public SingleLiveEvent2<Response<Void>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * The subscription joins compositeDisposable. Progress starts on subscribe and ends on
     * termination, and errors go to errorConsumer instead of resultLiveData.
     */
    public void sendRequest(String endpoint) {
        this.compositeDisposable.add(repository.getRequest(endpoint)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(resultLiveData::postValue, errorConsumer()));
    }

}
