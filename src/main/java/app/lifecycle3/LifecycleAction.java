/*
 * Defines a named, timed action with a parent, a start point and an end point. It keeps one
 * measurement point per lifecycle enum constant and an atomic completion flag that callers share.
 */
package app.lifecycle3;

import app.lifecycle.LifecycleEvent;

import dispatch.Dispatcher;
import diagnostics.ActionDescriptor;

import measurement.MeasurementPoint;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public interface LifecycleAction<T extends Enum<T>> {

  AtomicBoolean getCompletedFlag();

  MeasurementPoint getStartPoint();

  @Deprecated ActionDescriptor getDescriptor();

  Map<T, MeasurementPoint> getLifecycleEvents();

  MeasurementPoint getEndPoint();

  Dispatcher getParentAction();

  void setEndPoint(MeasurementPoint endPoint);

  String getName();

  void addLifecycleEvent(LifecycleEvent<T> event);
}
