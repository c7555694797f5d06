/*
 * Registers and updates the device's push-notification token through DeviceApi, returning
 * validated empty responses.
 */
package app.repository;

import retrofit2.Response;

import app.api.DeviceApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;
import io.reactivex.Observable;

public class DeviceRepository extends CachedRepository {

    private static volatile DeviceRepository instance;

    protected DeviceRepository() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static DeviceRepository getInstance() {
        if (null == instance) {
            instance = new DeviceRepository();
        }
        return instance;
    }


    // Registration goes through a freshly built service instead of the cached one.
    public Observable<Response<Void>> registerDevice(String pushNotificationToken) {
        // getRetrofit(true) builds the service for this call, while updateDevice uses
        // getCachedService. Update also sends the msisdn, whereas register sends only the token.
        return validateResponse(RetrofitProvider.getRetrofit(true).create(DeviceApi.class).register(pushNotificationToken));
    }

    public Observable<Response<Void>> updateDevice(String pushNotificationToken, String msisdn) {
        return validateResponse(getCachedService(DeviceApi.class).update(pushNotificationToken, msisdn));
    }
}
