/*
 * Turns SIM-management requests for a given msisdn into RxJava Observables, mostly through
 * EsimApi. Requests that return data go through fromNetwork. Those without a body go through
 * validateResponse and yield Response<Void>.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.ESimModel;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.replacement.ReplaceSimSummary;

import app.api.EsimApi;
import app.api.PasswordApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

public class ESimRepository extends CachedRepository {

    private static volatile ESimRepository instance;

    protected ESimRepository() {
    }

    /**
     * Creates the instance lazily on the first call and returns it afterwards, without locking.
     */
    public static ESimRepository getInstance() {
        if (null == instance) {
            instance = new ESimRepository();
        }
        return instance;
    }

    public Observable<ESimModel> getEsimDetails(String msisdn) {
        return fromNetwork(getCachedService(EsimApi.class).getDetails(msisdn));
    }

    public Observable<Response<Void>> setSimLocked(String msisdn, boolean lockAction) {
        return validateResponse(getCachedService(EsimApi.class).setLocked(msisdn, lockAction));
    }

    public Observable<Response<Void>> setSimBarred(String msisdn, boolean lockAction) {
        // Barring is sent through PasswordApi rather than EsimApi, with a fixed third argument,
        // and lockAction is passed as the flag.
        return validateResponse(getCachedService(PasswordApi.class).blockUnblockSim(msisdn, lockAction, "none"));
    }

    /**
     * ban is passed as a long alongside the emirate string, and the order details come back
     * through fromNetwork.
     */
    public Observable<OrderDetails> submitSimOrder(String msisdn, boolean lockAction, long ban, String emirate) {
        return fromNetwork(getCachedService(EsimApi.class).submitOrder(msisdn, lockAction, ban, emirate));
    }

    public Observable<ReplaceSimSummary> getReplacementSummary(String msisdn, boolean lockAction) {
        return fromNetwork(getCachedService(EsimApi.class).getReplacementSummary(msisdn, lockAction));
    }

    /**
     * verifySim and getBelraRex emit untyped Object results, so callers must cast them.
     */
    public Observable<Object> verifySim(String msisdn, String verifyAction) {
        return fromNetwork(getCachedService(EsimApi.class).verify(msisdn, verifyAction));
    }

    public Observable<Response<Void>> reportSim(String msisdn, String reportAction) {
        return validateResponse(getCachedService(EsimApi.class).report(msisdn, reportAction));
    }

    // The msisdn is not sent; the devices request takes no arguments.
    public Observable<Object> getBelraRex(String msisdn) {
        return fromNetwork(getCachedService(EsimApi.class).getDevices());
    }
}
