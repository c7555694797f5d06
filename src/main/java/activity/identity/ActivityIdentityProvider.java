/*
 * Turns an Activity into a ComponentIdentity built from its component class name and
 * System.identityHashCode, so two live instances differ.
 */
package activity.identity;

import android.app.Activity;
import android.content.ComponentName;

public class ActivityIdentityProvider implements IdentityProvider<Activity> {
    @Override
    public ComponentIdentity identify(Activity activity) {
        ComponentName activityName = activity.getComponentName();
        return new ComponentIdentity(activityName.getClassName(), System.identityHashCode(activity));
    }
}
