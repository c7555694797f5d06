/*
 * Holds callback-request state shared between the number and request fragments: the last requested
 * number and single-use events for the request result, limit, history and reset. Each repository
 * call is subscribed through addDisposableDefault, and results are posted to the matching event.
 */
package renmelix;

import app.repository.RenmeLixRepository;

import retrofit2.Response;

import sa.dalnevan.vm.model.renmelix.RenmeLixHistory;
import sa.dalnevan.vm.model.renmelix.RenmeLixLimit;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class CallMeBackViewModel extends BaseViewModel2 {
    private RenmeLixRepository repository;
    private SingleLiveEvent2<Void> resetEvent = new SingleLiveEvent2<>();
    private SingleLiveEvent2<Response<Void>> requestResult = new SingleLiveEvent2<>();
    private SingleLiveEvent2<Boolean> limitReached = new SingleLiveEvent2<>();
    private SingleLiveEvent2<RenmeLixHistory> historyData = new SingleLiveEvent2<>();
    /**
     * Stored before the request is sent, so it is set even if the request fails; reset sets it to
     * empty.
     */
    private String number;
    private NumberDetails numberDetails;

    public CallMeBackViewModel(RenmeLixRepository repository) {
        this.repository = repository;
    }

    private void onLimitLoaded(RenmeLixLimit data) throws Exception {
        limitReached.postValue(data.isLimitReached());
    }

    public void setNumberDetails(NumberDetails numberDetails) {
        this.numberDetails = numberDetails;
    }

    public void requestCallBack(String number) {
        this.number = number;
        // The raw Response is posted so observers can inspect its status themselves.
        addDisposableDefault(repository.requestRenmeLix(number), requestResult::postValue, errorConsumer());
    }

    public void checkLimit() {
        // Only a success handler is passed here, unlike the request and history calls.
        addDisposableDefault(repository.getRenmeLixLimit(), this::onLimitLoaded);
    }

    public void loadHistory() {
        addDisposableDefault(repository.getRenmeLixHistory(), historyData::postValue, errorConsumer());
    }

    public SingleLiveEvent2<RenmeLixHistory> getHistory() {
        return historyData;
    }

    public SingleLiveEvent2<Boolean> getLimitReached() {
        return limitReached;
    }

    public String getNumber() {
        return number;
    }

    public SingleLiveEvent2<Void> getResetEvent() {
        return resetEvent;
    }

    public SingleLiveEvent2<Response<Void>> getRequestResult() {
        return requestResult;
    }

    public void reset() {
        number = "";
        // The reset event carries no data; null is posted as a plain signal.
        resetEvent.postValue(null);
    }
}
