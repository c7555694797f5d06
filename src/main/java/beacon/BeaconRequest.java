/*
 * Describes one rage-tap beacon event as an immutable value that is built only through the nested
 * builder. The private constructor passes the name, data, type and foreground flag to BeaconEvent,
 * then sets the event fields inherited from it. createEventData turns the stored values into the
 * query text through BeaconQueryBuilder. Builder fields that are never set keep Java's defaults
 * (null, 0 or false), and a null name makes the query leave out its name pair.
 */
package beacon;

import com.dynatrace.android.agent.data.b_2;

import core.BeaconEvent;
import diagnostics.EventType;

import version.DebugLog;

public class BeaconRequest extends BeaconEvent {
  private final String name;
  private final long startTime;
  private final long endTime;
  private final int netType;
  private final boolean foreground;

  public long getStartTime() {
    return this.startTime;
  }

  public boolean isForeground() {
    return foreground;
  }

  public long getEndTime() {
    return this.endTime;
  }

  public int getNetType() {
    return this.netType;
  }

  @Override
  public StringBuilder createEventData() {
    return new BeaconQueryBuilder().buildQuery(this);
  }

  public String getName() {
    return name;
  }

  private BeaconRequest(BeaconRequestBuilder builder) {
    // The superclass receives the name as given to the builder, while the name field below holds
    // DebugLog.truncate's result with a limit of 250, so the two can differ.
    super(builder.name,
        16,
        builder.data,
        builder.type,
        builder.foreground);

    this.eventStartTime = builder.startTime;
    // The event type is fixed to RAGE_TAP here whatever value was passed through setType, which
    // goes only to the superclass.
    this.eventType = EventType.RAGE_TAP;
    this.subtype = builder.subtype;
    this.name = DebugLog.truncate(builder.name, 250);
    this.startTime = builder.startTime;
    this.endTime = builder.endTime;
    this.netType = builder.netType;
    // Marked complete at construction, since the builder receives both the start and the end value
    // before build.
    this.complete = true;
    this.foreground = builder.foreground;
  }

  /**
   * Every setter returns the same builder for chaining, and build can be called with any subset of
   * them set.
   */
  public static class BeaconRequestBuilder {
    private String name;
    private long startTime;
    private boolean foreground;
    private long endTime;
    private int netType;
    private int subtype;
    private int type;
    private b_2 data;

    public BeaconRequest build() {
      return new BeaconRequest(this);
    }

    public BeaconRequestBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public BeaconRequestBuilder setStartTime(long startTime) {
      this.startTime = startTime;
      return this;
    }

    public BeaconRequestBuilder setForeground(boolean foreground) {
      this.foreground = foreground;
      return this;
    }

    public BeaconRequestBuilder setEndTime(long endTime) {
      this.endTime = endTime;
      return this;
    }

    public BeaconRequestBuilder setNetType(int netType) {
      this.netType = netType;
      return this;
    }

    public BeaconRequestBuilder setSubtype(int subtype) {
      this.subtype = subtype;
      return this;
    }

    public BeaconRequestBuilder setType(int type) {
      this.type = type;
      return this;
    }

    public BeaconRequestBuilder setData(b_2 data) {
      this.data = data;
      return this;
    }
  }
}
