package app.api;

import http.f_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.NumberDetailsList;

/**
 * Takes no parameters. The number list comes back wrapped in Response.
 */
public interface CustomerNumbersApi {

    /**
     * customer's numbers
     *
     * @return list of customer numbers
     */
    @f_2("customer/numbers")
    rn.o_2<Response<NumberDetailsList>> getCustomerNumbers();
}
