/*
 * Singleton for the app-rating popup: getSettings reads its configuration and updateSettings sends
 * an action with the customer id, both through AppRatingApi from getCachedService.
 */
package app.repository;

import app.data.base.CachedRepository;

import app.api.AppRatingApi;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.RatingPopupConfig;

public class SettingsRepository extends CachedRepository {
    private static volatile SettingsRepository instance;

    public static SettingsRepository getInstance() {
        if (instance == null) {
            synchronized (SettingsRepository.class) {
                if (instance == null) {
                    instance = new SettingsRepository();
                }
            }
        }

        return instance;
    }

    /**
     * Reads the RatingPopupConfig through submitUserAction with languageType, wrapped in
     * fromNetwork.
     */
    public Observable<RatingPopupConfig> getSettings(String languageType) {
        return this.fromNetwork(
            this.<AppRatingApi>getCachedService(AppRatingApi.class).submitUserAction(languageType)
        );
    }

    /**
     * Sends userAction and customerId to submitUserRate; the empty Response is passed through
     * validateResponse.
     */
    public Observable<Response<Void>> updateSettings(String userAction, String customerId) {
        return this.validateResponse(
            this.<AppRatingApi>getCachedService(AppRatingApi.class).submitUserRate(userAction, customerId)
        );
    }
}
