/*
 * Host callbacks for resend requests and entered codes; code entry defaults to doing nothing.
 */
package app.otp;

public interface OtpCallback {

    void onResendRequested();

    default void onOtpEntered(String otp, Boolean cancelReplacementRequest) {}

}
