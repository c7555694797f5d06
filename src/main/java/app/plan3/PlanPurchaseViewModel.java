/*
 * Runs three service-request and device calls for a plan purchase screen and exposes each outcome
 * as a SingleLiveEvent2 that the view observes. submitPlan shows progress and posts the raw
 * response. activatePlan reports only a success flag or the raw error. applyDiscount posts its
 * response. All subscriptions are tracked by the inherited disposables.
 */
package app.plan3;

import androidx.annotation.NonNull;

import app.repository.DeviceRepository;
import app.repository.ServiceRequestRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class PlanPurchaseViewModel extends BaseViewModel2 {
    private final DeviceRepository numberService;
    private final ServiceRequestRepository planService;
    private final SingleLiveEvent2<Response<Void>> submitResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> applyResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> successFlag = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Throwable> errorResult = new SingleLiveEvent2<>();

    public PlanPurchaseViewModel(ServiceRequestRepository plan, DeviceRepository number) {
        this.planService = plan;
        this.numberService = number;
    }

    /**
     * Discards the response and posts true, so observers of getSuccessFlag learn only that
     * rejectRequest emitted.
     */
    private void notifySuccess(Response __) throws Exception {
        successFlag.postValue(true);
    }

    public SingleLiveEvent2<Response<Void>> getSubmitResult() {
        return submitResult;
    }

    public SingleLiveEvent2<Response<Void>> getApplyResult() {
        return applyResult;
    }

    public SingleLiveEvent2<Boolean> getSuccessFlag() {
        return successFlag;
    }

    public SingleLiveEvent2<Throwable> getErrorResult() {
        return errorResult;
    }

    public void submitPlan(String orderId) {
        compositeDisposable.add(planService.deleteRequest(orderId)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(submitResult::postValue, errorConsumer()));
    }

    public void activatePlan(@NonNull final String number, final String code, final String orderRefId) {
        // Errors are posted unwrapped to errorResult, not through errorConsumer.
        addDisposableDefault(planService.rejectRequest(number, code, orderRefId),
                this::notifySuccess, errorResult::postValue);
    }

    public void applyDiscount(final String code) {
        addDisposableDefault(numberService.registerDevice(code), applyResult::postValue);
    }
}
