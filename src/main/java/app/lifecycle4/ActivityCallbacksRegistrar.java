/*
 * Builds one ActivityLifecycleTracker, with an ActivityIdentityProvider and a ProgressStep added,
 * and registers it for the application's activity lifecycle events. The field keeps that instance
 * so unregister removes the same object; unregister does nothing when none is held.
 */
package app.lifecycle4;

import android.app.Application;

import activity.identity.ActivityIdentityProvider;

import app.diagnostics.ProgressStep;

public class ActivityCallbacksRegistrar {
    private ActivityLifecycleTracker callbacks;

    public void register(Application application) {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(new ActivityIdentityProvider());
        this.callbacks = tracker;
        tracker.addStep(new ProgressStep());
        application.registerActivityLifecycleCallbacks(this.callbacks);
    }

    public void unregister(Application application) {
        ActivityLifecycleTracker tracker = this.callbacks;
        if (tracker != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
            this.callbacks = null;
        }
    }
}
