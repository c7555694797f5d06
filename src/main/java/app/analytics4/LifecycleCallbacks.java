/*
 * AnalyticsCore creates and registers these callbacks. Only onActivityResumed acts. Its
 * AtomicBoolean lets the first resume through, so the app start is reported once per callback
 * object. It passes the activity's fully qualified class name as the action name. The other
 * callbacks are empty because the interface requires them.
 */
package app.analytics4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/** Reports the app start once, when the first activity is resumed. */
class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AnalyticsCore core;
    private final AtomicBoolean reported = new AtomicBoolean(false);

    LifecycleCallbacks(AnalyticsCore core) {
        this.core = core;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // compareAndSet succeeds only for the first caller, so later resumes are ignored even if
        // two arrive at once.
        if (reported.compareAndSet(false, true)) {
            core.onFirstActivityResumed(activity.getComponentName().getClassName());
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
