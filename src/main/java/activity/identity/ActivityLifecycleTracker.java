/*
 * Forwards Activity lifecycle callbacks to an ActivityEventSink, keyed by the ComponentIdentity
 * that the supplied IdentityProvider derives for each activity. Create, start and resume are
 * reported as LifecycleState events, and resume, stop and destroy each clear that identity in the
 * sink. Pause and save-instance-state do nothing. It only receives callbacks once registered as
 * the Application's lifecycle callbacks.
 */
package activity.identity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.lifecycle.LifecycleState;
import app.tracking.ActivityEventSink;

@Deprecated
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final ActivityEventSink tracker;
    private final IdentityProvider<Activity> identityProvider;

    public ActivityLifecycleTracker(ActivityEventSink tracker, IdentityProvider<Activity> identityProvider) {
        this.tracker = tracker;
        this.identityProvider = identityProvider;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        tracker.reportEvent(identityProvider.identify(activity), LifecycleState.ON_CREATE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.clear(identityProvider.identify(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.reportEvent(identityProvider.identify(activity), LifecycleState.ON_RESUME);
        // Clearing right after reporting relies on identify returning an equal identity for the
        // same activity on both calls.
        tracker.clear(identityProvider.identify(activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.reportEvent(identityProvider.identify(activity), LifecycleState.ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.clear(identityProvider.identify(activity));
    }
}
