/*
 * Switches one calls-notification service type on or off and reads the customer's service info.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.service_management.CustomerServiceInfo;

public interface CallsNotificationApi {

    /**
     * isActive is a primitive boolean, so it is always posted as the text true or false.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("calls_notifications/service")
    Observable<Response<Void>> setServiceActive(@retrofit2.http.Field("service_type") String serviceType,
                                         @retrofit2.http.Field("is_active") boolean isActive);

    @retrofit2.http.GET("calls_notifications/customer_service")
    Observable<Response<CustomerServiceInfo>> getCustomerService();
}
