/*
 * Credential and SIM calls: change or verify the password, reset it by email or number through a
 * verification code, validate OTPs for a flow type, and block or unblock a SIM with an OTP. Each
 * returns only a status.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.Response;

public interface PasswordApi {
    /**
     * Uses PUT on the password path, while resetPassword POSTs to the same path with a code
     * instead of the old password.
     */
    @FormUrlEncoded
    @PUT("password")
    io.reactivex.Observable<Response<Void>> changePassword(@Field("old_password") String oldPassword,
                                          @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("otp/validate_otp")
    io.reactivex.Observable<Response<Void>> validateOtp(@Field("otp") String otp,
                                       @Field("number") String number,
                                       @Field("flow_type") String flowtype);

    @FormUrlEncoded
    @POST("password/verify")
    io.reactivex.Observable<Response<Void>> verifyPassword(
            @Field("password") String password);

    /**
     * block is encoded as the text true or false, so one call with an OTP serves both directions.
     */
    @FormUrlEncoded
    @POST("sim/block_unblock_sim")
    io.reactivex.Observable<Response<Void>> blockUnblockSim(
            @Field("number") String number,
            @Field("block") boolean block,
            @Field("otp") String otp);

    /**
     * Sends the same code and email_or_number fields as validateVerificationCode, plus the new
     * password.
     */
    @FormUrlEncoded
    @POST("password")
    io.reactivex.Observable<Response<Void>> resetPassword(
            @Field("code") String code,
            @Field("email_or_number") String emailOrNumber,
            @Field("password") String password);

    @FormUrlEncoded
    @POST("password/reset_otp")
    io.reactivex.Observable<Response<Void>> requestResetOtp(
            @Field("email_or_number") String emailOrNumber);

    @FormUrlEncoded
    @POST("password/reset")
    io.reactivex.Observable<Response<Void>> requestReset(
            @Field("email") String email);

    @FormUrlEncoded
    @POST("password/validate_verification_code")
    io.reactivex.Observable<Response<Void>> validateVerificationCode(
            @Field("code") String code,
            @Field("email_or_number") String emailOrNumber);
}
