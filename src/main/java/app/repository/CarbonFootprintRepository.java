/*
 * Exposes the carbon-footprint calls of CarbonFootprintApi as RxJava Observables through one
 * lazily created shared instance. Reads can emit a cached value before the network result, and the
 * two write methods return validated empty responses.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;
import sa.dalnevan.vm.type.DataSource;

import app.api.CarbonFootprintApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

public class CarbonFootprintRepository extends CachedRepository {

    private static volatile CarbonFootprintRepository instance;

    /**
     * Double-checked locking: the volatile field and the second null check under the class lock
     * mean that threads racing on first use create one instance.
     */
    public static CarbonFootprintRepository getInstance() {
        if (null == instance) {
            synchronized (CarbonFootprintRepository.class) {
                if (null == instance) {
                    instance = new CarbonFootprintRepository();
                }
            }
        }
        return instance;
    }

    public Observable<CarbonFootprintDetails> getCarbonFootprint(DataSource location, String msisdn) {
        switch (location) {
            case CACHE_THEN_API:
                // concat subscribes to the network request only after the cached emission
                // completes, so a subscriber sees the cached details first and the fresh ones
                // second.
                return Observable.concat(
                        getCachedModel(new CarbonFootprintDetails()),
                        fromNetwork(getCachedService(CarbonFootprintApi.class).getCarbonDetails(msisdn)).flatMap(Observable::just));
            case API:
            case CACHE:
            // CACHE is handled the same as API here, so only the network request is made.
            default:
                return fromNetwork(getCachedService(CarbonFootprintApi.class).getCarbonDetails(msisdn)).flatMap(Observable::just);
        }
    }

    public Observable<Response<Void>> setFootprintGoal(String msisdn) {
        return validateResponse(getCachedService(CarbonFootprintApi.class).deleteCarbon(msisdn));
    }

    public Observable<Response<Void>> resetFootprint(String msisdn) {
        return validateResponse(getCachedService(CarbonFootprintApi.class).updateCarbonStatus(msisdn));
    }

}
