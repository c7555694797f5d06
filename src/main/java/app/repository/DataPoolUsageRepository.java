/*
 * Double-checked singleton that maps data-pool usage reads, deletions and updates onto FriendApi
 * calls, returning Rx Observables.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.data_pool.PlanShareResponse;

import app.api.FriendApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class DataPoolUsageRepository extends CachedRepository {
    private static volatile DataPoolUsageRepository instance;

    public static DataPoolUsageRepository getInstance() {
        if (instance == null) {
            synchronized (DataPoolUsageRepository.class) {
                if (instance == null) {
                    instance = new DataPoolUsageRepository();
                }
            }
        }
        return instance;
    }

    public Observable<PlanShareResponse> getDataPoolUsage(String is4PP, String primaryMsisdn, String limit, String page) {
        // Fetches usage through FriendApi.confirmFriendWithDataShare; limit and page are strings
        // passed as they stand for paging.
        return fromNetwork(
                getCachedService(FriendApi.class).confirmFriendWithDataShare(is4PP, primaryMsisdn, limit, page)
        );
    }

    public Observable<Response<Void>> deleteDataPoolUsage(String primaryMsisdn, String profileId) {
        // Deletion is sent as FriendApi.removeFriend with the primary number and profile id.
        return validateResponse(
                getCachedService(FriendApi.class).removeFriend(primaryMsisdn, profileId)
        );
    }

    public Observable<Response<Void>> updateDataPoolUsage(String primaryMsisdn, String subCri, String dataAlertUsagePercentage) {
        // Updating is sent as FriendApi.addFriend, with the alert usage percentage as a string.
        return validateResponse(
                getCachedService(FriendApi.class).addFriend(primaryMsisdn, subCri, dataAlertUsagePercentage)
        );
    }
}
