/*
 * Wraps each activity's window once, the first time it resumes, by handing it to the installer.
 * Activities are tracked by System.identityHashCode, and destroying an activity removes its entry
 * so the set does not keep growing. create installs on the given activity at once, because an
 * activity already resumed when the callbacks are registered gets no onActivityResumed for that
 * resume.
 */
package app.window;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class WindowInjector implements Application.ActivityLifecycleCallbacks {

    private final WindowCallbackInstaller installer;
    private final Set<Integer> windowHashes = new HashSet<>();

    private WindowInjector(WindowCallbackInstaller installer) {
        this.installer = installer;
    }

    /**
     * Keyed by the activity object rather than its window, so a recreated activity, being a new
     * instance, is wrapped again.
     */
    private int windowIdentity(Activity activity) {
        return System.identityHashCode(activity);
    }

    /**
     * The install runs before the key is stored. If the installer throws, the activity stays
     * unmarked and its next resume tries again.
     */
    private void installIfNeeded(Activity activity) {
        int key = windowIdentity(activity);
        if (!windowHashes.contains(key)) {
            installer.install(activity.getWindow());
            windowHashes.add(key);
        }
    }

    public static WindowInjector create(WindowCallbackInstaller installer, Activity initialActivity) {
        WindowInjector injector = new WindowInjector(installer);
        if (initialActivity != null) injector.installIfNeeded(initialActivity);
        return injector;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        installIfNeeded(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        windowHashes.remove(windowIdentity(activity));
    }
}
