package core;

import androidx.annotation.Nullable;

import metrics.ActivityMetrics;

/**
 * The screen metrics of the activity in front, as the agent last updated them; null until then.
 */
public final class MetricsProvider extends BaseSingleton<ActivityMetrics> {

    private static final MetricsProvider INSTANCE = new MetricsProvider();

    private MetricsProvider() {
    }

    public static MetricsProvider getInstance() {
        return INSTANCE;
    }

    @Nullable
    public ActivityMetrics getActivityMetrics() {
        return getLatest();
    }
}
