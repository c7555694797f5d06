/*
 * Singleton, built with double-checked locking on a volatile field, that wraps the DataPoolApi2
 * endpoints of a shared data pool as Rx Observables. Reads that return a model go through
 * fromNetwork, while member removal, sharing-config changes and the pool limit return
 * Response<Void> checked by validateResponse. Callers subscribe to the returned Observable; the
 * singleton is the only state this class keeps.
 */
package app.repository;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Response;

import sa.dalnevan.vm.model.data_pool.ConsumerInfo;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.DataPoolStatus;
import sa.dalnevan.vm.model.data_pool.SharingConfigure;
import sa.dalnevan.vm.model.data_pool.SharingData;

import app.api.DataPoolApi2;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

@Deprecated
public class DataPoolRepository extends CachedRepository {
    private static volatile DataPoolRepository instance;

    /**
     * The second null check inside the synchronized block stops two threads that both saw null
     * from each creating an instance.
     */
    public static DataPoolRepository getInstance() {
        if (instance == null) {
            synchronized (DataPoolRepository.class) {
                if (instance == null) {
                    instance = new DataPoolRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Removal results carry no body, so success is judged by validateResponse on the Response
     * itself.
     */
    public Observable<Response<Void>> deleteDataPoolMember(String primaryMsisdn, String subscriberMsisdn) {
        return validateResponse(
                getCachedService(DataPoolApi2.class).deleteMember(primaryMsisdn, subscriberMsisdn)
        );
    }

    public Observable<ConsumerInfo> getConsumerInfo(String primaryMsisdn, String subMsisdn) {
        return fromNetwork(
                getCachedService(DataPoolApi2.class).getConsumerStatus(primaryMsisdn, subMsisdn)
        );
    }

    public Observable<DataPoolStatus> getDataPoolStatus(String profileId, String eligibility) {
        return fromNetwork(
                getCachedService(DataPoolApi2.class).getPoolStatus(profileId, eligibility)
        );
    }

    public Observable<DataPoolShareSummary> getDataPoolShareSummary(String profileId, String primaryMsisdn) {
        return fromNetwork(
                getCachedService(DataPoolApi2.class).getPoolSummary(profileId, primaryMsisdn)
        );
    }

    public Observable<Response<Void>> removeSharingConfig(String primaryMsisdn, String secondaryMsisdn) {
        return validateResponse(
                getCachedService(DataPoolApi2.class).removeSharingConfig(primaryMsisdn, secondaryMsisdn)
        );
    }

    public Observable<Response<Void>> updateSharingConfigs(String primaryMsisdn, ArrayList<SharingConfigure> sharingConfigures) {
        // The list is serialized to one JSON string with a new Gson and sent as a single
        // parameter; an empty list becomes "[]".
        String jsonList= new Gson().toJson(sharingConfigures);
        return validateResponse(
                getCachedService(DataPoolApi2.class).updatePool(primaryMsisdn, jsonList)
        );
    }

    public Observable<SharingData> getSharingData(String primaryMsisdn) {
        return fromNetwork(
               getCachedService(DataPoolApi2.class).getSharingData(primaryMsisdn)
        );
    }

    /**
     * amount is boxed, so a null value is accepted here and handed to setLimit as is.
     */
    public Observable<Response<Void>> setDataPoolLimit(String profileId, Long amount) {
        return validateResponse(
                getCachedService(DataPoolApi2.class).setLimit(profileId, amount)
        );
    }
}
