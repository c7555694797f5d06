/*
 * Runs the password change request. changePassword subscribes to the repository call on the IO
 * scheduler and delivers the result on the main thread. A success reaches the single-event
 * passwordChangeResult through handleResult, and an error goes to errorConsumer.
 */
package app.password;

import app.repository.ServiceRequestRepository;
import app.rx.android.MainThreads;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class ChangePasswordViewModel extends BaseViewModel2 {
    private SingleLiveEvent2<Response<Void>> passwordChangeResult = new SingleLiveEvent2<>();
    private final ServiceRequestRepository repository;

    public ChangePasswordViewModel(ServiceRequestRepository repository) {
        this.repository = repository;
    }

    private void handleResult(Response<Void> response) throws Exception {
        getSimpleProgressLoading().postValue(false);
        passwordChangeResult.postValue(response);
    }

    public void changePassword(String oldPassword, String newPassword) {
        // doOnSubscribe starts the loading indicator, and handleResult posts false to stop it on
        // success. The subscription goes into compositeDisposable, so its lifetime is tied to this
        // view model.
        compositeDisposable.add(repository.submitRequest(oldPassword, newPassword)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .subscribe(this::handleResult, errorConsumer()));
    }

    public SingleLiveEvent2<Response<Void>> getPasswordChangeResult() {
        return passwordChangeResult;
    }
}
