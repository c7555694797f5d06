package app.api;

import http.c_2;
import http.e_2;
import http.o_2;
import retrofit2.Response;

public interface ComplaintOtpApi {
    @e_2
    @o_2("complaints/request_otp")
    rn.o_2<Response<Void>> requestOtp(
            @c_2("number") String number);

    /**
     * Sends the same number field as requestOtp. The otp is a String, so leading zeros are kept.
     */
    @e_2
    @o_2("complaints/verify_otp")
    rn.o_2<Response<Void>> verifyOtp(
            @c_2("number") String number,
            @c_2("otp") String otp);
}
