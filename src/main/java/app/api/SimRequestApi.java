/*
 * Posts a SIM request with the customer's full name, email, address and number as form fields; the
 * reply body is discarded and only the status is returned.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;

public interface SimRequestApi {

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("me/submit_sim_request")
    Observable<Response<Void>> submitSimRequest(@retrofit2.http.Field("fullname") String fullName,
                                         @retrofit2.http.Field("email") String email,
                                         @retrofit2.http.Field("address") String address,
                                         @retrofit2.http.Field("number") String number);
}
