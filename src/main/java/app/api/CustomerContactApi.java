/*
 * Posts a contact's name, number and OTP as form fields; the body is Void, so only the Response
 * status shows success.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

public interface CustomerContactApi {
    @FormUrlEncoded
    @POST("me/submit_customer_contact")
    io.reactivex.Observable<Response<Void>> submitContact(
            @Field("name") String name,
            @Field("contact_number") String contactNumber,
            @Field("otp") String otp);
}
