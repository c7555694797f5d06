package app.api;

import retrofit2.http.GET;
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
    @GET("customer/numbers")
    io.reactivex.Observable<Response<NumberDetailsList>> getCustomerNumbers();
}
