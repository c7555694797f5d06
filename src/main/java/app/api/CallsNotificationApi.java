package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.service_management.CustomerServiceInfo;

public interface CallsNotificationApi {

    /**
     * No number is passed to either call, so no argument here chooses the account.
     */
    @vq.e_2
    @vq.o_2("calls_notifications/service")
    o_2<Response<Void>> setServiceActive(@vq.c_2("service_type") String serviceType,
                                         @vq.c_2("is_active") boolean isActive);

    @vq.f_2("calls_notifications/customer_service")
    o_2<Response<CustomerServiceInfo>> getCustomerService();
}
