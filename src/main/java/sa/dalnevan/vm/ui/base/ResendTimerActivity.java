/*
 * Base view model that runs the resend countdown and publishes the remaining seconds through
 * resendTimerData. startResendTimer replaces any running timer, resetResendTimer stops it and
 * publishes 0, and onCleared cancels it.
 */
package sa.dalnevan.vm.ui.base;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.TimeUnit;

public abstract class ResendTimerActivity extends BaseViewModel2 {

    private MutableLiveData<Long> resendTimerData = new MutableLiveData<>();
    private CountDownTimer resendTimer = null;

    public void resetResendTimer(){

        if(resendTimer != null){
            resendTimer.cancel();
        }

        // Publishing 0 lets observers treat the wait as over even when no timer was running.
        resendTimerData.setValue(0L);
    }

    public MutableLiveData<Long> getResendTimerData() {
        return resendTimerData;
    }

    public void startResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        // The default is 30 seconds. A nonzero config value in seconds replaces it, so 60 becomes
        // 60000 ms.
        long resendTimeOut = 30000L;

        if (getBusinessConfig().getResendOtpTimer() != 0) {
            resendTimeOut = 1000L * getBusinessConfig().getResendOtpTimer();
        }

        resendTimer = new CountDownTimer(resendTimeOut, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so 29,999 ms left is published as 29.
                resendTimerData.setValue(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The final 0 signals that the countdown has ended.
                resendTimerData.setValue(0L);
            }
        };

        resendTimer.start();
    }

    @Override
    protected void onCleared() {
        // Cancelling here keeps the timer from posting values after the view model is cleared.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onCleared();
    }
}
