/*
 * Forwards activity lifecycle callbacks to the added progress steps, identifying each activity
 * through the identity provider. Create, start and resume reach every step as lifecycle states;
 * stop and destroy both tell every step that the activity is gone. Pause and state saving report
 * nothing.
 */
package app.lifecycle4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import activity.identity.IdentityProvider;
import app.diagnostics.ProgressStep;
import app.lifecycle.LifecycleState;

/** Passes each activity's create, start and resume to the added steps; a stopped or destroyed activity is dropped. */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final IdentityProvider<Activity> identityProvider;
    /**
     * Copy-on-write lets steps be added while a callback is looping, with no concurrent
     * modification error; each loop sees the list as it was when the loop began.
     */
    private final List<ProgressStep> steps = new CopyOnWriteArrayList<>();

    public ActivityLifecycleTracker(IdentityProvider<Activity> identityProvider) {
        this.identityProvider = identityProvider;
    }

    public void addStep(ProgressStep step) {
        steps.add(step);
    }

    private void report(Activity activity, LifecycleState state) {
        for (ProgressStep step : steps) {
            // The activity is identified anew for each step.
            step.onStep(identityProvider.identify(activity), state);
        }
    }

    private void drop(Activity activity) {
        for (ProgressStep step : steps) {
            step.onGone(identityProvider.identify(activity));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        report(activity, LifecycleState.ON_CREATE);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        report(activity, LifecycleState.ON_START);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        report(activity, LifecycleState.ON_RESUME);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // An activity that stops and is later destroyed is dropped twice, so each step gets onGone
        // twice for it.
        drop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        drop(activity);
    }
}
