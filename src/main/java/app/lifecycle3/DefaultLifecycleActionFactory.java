/*
 * Builds a lifecycle action for a name, a parent span and a start point. It fills a
 * LifecycleActionImpl builder, passing the span both as the parent action and, with the name, into
 * the descriptor. The end point and the events are left unset for the caller to add later.
 */
package app.lifecycle3;

import app.lifecycle.LifecycleState;

import diagnostics.ActionDescriptor;
import telemetry.Span;

import measurement.MeasurementPoint;

public class DefaultLifecycleActionFactory implements LifecycleActionFactory {
  @Override
  public LifecycleAction<LifecycleState> createAction(String actionName, Span parentSpan,
      MeasurementPoint startPoint) {

    LifecycleActionImpl.LifecycleActionBuilder builder = new LifecycleActionImpl.LifecycleActionBuilder();
    builder.setName(actionName);
    builder.setStartPoint(startPoint);
    builder.setParentAction(parentSpan);
    builder.setDescriptor(new ActionDescriptor(actionName, parentSpan));

    return new LifecycleActionImpl<>(builder);
  }
}
