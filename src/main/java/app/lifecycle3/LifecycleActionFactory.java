/*
 * Creates a lifecycle action from a name, a parent span and a start point.
 */
package app.lifecycle3;

import app.lifecycle.LifecycleState;

import telemetry.Span;

import measurement.MeasurementPoint;

public interface LifecycleActionFactory {
  LifecycleAction<LifecycleState> createAction(String actionName, Span parentSpan,
      MeasurementPoint startPoint);
}
