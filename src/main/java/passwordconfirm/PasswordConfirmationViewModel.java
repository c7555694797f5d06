/*
 * Sends the entered password to ServiceRequestRepository and exposes the response as a
 * single-delivery event. The progress flag is raised on subscribe and cleared on termination.
 * Errors go to the base error consumer, and the subscription is kept in compositeDisposable.
 */
package passwordconfirm;

import app.repository.ServiceRequestRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class PasswordConfirmationViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<Response<Void>> result = new SingleLiveEvent2<>();

    private final ServiceRequestRepository repository;

    public PasswordConfirmationViewModel(ServiceRequestRepository repository) {
        this.repository = repository;
    }

    public SingleLiveEvent2<Response<Void>> getResult() {
        return result;
    }

    public void submitPassword(String password) {
        // doOnTerminate runs on both success and error, so the progress indicator is cleared
        // either way.
        compositeDisposable.add(repository.getRequest(password)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(result::postValue, errorConsumer()));
    }
}
