/*
 * Declares the Retrofit calls for sign-in, registration, OTP and email checks against the
 * securitymanagement and otp paths. Each call is a cold RxJava Observable, so nothing is sent
 * until subscription, and each new subscriber sends its own request. Most methods wrap the body in
 * Response, so HTTP error codes arrive as values and the caller must check the status.
 * loginByDeviceId and getLoginDetails return the bare body and instead fail with an HttpException
 * on a non-2xx status. Several endpoints are declared more than once under different method names.
 */
package app.api;

import api.response.AccountInfo;
import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.email.GeneratedEmail;
import sa.dalnevan.vm.model.number.MSISDN;

public interface AuthApi {

    /**
     * Posts number and flow_type to the OTP endpoint; requestOtpRetry declares the identical
     * request, so a retry differs only in when it is called.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("otp/request_otp")
    Observable<Response<CheckEmailResponse>> requestOtp(@retrofit2.http.Field("number") String number,
                                                 @retrofit2.http.Field("flow_type") String flowType);

    /**
     * Registers and logs in with one call; Retrofit omits any of number, email, otp or lang whose
     * argument is null.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/register_and_login")
    Observable<Response<LoginResponse>> registerAndLogin(@retrofit2.http.Field("number") String number,
                                                  @retrofit2.http.Field("email") String email,
                                                  @retrofit2.http.Field("otp") String otp,
                                                  @retrofit2.http.Field("lang") String lang);

    /**
     * Posts only the number and parses the same CheckEmailResponse type as the OTP request.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/register_by_number_otp")
    Observable<Response<CheckEmailResponse>> registerByNumberOtp(@retrofit2.http.Field("number") String number);

    /**
     * Reads the current session user; getLogin and getLoginDetails send this same GET.
     */
    @retrofit2.http.GET("securitymanagement/me")
    Observable<Response<LoginResponse>> getCurrentUser();

    /**
     * A POST with no parameters, so the body is empty; because the bare LoginResponse is returned,
     * a non-2xx status ends the stream with an error instead of emitting a value.
     */
    @retrofit2.http.POST("securitymanagement/login_by_device_id")
    Observable<LoginResponse> loginByDeviceId();

    /**
     * The username argument is posted under the email key alongside the password, and the reply is
     * parsed as AccountInfo.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/check_credentials")
    Observable<Response<AccountInfo>> checkCredentials(@retrofit2.http.Field("email") String username,
                                                @retrofit2.http.Field("password") String password);

    /**
     * Returns the MSISDN matched to the given IMSI; getMsisdn declares this same request.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/number_by_imsi")
    Observable<Response<MSISDN>> getNumberByImsi(@retrofit2.http.Field("number") String imsi);

    /**
     * The phoneNumber argument is posted under the email_or_number key; checkEmail declares the
     * same request.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/check")
    Observable<Response<CheckEmailResponse>> checkEmailOrNumber(@retrofit2.http.Field("email_or_number") String phoneNumber);

    /**
     * Completes an OTP login with number, otp and lang; any non-2xx status comes back as a
     * non-successful Response rather than an onError.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/login_by_otp")
    Observable<Response<LoginResponse>> loginByOtp(@retrofit2.http.Field("number") String number,
                                            @retrofit2.http.Field("otp") String otp,
                                            @retrofit2.http.Field("lang") String lang);

    /**
     * Sends the social token with its type, language and token_secret; a null tokenSecret is left
     * out of the form body.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/social_login")
    Observable<Response<LoginResponse>> loginBySocial(@retrofit2.http.Field("token") String token,
                                               @retrofit2.http.Field("social_type") String socialType,
                                               @retrofit2.http.Field("lang") String lang,
                                               @retrofit2.http.Field("token_secret") String tokenSecret);

    /**
     * Same path and fields as requestOtp.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("otp/request_otp")
    Observable<Response<CheckEmailResponse>> requestOtpRetry(@retrofit2.http.Field("number") String number,
                                                      @retrofit2.http.Field("flow_type") String flowType);

    /**
     * Registration with email, password and OTP; the Void body means the outcome is read from the
     * Response status only.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/register_by_number")
    Observable<Response<Void>> registerByNumber(@retrofit2.http.Field("number") String number,
                                         @retrofit2.http.Field("email") String email,
                                         @retrofit2.http.Field("password") String password,
                                         @retrofit2.http.Field("otp") String otp);

    /**
     * DELETE without parameters; Retrofit discards the body.
     */
    @retrofit2.http.DELETE("securitymanagement/logout")
    Observable<Response<Void>> logout();

