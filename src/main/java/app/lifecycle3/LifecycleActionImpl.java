/*
 * Holds the data of one timed lifecycle action. The name, start point, parent and descriptor come
 * from the builder and never change. The end point is set later, and the event map fills through
 * addLifecycleEvent. Getters return the stored objects themselves, so callers share the completion
 * flag and the event map.
 */
package app.lifecycle3;

import app.lifecycle.LifecycleEvent;

import dispatch.Dispatcher;
import diagnostics.ActionDescriptor;

import measurement.MeasurementPoint;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LifecycleActionImpl<T extends Enum<T>> implements LifecycleAction<T> {
  private final String name;
  private final MeasurementPoint startPoint;
  /**
   * Holds one entry per event type; a later event of the same type replaces the earlier one.
   */
  private final Map<T, MeasurementPoint> lifecycleEvents = new HashMap<>();

  @Deprecated private final ActionDescriptor descriptor;
  private final Dispatcher parentAction;
  /**
   * Starts false, and the same AtomicBoolean is handed out each time, so callers can flip it
   * atomically with compareAndSet.
   */
  private final AtomicBoolean completedFlag = new AtomicBoolean(false);

  /**
   * Null until setEndPoint is called.
   */
  private MeasurementPoint endPoint;

  public LifecycleActionImpl(LifecycleActionBuilder builder) {
    this.name = builder.getName();
    this.startPoint = builder.getStartPoint();
    this.parentAction = builder.getParentAction();
    this.descriptor = builder.getDescriptor();
  }

  @Override public AtomicBoolean getCompletedFlag() {
    return completedFlag;
  }

  @Override public MeasurementPoint getStartPoint() {
    return startPoint;
  }

  @Override public ActionDescriptor getDescriptor() {
    return descriptor;
  }

  @Override public Map<T, MeasurementPoint> getLifecycleEvents() {
    return lifecycleEvents;
  }

  @Override public MeasurementPoint getEndPoint() {
    return endPoint;
  }

  @Override public Dispatcher getParentAction() {
    return parentAction;
  }

  @Override public void setEndPoint(MeasurementPoint endPoint) {
    this.endPoint = endPoint;
  }

  @Override public String getName() {
    return name;
  }

  @Override public void addLifecycleEvent(LifecycleEvent<T> event) {
    // Keeps only the event's timestamp and sequence number, keyed by its type, for example a
    // second event of the same type replaces the first.
    lifecycleEvents.put(event.getEventType(),
        new MeasurementPoint(event.getTimestamp(), event.getSequenceNumber()));
  }

  /**
   * The descriptor and the completion flag are left out of the text.
   */
  @Override public String toString() {
    return "LifecycleActionImpl{"
        + "name='"
        + name
        + '\''
        + ", startPoint="
        + startPoint
        + ", endPoint="
        + endPoint
        + ", parentAction="
        + parentAction
        + ", lifecycleEvents="
        + lifecycleEvents
        + '}';
  }

  /**
   * Setters only store values and check nothing, so any field left unset reaches the action as
   * null.
   */
  public static class LifecycleActionBuilder {
    private String name;
    private MeasurementPoint startPoint;
    private Dispatcher parentAction;
    @Deprecated private ActionDescriptor descriptor;

    public String getName() {
      return name;
    }

    public Dispatcher getParentAction() {
      return parentAction;
    }

    public ActionDescriptor getDescriptor() {
      return descriptor;
    }

    public MeasurementPoint getStartPoint() {
      return startPoint;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setParentAction(Dispatcher parentAction) {
      this.parentAction = parentAction;
    }

    @Deprecated public void setDescriptor(ActionDescriptor descriptor) {
      this.descriptor = descriptor;
    }

    public void setStartPoint(MeasurementPoint startPoint) {
      this.startPoint = startPoint;
    }
  }
}
