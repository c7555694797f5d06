package app.verification;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.TimeUnit;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * Holds at most one countdown and publishes the whole seconds it has left.
 */
public abstract class CountdownViewModel extends BaseViewModel2 {
    private CountDownTimer timer = null;
    //Stores the seconds until the timer finishes, updating live.
    private MutableLiveData<Long> remainingSeconds = new MutableLiveData<>();

    /**
     * Get the remaining seconds  until the timer finishes.
     *
     * @return LiveData object containing the seconds
     */
    public MutableLiveData<Long> getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Start a countdown timer with given milliseconds.
     *
     * @param milliseconds total countdown duration in milliseconds
     */
    public void startCountdown(long milliseconds) {
        // Cancels the previous timer so that two countdowns never write to remainingSeconds.
        CountDownTimer t = timer;
        if (t != null) {
            t.cancel();
        }
        // Ticks every 1000 ms. Seconds are truncated, so 119999 ms becomes 119.
        timer = new CountDownTimer(milliseconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds.setValue(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Always ends with 0, which observers read as expiry.
                remainingSeconds.setValue(0L); // Finished
            }
        };

        timer.start();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CountDownTimer t = timer;
        if (t != null) {
            t.cancel();
        }
    }
}
