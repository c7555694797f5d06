package metrics;

import android.app.Activity;

/**
 * Implementations work out screen metrics from the given Activity.
 */
public interface MetricsProvider {

    /**
     * Creates an {@link ActivityMetrics} instance for the given {@link Activity}.
     *
     * @param activity {@link Activity}
     * @return {@link ActivityMetrics}
     */
    ActivityMetrics createMetrics(Activity activity);
}
