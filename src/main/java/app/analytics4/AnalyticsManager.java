/*
 * Holds one analytics core and the activity lifecycle callbacks it produces. start builds the core
 * and stores the callbacks, and stop unregisters them from the application. logEvent reads two
 * measurement points from a fresh provider for the given session and passes them to the core's
 * track. A null manager field marks the stopped state, so logEvent does nothing before start or
 * after stop.
 */
package app.analytics4;

import android.app.Application;

import app.diagnostics.DiagnosticsInfo;
import app.diagnostics.Session;

import analytics.segments.AppStartActionObserver;

import telemetry.EventSerializer;
import telemetry.JsonEncoder;

import measurement.DefaultMeasurementProvider;
import measurement.MeasurementPoint;
import measurement.MeasurementProvider;

public class AnalyticsManager {

    private LifecycleCallbacks lifecycleCallbacks;
    private AnalyticsCore manager;

    public void stop(Application mApplication) {
        if (lifecycleCallbacks != null) {
            // Both fields are cleared together, so a later logEvent is skipped until start runs
            // again.
            mApplication.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
            manager = null;
        }
    }

    public void start(Application mApplication, Session session) {
        DefaultMeasurementProvider measurementProvider = new DefaultMeasurementProvider(session);
        manager = new AnalyticsCore(measurementProvider,
                new EventSerializer(new JsonEncoder()),
                new AppStartActionObserver(),
                mApplication);
        // The callbacks are kept so stop can unregister them; their presence is also what stop
        // checks before tearing anything down.
        lifecycleCallbacks = manager.createLifecycleCallbacks();
    }

    public void logEvent(Session session) {
        if(manager != null){
            MeasurementProvider measurementProvider = new DefaultMeasurementProvider(session);
            MeasurementPoint mp1 = measurementProvider.getMeasurement();
            MeasurementPoint mp2 = measurementProvider.getMeasurement();
            String tag = DiagnosticsInfo.tag;
            // A missing or empty DiagnosticsInfo.tag is sent as the literal text "null", so track
            // never receives an empty key.
            manager.track(tag == null || tag.isEmpty() ? "null" : tag, mp1, mp2);
        }
    }

}
