/*
 * Contract for sending a lifecycle action through a Dispatcher to an ActivityEventSink, and for
 * creating a labelled Span from a MeasurementPoint.
 */
package app.tracking;

import app.lifecycle3.LifecycleAction;
import app.lifecycle.LifecycleState;
import measurement.MeasurementPoint;
import dispatch.Dispatcher;
import telemetry.Span;

public interface Tracker {

    void dispatch(
        LifecycleAction<LifecycleState> action,
        Dispatcher dispatcher,
        ActivityEventSink sink
    );

    Span create(String label, MeasurementPoint point);
}
