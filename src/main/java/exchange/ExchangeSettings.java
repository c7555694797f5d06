package exchange;

/**
 * Back-off of the token exchange: after a failure no new request is made until the wait has passed;
 * the wait doubles with each failure (up to a day) and ends with a success.
 */
public class ExchangeSettings {
    private static final long BASE_WAIT_MILLIS = 30_000L;
    private static final long MAX_WAIT_MILLIS = 24L * 60 * 60 * 1000;

    private long waitMillis;
    private long nextRetryTime;

    public synchronized boolean canRetry() {
        return System.currentTimeMillis() >= nextRetryTime;
    }

    public synchronized void updateBackoffOnFailure() {
        waitMillis = waitMillis == 0 ? BASE_WAIT_MILLIS : Math.min(waitMillis * 2, MAX_WAIT_MILLIS);
        nextRetryTime = System.currentTimeMillis() + waitMillis;
    }

    public synchronized void resetBackoffOnSuccess() {
        waitMillis = 0;
        nextRetryTime = 0;
    }
}
