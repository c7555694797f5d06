/*
 * Takes a measurement point when constructed and uses it as the start of the app start.
 * createLifecycleCallbacks registers a LifecycleCallbacks with the Application. When the first
 * activity is resumed, that callback calls onFirstActivityResumed, which tracks an action from the
 * construction-time point to a fresh measurement, named after the activity's class. track gives
 * each action a Dispatcher parent numbered from a shared counter. It then hands the observer an
 * AppStartAction whose getters return the captured values. In debug builds the action is also
 * serialized to the debug log.
 */
package app.analytics4;

import android.app.Application;

import com.dynatrace.android.agent.data.b_2;

import java.util.concurrent.atomic.AtomicInteger;

import analytics.segments.AppStartActionObserver;
import app.diagnostics.LogConfig;
import diagnostics.ActionDescriptor;
import dispatch.Dispatcher;
import measurement.MeasurementPoint;
import measurement.MeasurementProvider;
import observer.AppStartAction;
import telemetry.EventSerializer;
import version.DebugLog;

/**
 * Measures the app start and tracked events: each is reported to the app-start observer as an
 * action between two measured points, under a parent action of its own.
 */
class AnalyticsCore {
    private static final String TAG = LogConfig.tagPrefix + "AnalyticsCore";

    private final MeasurementProvider measurementProvider;
    private final EventSerializer serializer;
    private final AppStartActionObserver observer;
    private final Application application;
    private final MeasurementPoint startPoint;
    private final b_2 agentData;
    /**
     * Shared by all track calls: the first action gets index 1, the next 2, and so on, without
     * clashes across threads.
     */
    private final AtomicInteger actionIndex = new AtomicInteger();

    AnalyticsCore(MeasurementProvider measurementProvider, EventSerializer serializer,
                  AppStartActionObserver observer, Application application) {
        this.measurementProvider = measurementProvider;
        this.serializer = serializer;
        this.observer = observer;
        this.application = application;
        // The app start is measured from when this object is built, not from when the callbacks
        // are registered.
        this.startPoint = measurementProvider.getMeasurement();
        this.agentData = new b_2(startPoint.getTimestamp(), 0L, true, true);
    }

    /** Registers the callbacks that report the app start when the first activity is resumed. */
    LifecycleCallbacks createLifecycleCallbacks() {
        LifecycleCallbacks callbacks = new LifecycleCallbacks(this);
        // Each call registers another callback object, each with its own once-only flag, so
        // calling this twice reports the app start twice.
        application.registerActivityLifecycleCallbacks(callbacks);
        return callbacks;
    }

    void onFirstActivityResumed(String activityName) {
        track(activityName, startPoint, measurementProvider.getMeasurement());
    }

    /** Reports an action named tag that ran from start to end. */
    void track(final String tag, final MeasurementPoint start, final MeasurementPoint end) {
        // Every action gets its own parent, stamped with the action's start time and the next
        // counter value.
        final Dispatcher parent = new Dispatcher(tag, agentData, actionIndex.incrementAndGet(), start.getTimestamp());
        final ActionDescriptor descriptor = new ActionDescriptor(tag, null);
        // The serializer runs only when debug logging is on, so release builds skip its cost.
        if (LogConfig.debugEnabled) {
            DebugLog.debug(TAG, serializer.serialize(tag, start, end));
        }
        // The anonymous AppStartAction captures the final locals, so every getter returns the same
        // objects on each call.
        observer.onAppStart(new AppStartAction() {
            @Override
            public String getName() {
                return tag;
            }

            @Override
            public Dispatcher getParentAction() {
                return parent;
            }

            @Override
            public ActionDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public MeasurementPoint getStartPoint() {
                return start;
            }

            @Override
            public MeasurementPoint getEndPoint() {
                return end;
            }

            @Override
            public String toString() {
                return "AppStartAction{name='" + tag + "', start=" + start + ", end=" + end + '}';
            }
        });
    }
}
