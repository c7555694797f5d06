/*
 * Singleton lifecycle callback that tracks which activity is currently resumed. After register
 * adds it to an application, each resume replaces the reference and a pause of that same activity
 * clears it. The other callbacks do nothing. The activity is held only weakly, so one that is
 * never cleared can still be collected.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/** Knows the activity in front, once registered with the application. */
public final class Analytics implements Application.ActivityLifecycleCallbacks {

    private static final Analytics INSTANCE = new Analytics();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The resumed activity, or null when none is in front. */
    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // A new reference replaces the old one, so only the latest resumed activity is kept.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // The identity check stops a late pause of an older activity from clearing a newer one. If
        // B resumes before A's pause arrives, A's pause leaves B in place.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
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
