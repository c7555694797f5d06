/*
 * Builds one ActivityEventSink from a JSON-backed Serializer, an action factory, an action
 * handler, a store observer and a session-bound measurement provider. It wraps that sink in
 * activity lifecycle callbacks chosen by API level and registers them with the Application.
 * unregister removes the same callbacks instance.
 */
package app.tracking;

import android.app.Application;
import android.os.Build;

import activity.identity.ActivityIdentityProvider;
import activity.identity.ActivityLifecycleTracker;
import activity.identity.Api29LifecycleCallbacks;

import analytics.segments.LifecycleActionHandler;
import analytics.segments.StoreActionObserver;

import app.diagnostics.Session;
import app.lifecycle3.DefaultLifecycleActionFactory;

import telemetry.JsonEncoder;
import telemetry.Serializer;

import measurement.DefaultMeasurementProvider;

public class LifecycleTracker {

    private Application.ActivityLifecycleCallbacks callbacks;

    public void register(Application application, Session session) {
        Serializer serializer = new Serializer(new JsonEncoder());
        ActivityEventSink sink = new ActivityEventSink(
            new DefaultLifecycleActionFactory(),
            new LifecycleActionHandler(),
            new StoreActionObserver(),
            new DefaultMeasurementProvider(session),
            serializer
        );

        ActivityIdentityProvider identity = new ActivityIdentityProvider();
        // Android 10 (API 29, Q) and later get Api29LifecycleCallbacks; older releases get
        // ActivityLifecycleTracker, and both receive the same sink and identity provider.
        callbacks = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new Api29LifecycleCallbacks(sink, identity)
            : new ActivityLifecycleTracker(sink, identity);

        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister(Application application) {
        // The field holds the registered instance so it can be removed here. Nulling it makes a
        // second unregister, or one before register, do nothing.
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
    }
}
