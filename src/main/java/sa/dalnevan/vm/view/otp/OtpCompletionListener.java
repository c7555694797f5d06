package sa.dalnevan.vm.view.otp;

/**
 * Told by an {@link OtpView} once every one of its boxes holds a digit.
 */
public interface OtpCompletionListener {

    void onOtpCompleted(String otp);
}
