/*
 * Declares the line-deactivation calls: fetching the list of reasons, requesting an OTP for a
 * number and reason, and confirming with that OTP.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.deactivate.Reasons;

public interface DeactivationApi {
    // Line Deactivation
    @FormUrlEncoded
    @POST("deactivation/request_otp")
    Observable<Response<Void>> requestOtp(@Field("number") String number,
                                   @Field("reason_id") String reasonId);

    /**
     * Sends the same number and reason_id fields as requestOtp, with the otp value added.
     */
    @FormUrlEncoded
    @POST("deactivation/confirm")
    Observable<Response<Void>> confirmDeactivation(@Field("number") String number,
                                            @Field("reason_id") String reasonId,
                                            @Field("otp") String otp);

    @GET("deactivation/reasons")
    Observable<Response<Reasons>> getDeactivationReasons();

}
