package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.homenotification.HomeNotificationRequest;

import app.api.InboxApi;

import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

/**
 * Repository for home notification inbox data.
 * Handles fetching, clearing, and marking notifications as read.
 */
public class HomeNotificationRepository extends CachedRepository {
    
    private static volatile HomeNotificationRepository instance;
    
    protected HomeNotificationRepository() {
    }
    
    /**
     * Creates the instance on first use, without any lock.
     */
    public static HomeNotificationRepository getInstance() {
        if (instance == null) {
            instance = new HomeNotificationRepository();
        }
        return instance;
    }
    
    /**
     * Clear all notifications.
     *
     * @return Observable containing Response
     */
    public Observable<Response<Void>> clearNotifications() {
        // The response carries no body but still goes through fetch, not validateResponse.
        return persistResult(
            RetrofitProvider.getRetrofit(true)
                .create(InboxApi.class)
                .clearAllMessages());
    }
    
    /**
     * Mark notification as read.
     *
     * @param playerId Player ID
     * @return Observable containing Response
     */
    public Observable<Response<Void>> markNotificationRead(
            int playerId) {
        // playerId is an int, so a value is always sent; there is no null case.
        return persistResult(
            RetrofitProvider.getRetrofit(true)
                .create(InboxApi.class)
                .deleteMessage(playerId));
    }
    
    /**
     * Get notification history.
     *
     * @return Observable containing HomeNotificationRequest
     */
    public Observable<HomeNotificationRequest>
    getNotifications() {
        return persistResult(
            RetrofitProvider.getRetrofit(true)
                .create(InboxApi.class)
                .getMessages());
    }
}