    /**
     * Requests a generated email for the number; generateEmail declares the same request.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/generate_number_email")
    Observable<Response<GeneratedEmail>> generateNumberEmail(@retrofit2.http.Field("number") String number);

    /**
     * Password login in which the first argument, email or number, goes under a single key.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/login_with_email_or_number")
    Observable<Response<LoginResponse>> loginWithEmailOrNumber(@retrofit2.http.Field("email_or_number") String emailOrNumber,
                                                        @retrofit2.http.Field("password") String password,
                                                        @retrofit2.http.Field("lang") String lang);

    /**
     * Same GET as getCurrentUser, also wrapped in Response.
     */
    @retrofit2.http.GET("securitymanagement/me")
    Observable<Response<LoginResponse>> getLogin();

    /**
     * Same request as getLogin; returns the bare body, like loginByDeviceId.
     */
    @retrofit2.http.GET("securitymanagement/me")
    Observable<LoginResponse> getLoginDetails();

    /**
     * Logs in with number, pin and imsi; loginWithPin posts the identical fields to a different
     * path.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/login")
    Observable<Response<LoginResponse>> login(@retrofit2.http.Field("number") String number,
                                       @retrofit2.http.Field("pin") String pin,
                                       @retrofit2.http.Field("imsi") String imsi);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/login_with_pin")
    Observable<Response<LoginResponse>> loginWithPin(@retrofit2.http.Field("number") String number,
                                              @retrofit2.http.Field("pin") String pin,
                                              @retrofit2.http.Field("imsi") String imsi);

    /**
     * Posts number, device_token, imsi and verify_code; a null argument drops its field from the
     * form.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/login_with_token")
    Observable<Response<LoginResponse>> loginWithToken(@retrofit2.http.Field("number") String number,
                                                @retrofit2.http.Field("device_token") String deviceToken,
                                                @retrofit2.http.Field("imsi") String imsi,
                                                @retrofit2.http.Field("verify_code") String verifyCode);

    /**
     * tdt and roaming are sent as strings alongside number and email, so callers format them
     * before the call.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/sign_up")
    Observable<Response<LoginResponse>> signUp(@retrofit2.http.Field("number") String number,
                                        @retrofit2.http.Field("email") String email,
                                        @retrofit2.http.Field("tdt") String tdt,
                                        @retrofit2.http.Field("roaming") String roaming);

    /**
     * Returns no body; only the HTTP status reports the outcome.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/send_verification_code")
    Observable<Response<Void>> sendVerificationCode(@retrofit2.http.Field("number") String number,
                                             @retrofit2.http.Field("token") String token,
                                             @retrofit2.http.Field("imsi") String imsi,
                                             @retrofit2.http.Field("tdt") String tdt);

    /**
     * Same endpoint as checkEmailOrNumber.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/check")
    Observable<Response<CheckEmailResponse>> checkEmail(@retrofit2.http.Field("email_or_number") String email);

    /**
     * Posts the number with a token and parses the reply as CheckEmailResponse, like the other
     * check calls.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/verify_email")
    Observable<Response<CheckEmailResponse>> verifyEmail(@retrofit2.http.Field("number") String number,
                                                  @retrofit2.http.Field("token") String token);

    /**
     * Sends the customer's email address a new verification link.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/send_verification_email")
    Observable<Response<Void>> sendVerificationEmail(@retrofit2.http.Field("email") String email);

    /**
     * Pairs the email with the imsi; a null imsi is omitted from the form.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/check_email_exists")
    Observable<Response<CheckEmailResponse>> checkEmailExists(@retrofit2.http.Field("email") String email,
                                                       @retrofit2.http.Field("imsi") String imsi);

    /**
     * Email-only status check.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/check_email_status")
    Observable<Response<CheckEmailResponse>> checkEmailStatus(@retrofit2.http.Field("email") String email);

    /**
     * Posts number and token and parses the same AccountInfo type as checkCredentials.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/account_info")
    Observable<Response<AccountInfo>> getAccountInfo(@retrofit2.http.Field("number") String number,
                                              @retrofit2.http.Field("token") String token);

    /**
     * Same endpoint as generateNumberEmail.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/generate_number_email")
    Observable<Response<GeneratedEmail>> generateEmail(@retrofit2.http.Field("number") String number);

    /**
     * Same endpoint as getNumberByImsi; the IMSI goes under the number key.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("securitymanagement/number_by_imsi")
    Observable<Response<MSISDN>> getMsisdn(@retrofit2.http.Field("number") String imsi);
}
