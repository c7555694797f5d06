/*
 * Holds the carbon-footprint results for the fragment and runs its three repository calls through
 * addDisposableDefault. The fetch posts details to one event and passes errorConsumer; the enable
 * and disable calls post their responses to separate events and use the overload without an
 * explicit error handler. Each result is delivered with postValue to a SingleLiveEvent2 that the
 * fragment observes.
 */
package carbonfootprint;

import androidx.annotation.NonNull;

import app.repository.CarbonFootprintRepository;

import retrofit2.Response;

import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class CarbonFootprintViewModel extends BaseViewModel2 {

    /**
     * Receives the status loaded by fetchCarbonDetails; the fragment reads it to set the switch.
     */
    @NonNull private final SingleLiveEvent2<CarbonFootprintDetails>
            detailsLiveData = new SingleLiveEvent2<>();

    @NonNull private final SingleLiveEvent2<Response<Void>>
            enableResult = new SingleLiveEvent2<>();

    @NonNull private final SingleLiveEvent2<Response<Void>>
            disableResult = new SingleLiveEvent2<>();

    /**
     * Repository that every request in this class goes through.
     */
    @NonNull private final CarbonFootprintRepository api;

    public CarbonFootprintViewModel(@NonNull CarbonFootprintRepository api) {
        this.api = api;
    }

    @NonNull
    public SingleLiveEvent2<Response<Void>> getEnableResult() {
        return enableResult;
    }

    public void fetchCarbonDetails(@NonNull String customerMsisdn) {
        // The source is fixed to DataSource.API for this request.
        addDisposableDefault(api.getCarbonFootprint(DataSource.API, customerMsisdn), detailsLiveData::postValue, errorConsumer());
    }

    @NonNull
    public SingleLiveEvent2<Response<Void>> getDisableResult() {
        return disableResult;
    }

    @NonNull
    public SingleLiveEvent2<CarbonFootprintDetails> getDetails() {
        return detailsLiveData;
    }

    public void disablePlan(@NonNull String customerMsisdn) {
        // A posted response makes the fragment send the disabled event and uncheck the switch.
        addDisposableDefault(api.setFootprintGoal(customerMsisdn), disableResult::postValue);
    }

    public void enablePlan(@NonNull String customerMsisdn) {
        // A posted response makes the fragment send the enabled event and check the switch.
        addDisposableDefault(api.resetFootprint(customerMsisdn), enableResult::postValue);
    }
}
