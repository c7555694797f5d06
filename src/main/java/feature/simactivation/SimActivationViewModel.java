/*
 * View model that runs the two SIM requests through SimRepository and exposes their outcomes as
 * two one-shot events. requestNewSim reduces the response to a success boolean; requestActivation
 * forwards the raw response.
 */
package feature.simactivation;

import app.repository.SimRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class SimActivationViewModel extends BaseViewModel2 {
    private final SingleLiveEvent2<Boolean> activationResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> requestResult = new SingleLiveEvent2<>();

    SimRepository gateway;

    public SimActivationViewModel(SimRepository gateway) {
        this.gateway = gateway;
    }

    /**
     * isSuccessful is true for HTTP 2xx, so for example a 404 becomes false.
     */
    private void handleActivationResult(Response<Void> response) throws Exception {
        activationResult.setValue(response.isSuccessful());
    }

    public SingleLiveEvent2<Boolean> getActivationResult() {
        return activationResult;
    }

    public SingleLiveEvent2<Response<Void>> getRequestResult() {
        return this.requestResult;
    }

    public void requestActivation(String number) {
        // Uses postValue with no error consumer, so only responses, not failures, reach
        // requestResult.
        addDisposableDefault(gateway.activateSim(number), requestResult::postValue);
    }

    public void requestNewSim() {
        addDisposableDefault(gateway.deleteSimCard(), this::handleActivationResult, errorConsumer());
    }
}
