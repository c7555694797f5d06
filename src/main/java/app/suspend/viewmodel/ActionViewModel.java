/*
 * Sends notification requests for an action screen by passing an id to the repository's update,
 * add or delete call through addDisposableDefault. Responses arrive in two event objects:
 * sendPrimaryRequest and sendTertiaryRequest post into primaryResult, while sendSecondaryRequest
 * posts into secondaryResult. Screens observe these through the two getters.
 */
package app.suspend.viewmodel;

import app.repository.NotificationRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class ActionViewModel extends BaseViewModel2 {

    private final NotificationRepository repository;
    private final SingleLiveEvent2<Response<Void>> primaryResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> secondaryResult = new SingleLiveEvent2<>();

    public ActionViewModel(NotificationRepository repository) {
        this.repository = repository;
    }

    public void sendPrimaryRequest(String id) {
        addDisposableDefault(repository.updateNotification(id),
                primaryResult::postValue);
    }

    public SingleLiveEvent2<Response<Void>> getSecondaryResult() {
        return secondaryResult;
    }

    public SingleLiveEvent2<Response<Void>> getPrimaryResult() {
        return primaryResult;
    }

    public void sendSecondaryRequest(String id) {
        addDisposableDefault(repository.addNotification(id), secondaryResult::postValue);
    }

    public void sendTertiaryRequest(String id) {
        addDisposableDefault(repository.deleteNotification(id), primaryResult::postValue);
    }
}
