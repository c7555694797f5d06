/*
 * Reads the RenmeLix limit and history and submits a RenmeLix request, all through RenmeLixApi.
 * The reads use fromNetwork, and the request returns a validated Response<Void>. A single instance
 * is created through double-checked locking in getInstance.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.renmelix.RenmeLixHistory;
import sa.dalnevan.vm.model.renmelix.RenmeLixLimit;

import app.api.RenmeLixApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

public class RenmeLixRepository extends CachedRepository {

    private static volatile RenmeLixRepository instance;

    public static RenmeLixRepository getInstance() {
        if (null == instance) {
            synchronized (RenmeLixRepository.class) {
                if (null == instance) {
                    instance = new RenmeLixRepository();
                }
            }
        }
        return instance;
    }

    public Observable<RenmeLixLimit> getRenmeLixLimit() {
        // Neither read takes an msisdn, unlike requestRenmeLix; the limit comes from
        // checkLimitReached.
        return fromNetwork(getCachedService(RenmeLixApi.class).checkLimitReached());
    }

    public Observable<RenmeLixHistory> getRenmeLixHistory() {
        return fromNetwork(getCachedService(RenmeLixApi.class).getRenmeLixHistory());
    }

    public Observable<Response<Void>> requestRenmeLix(String msisdn) {
        return validateResponse(getCachedService(RenmeLixApi.class).submitRenmeLix(msisdn));
    }

}
