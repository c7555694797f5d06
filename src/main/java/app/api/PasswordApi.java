package app.api;

import http.c_2;
import http.e_2;
import http.o_2;
import http.p_2;
import retrofit2.Response;

public interface PasswordApi {
    /**
     * Uses p_2 on "password", while resetPassword uses o_2 on the same path. Only the annotation
     * separates changing the password from resetting it.
     */
    @e_2
    @p_2("password")
    rn.o_2<Response<Void>> changePassword(@c_2("old_password") String oldPassword,
                                          @c_2("new_password") String newPassword);

    /**
     * flow_type is a free String, and nothing here limits its values.
     */
    @e_2
    @o_2("otp/validate_otp")
    rn.o_2<Response<Void>> validateOtp(@c_2("otp") String otp,
                                       @c_2("number") String number,
                                       @c_2("flow_type") String flowtype);

    @e_2
    @o_2("password/verify")
    rn.o_2<Response<Void>> verifyPassword(
            @c_2("password") String password);

    /**
     * One call both blocks and unblocks. block is a primitive boolean and is always sent together
     * with the otp.
     */
    @e_2
    @o_2("sim/block_unblock_sim")
    rn.o_2<Response<Void>> blockUnblockSim(
            @c_2("number") String number,
            @c_2("block") boolean block,
            @c_2("otp") String otp);

    /**
     * Takes code, email_or_number and password. validateVerificationCode sends the same code and
     * email_or_number, without a password.
     */
    @e_2
    @o_2("password")
    rn.o_2<Response<Void>> resetPassword(
            @c_2("code") String code,
            @c_2("email_or_number") String emailOrNumber,
            @c_2("password") String password);

    @e_2
    @o_2("password/reset_otp")
    rn.o_2<Response<Void>> requestResetOtp(
            @c_2("email_or_number") String emailOrNumber);

    /**
     * Takes email only, unlike requestResetOtp, which accepts email_or_number.
     */
    @e_2
    @o_2("password/reset")
    rn.o_2<Response<Void>> requestReset(
            @c_2("email") String email);

    @e_2
    @o_2("password/validate_verification_code")
    rn.o_2<Response<Void>> validateVerificationCode(
            @c_2("code") String code,
            @c_2("email_or_number") String emailOrNumber);
}
