/*
 * Posts every map entry as a form field and returns the page as a String; a null key or value
 * makes Retrofit reject the call.
 */
package app.api;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

public interface PaymentPageApi {
    @FormUrlEncoded
    @POST("paymentPage")
    io.reactivex.Observable<Response<String>> getPaymentPage(
            @FieldMap Map<String, String> fields);
}
