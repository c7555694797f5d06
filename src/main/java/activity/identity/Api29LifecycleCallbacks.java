/*
 * Forwards the pre-callbacks of creation, start and resume to an ActivityEventSink as CREATE,
 * START and RESUME steps. Each step is keyed by the identity the IdentityProvider gives for the
 * activity. Stopping or destroying an activity clears its entry, so its next start is reported
 * from a clean state; every other callback does nothing.
 */
package activity.identity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.lifecycle.LifecycleState;
import app.tracking.ActivityEventSink;

/**
 * The lifecycle tracking of API 29 and later: it reports each step from the pre-callbacks, which
 * run before the activity's own code, so the measured points include that code.
 */
@RequiresApi(29)
public class Api29LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final ActivityEventSink tracker;
    /**
     * Gives the key that each event and each clear is filed under; the same activity must map to
     * the same key for clear to reach its events.
     */
    private final IdentityProvider<Activity> identityProvider;

    public Api29LifecycleCallbacks(ActivityEventSink tracker, IdentityProvider<Activity> identityProvider) {
        this.tracker = tracker;
        this.identityProvider = identityProvider;
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        tracker.reportEvent(identityProvider.identify(activity), LifecycleState.ON_CREATE);
    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {
        tracker.reportEvent(identityProvider.identify(activity), LifecycleState.ON_START);
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        tracker.reportEvent(identityProvider.identify(activity), LifecycleState.ON_RESUME);
    }

    /**
     * Left empty because these steps are already reported from the matching pre-callback.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Cleared on stop as well as on destroy, since a stopped activity can return through
        // onActivityPreStarted without being recreated.
        tracker.clear(identityProvider.identify(activity));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        tracker.clear(identityProvider.identify(activity));
    }
}
