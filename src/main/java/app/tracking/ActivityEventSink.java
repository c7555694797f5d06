/*
 * Keeps one open action per activity in a concurrent map shared by its two entry points.
 * reportEvent opens an action the first time an identity appears, appends each lifecycle state,
 * and on ON_RESUME takes the action out of the map and passes it to the handler. clear is for an
 * activity that goes away first: it takes the still-open action out and hands it to the store
 * observer instead. Once either path has removed an entry, the next event for that identity starts
 * a new action.
 */
package app.tracking;

import com.dynatrace.android.agent.data.b_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import activity.identity.ComponentIdentity;
import analytics.segments.LifecycleActionHandler;
import analytics.segments.StoreActionObserver;
import app.diagnostics.LogConfig;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleState;
import app.lifecycle3.LifecycleAction;
import app.lifecycle3.LifecycleActionFactory;
import measurement.MeasurementPoint;
import measurement.MeasurementProvider;
import telemetry.Serializer;
import telemetry.Span;
import version.DebugLog;

/**
 * Turns the lifecycle callbacks of each activity into a display action: the action opens at the
 * first event of an activity, collects its create, start and resume points, and is handed on when
 * the activity is resumed. An activity that goes away before that is recorded with what it reached.
 */
public class ActivityEventSink {
    private static final String TAG = LogConfig.tagPrefix + "ActivityEventSink";

    private final LifecycleActionFactory actionFactory;
    private final LifecycleActionHandler handler;
    private final StoreActionObserver storeObserver;
    private final MeasurementProvider measurementProvider;
    private final Serializer serializer;
    /**
     * An entry lives from an identity's first reported event until ON_RESUME or clear removes it.
     */
    private final Map<ComponentIdentity, LifecycleAction<LifecycleState>> openActions = new ConcurrentHashMap<>();
    /**
     * Gives each new span its own number: the first action opened gets 1, the next 2, and so on,
     * with no reset.
     */
    private final AtomicInteger actionIndex = new AtomicInteger();
    /**
     * Created once on the first event and reused by every later span, so all actions share it.
     */
    private volatile b_2 agentData;

    public ActivityEventSink(LifecycleActionFactory actionFactory, LifecycleActionHandler handler,
                             StoreActionObserver storeObserver, MeasurementProvider measurementProvider,
                             Serializer serializer) {
        this.actionFactory = actionFactory;
        this.handler = handler;
        this.storeObserver = storeObserver;
        this.measurementProvider = measurementProvider;
        this.serializer = serializer;
    }

    public void reportEvent(ComponentIdentity identity, LifecycleState state) {
        // One point per call serves as the span start, the event and any end point, so all three
        // carry the same timestamp.
        MeasurementPoint point = measurementProvider.getMeasurement();
        LifecycleAction<LifecycleState> action = openActions.get(identity);
        if (action == null) {
            if (agentData == null) {
                // the monitoring session starts with the first activity event
                agentData = new b_2(point.getTimestamp(), 0L, true, true);
            }
            String name = identity.getComponentName();
            // An identity named MainActivity produces the span "Display MainActivity".
            Span parent = new Span("Display " + name, agentData, actionIndex.incrementAndGet(), point.getTimestamp());
            action = actionFactory.createAction(name, parent, point);
            openActions.put(identity, action);
        }
        action.addLifecycleEvent(new LifecycleEvent<>(state, point));
        // The entry is removed before the handler runs, so a later event for the same identity
        // opens a fresh action rather than extending this one.
        if (state == LifecycleState.ON_RESUME) {
            openActions.remove(identity);
            action.setEndPoint(point);
            handler.handleLifecycleAction(action);
            // Serializing the action costs work, so it happens only when debug logging is on.
            if (LogConfig.debugEnabled) {
                DebugLog.debug(TAG, serializer.serialize(action));
            }
        }
    }

    /**
     * For an identity already resumed there is no entry, so nothing is recorded. Otherwise the end
     * point is the time of this call.
     */
    public void clear(ComponentIdentity identity) {
        LifecycleAction<LifecycleState> action = openActions.remove(identity);
        if (action != null) {
            action.setEndPoint(measurementProvider.getMeasurement());
            storeObserver.observeLifecycleAction(action);
        }
    }
}
