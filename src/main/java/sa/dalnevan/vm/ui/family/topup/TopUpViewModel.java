/*
 * Sends a family line's new recharge amount through the recharge repository and publishes the
 * call's response as a one-shot event, which the top-up screen observes to close itself.
 */
package sa.dalnevan.vm.ui.family.topup;

import app.repository.RechargeRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class TopUpViewModel extends BaseViewModel2 {

    private final RechargeRepository api;
    private SingleLiveEvent2<Response<Void>> result = new SingleLiveEvent2<>();

    public TopUpViewModel(RechargeRepository api) {
        this.api = api;
    }

    public SingleLiveEvent2<Response<Void>> getResult() {
        return result;
    }

    void topUp(String mobileNumber, String newVal) {
        addDisposableDefault(api.updateRechargeSetting(mobileNumber, newVal), result::postValue);
    }
}
