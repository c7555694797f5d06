/*
 * Two form posts about complaint OTPs, both keyed by the number; neither returns a body, so
 * success is read only from the Response status.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

public interface ComplaintOtpApi {
    @FormUrlEncoded
    @POST("complaints/request_otp")
    io.reactivex.Observable<Response<Void>> requestOtp(
            @Field("number") String number);

    @FormUrlEncoded
    @POST("complaints/verify_otp")
    io.reactivex.Observable<Response<Void>> verifyOtp(
            @Field("number") String number,
            @Field("otp") String otp);
}
