/*
 * Turns the asynchronous logging into a blocking call. logEvent creates a one-count latch,
 * forwards the event to the AnalyticsEventLogger and waits on the latch. onEvent, fed with the
 * events heard back, releases the latch when an "_ae" event arrives. The lock lets only one
 * logEvent run at a time, so at most one latch is waiting.
 */
package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import process.Logger;

/**
 * Logs an event and waits (up to the timeout) until the analytics service reports it back, so an
 * event logged just before a crash is recorded before the process goes.
 */
public class TimeoutEventLogger implements EventLogger, EventHandler {
    private final AnalyticsEventLogger logger;
    private final int timeout;
    private final TimeUnit timeUnit;
    private final Object lock = new Object();
    @Nullable
    private volatile CountDownLatch eventLatch;

    public TimeoutEventLogger(@NonNull AnalyticsEventLogger logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        synchronized (lock) {
            // The latch is created before forwarding, so a callback that arrives while
            // logger.logEvent is still running is not missed.
            eventLatch = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                // await returns false when the timeout runs out; in both cases the call then
                // returns normally.
                if (eventLatch.await(timeout, timeUnit)) {
                    Logger.getInstance().debug("App exception callback received from Analytics listener.");
                } else {
                    Logger.getInstance().warn("Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                Logger.getInstance().error("Interrupted while awaiting app exception callback from Analytics listener.", e);
                // Restores the interrupt flag that await cleared, so the caller can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
            // Cleared so that "_ae" events arriving outside a wait do nothing.
            eventLatch = null;
        }
    }

    @Override
    public void onEvent(@NonNull String name, @NonNull Bundle params) {
        CountDownLatch latch = eventLatch;
        // Only the name is checked: any "_ae" event heard during the wait releases it.
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }
}
