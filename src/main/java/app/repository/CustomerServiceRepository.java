/*
 * Singleton that reads and toggles customer service settings over the network through
 * CallsNotificationApi, which it gets from the inherited getCachedService. The read is wrapped by
 * fromNetwork and the toggle by validateResponse, and neither method writes its result to the
 * cache.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.service_management.CustomerServiceInfo;

import app.api.CallsNotificationApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

public class CustomerServiceRepository extends CachedRepository {

    private static volatile CustomerServiceRepository instance;

    /**
     * Private, so getInstance is the only way to obtain the repository.
     */
    private CustomerServiceRepository() {
    }

    public static CustomerServiceRepository getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceRepository.class) {
                if (instance == null) {
                    instance = new CustomerServiceRepository();
                }
            }
        }
        return instance;
    }

    public Observable<CustomerServiceInfo> getCustomerServiceInfo() {
        return fromNetwork(getCachedService(CallsNotificationApi.class).getCustomerService());
    }

    /**
     * Sends the service key with its new selected state to setServiceActive; the response has no
     * body and goes through validateResponse.
     */
    public Observable<Response<Void>> updateCustomerService(String customerServiceKey, boolean isSelected) {
        return validateResponse(getCachedService(CallsNotificationApi.class)
                .setServiceActive(customerServiceKey, isSelected));
    }
}
