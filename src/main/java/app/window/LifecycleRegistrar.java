/*
 * Starts and stops window listener injection for an application. register wraps the startup
 * activity's window at once, then each activity's window on its first resume. unregister stops
 * further wrapping, but windows already wrapped keep their callbacks. An empty provider list
 * registers nothing.
 */
package app.window;

import android.app.Activity;
import android.app.Application;

import java.util.List;

public class LifecycleRegistrar {

    private WindowInjector callbacks;

    public void register(Application application, Activity startupActivity, List<WindowListenerProvider> providers) {
        if (providers.isEmpty()) return;
        callbacks = WindowInjector.create(new WindowCallbackInstaller(providers), startupActivity);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister(Application application) {
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
    }
}
