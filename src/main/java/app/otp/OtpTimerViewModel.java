/*
 * Runs the countdown that gates OTP resending, publishing whole seconds left through timerValue
 * until it ends with 0.
 */
package app.otp;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class OtpTimerViewModel extends BaseViewModel2 {

    private CountDownTimer resendTimer;
    private SingleLiveEvent2<Long> timerValue = new SingleLiveEvent2<>();

    public SingleLiveEvent2<Long> getTimerValue() {
        return timerValue;
    }

    public void startResendTimer() {
        // Cancelling the old timer keeps a restart from leaving two countdowns posting to
        // timerValue.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        long resendTimerValue;
        // The config gives seconds, and zero falls back to 30; e.g. 45 becomes 45,000 ms.
        if (getBusinessConfig().getResendOtpTimer() != 0) {
            resendTimerValue = getBusinessConfig().getResendOtpTimer() * 1000L;
        } else {
            resendTimerValue = 30 * 1000L;
        }
        resendTimer = new CountDownTimer(resendTimerValue, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining milliseconds are truncated to seconds, so 29,400 ms shows as 29.
                timerValue.setValue(TimeUnit.MILLISECONDS.toSeconds(l));
            }

            @Override
            public void onFinish() {
                timerValue.setValue(0L);
            }
        };
        resendTimer.start();
    }
}
