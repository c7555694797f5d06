package app.api;

import account.AccountInfo;
import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.email.GeneratedEmail;
import sa.dalnevan.vm.model.number.MSISDN;

public interface AuthApi {

    /**
     * Same path and fields as requestOtpRetry and MnpApi.requestMnpOtp; only the flow_type value
     * tells the server which purpose the code is for.
     */
    @vq.e_2
    @vq.o_2("otp/request_otp")
    o_2<Response<CheckEmailResponse>> requestOtp(@vq.c_2("number") String number,
                                                 @vq.c_2("flow_type") String flowType);

    @vq.e_2
    @vq.o_2("securitymanagement/register_and_login")
    o_2<Response<LoginResponse>> registerAndLogin(@vq.c_2("number") String number,
                                                  @vq.c_2("email") String email,
                                                  @vq.c_2("otp") String otp,
                                                  @vq.c_2("lang") String lang);

    @vq.e_2
    @vq.o_2("securitymanagement/register_by_number_otp")
    o_2<Response<CheckEmailResponse>> registerByNumberOtp(@vq.c_2("number") String number);

    @vq.f_2("securitymanagement/me")
    o_2<Response<LoginResponse>> getCurrentUser();

    /**
     * Takes no arguments and returns the bare body, so callers cannot read the status code or
     * headers.
     */
    @vq.o_2("securitymanagement/login_by_device_id")
    o_2<LoginResponse> loginByDeviceId();

    /**
     * The username argument is sent under the email key.
     */
    @vq.e_2
    @vq.o_2("securitymanagement/check_credentials")
    o_2<Response<AccountInfo>> checkCredentials(@vq.c_2("email") String username,
                                                @vq.c_2("password") String password);

    /**
     * The IMSI is sent under the number key; there is no field of its own for it.
     */
    @vq.e_2
    @vq.o_2("securitymanagement/number_by_imsi")
    o_2<Response<MSISDN>> getNumberByImsi(@vq.c_2("number") String imsi);

    /**
     * The argument is named phoneNumber, but the key accepts either an email or a number.
     */
    @vq.e_2
    @vq.o_2("securitymanagement/check")
    o_2<Response<CheckEmailResponse>> checkEmailOrNumber(@vq.c_2("email_or_number") String phoneNumber);

    @vq.e_2
    @vq.o_2("securitymanagement/login_by_otp")
    o_2<Response<LoginResponse>> loginByOtp(@vq.c_2("number") String number,
                                            @vq.c_2("otp") String otp,
                                            @vq.c_2("lang") String lang);

    @vq.e_2
    @vq.o_2("securitymanagement/social_login")
    o_2<Response<LoginResponse>> loginBySocial(@vq.c_2("token") String token,
                                               @vq.c_2("social_type") String socialType,
                                               @vq.c_2("lang") String lang,
                                               @vq.c_2("token_secret") String tokenSecret);

    /**
     * Sends exactly the same request as requestOtp, so on the wire a retry cannot be told apart
     * from a first request.
     */
    @vq.e_2
    @vq.o_2("otp/request_otp")
    o_2<Response<CheckEmailResponse>> requestOtpRetry(@vq.c_2("number") String number,
                                                      @vq.c_2("flow_type") String flowType);

    @vq.e_2
    @vq.o_2("securitymanagement/register_by_number")
    o_2<Response<Void>> registerByNumber(@vq.c_2("number") String number,
                                         @vq.c_2("email") String email,
                                         @vq.c_2("password") String password,
                                         @vq.c_2("otp") String otp);

    /**
     * Takes no arguments; nothing here selects which login is ended.
     */
    @vq.b_2("securitymanagement/logout")
    o_2<Response<Void>> logout();

    @vq.e_2
    @vq.o_2("securitymanagement/generate_number_email")
    o_2<Response<GeneratedEmail>> generateNumberEmail(@vq.c_2("number") String number);

    @vq.e_2
    @vq.o_2("securitymanagement/login_with_email_or_number")
    o_2<Response<LoginResponse>> loginWithEmailOrNumber(@vq.c_2("email_or_number") String emailOrNumber,
                                                        @vq.c_2("password") String password,
                                                        @vq.c_2("lang") String lang);
}
