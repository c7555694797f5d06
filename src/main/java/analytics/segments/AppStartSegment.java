/*
 * Immutable app-start segment, assembled through its nested builder and marked completed on
 * construction. The builder collects ranges, type, name, index, parent start time and agent data.
 * The private constructor copies them into base-class and local fields, taking the start sequence
 * and timestamp from the first range. createEventData hands the segment to AppStartBeaconBuilder
 * for serialization.
 */
package analytics.segments;

import diagnostics.BaseSegment;
import diagnostics.EventType;

import version.DebugLog;

import measurement.MeasurementPoint;

public class AppStartSegment extends BaseSegment {

	/**
	 * Mutable collector with chained setters. Any field left unset keeps its Java default, so name
	 * is null, index is 0 and firstWindow is false unless set.
	 */
	public static class AppStartSegmentBuilder {

		private MeasurementPoint firstRange;
		private MeasurementPoint secondRange;
		private int index;
		private EventType type;
		private boolean firstWindow;
		private long startTime;
		private String name;
		private com.dynatrace.android.agent.data.b_2 agentData;

		public AppStartSegmentBuilder() {
		}

		public AppStartSegmentBuilder setFirstRange(MeasurementPoint firstRange) {
			this.firstRange = firstRange;
			return this;
		}

		public AppStartSegmentBuilder setSecondRange(MeasurementPoint secondRange) {
			this.secondRange = secondRange;
			return this;
		}

		public AppStartSegmentBuilder setType(EventType type) {
			this.type = type;
			return this;
		}

		public AppStartSegmentBuilder setFirstWindow(boolean firstWindow) {
			this.firstWindow = firstWindow;
			return this;
		}

		public AppStartSegmentBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public AppStartSegmentBuilder setStartTime(long startTime) {
			this.startTime = startTime;
			return this;
		}

		public AppStartSegmentBuilder setIndex(int index) {
			this.index = index;
			return this;
		}

		public AppStartSegmentBuilder setAgentData(com.dynatrace.android.agent.data.b_2 agentData) {
			this.agentData = agentData;
			return this;
		}

		public AppStartSegment build() {
			return new AppStartSegment(this);
		}

	}

	private final MeasurementPoint firstRange;
	private final MeasurementPoint secondRange;
    private final boolean firstWindow;
    private final String name;
	@Override
	public StringBuilder createEventData() {
		return new AppStartBeaconBuilder().buildBeacon(this);
	}

	private AppStartSegment(AppStartSegmentBuilder builder) {
		// The base class gets the builder name as given plus the fixed value 15. This class keeps
		// its own copy, passed through DebugLog.truncate with a limit of 250, and getName returns
		// that copy.
		super(builder.name,
				15, builder.agentData, builder.index,
				builder.firstWindow);
		this.name =  DebugLog.truncate(builder.name, 250);
		this.eventType = builder.type;
		this.firstRange = builder.firstRange;
		this.secondRange = builder.secondRange;
		// firstRange is read without a null check, so the builder must have it set.
		this.startSequence = firstRange.getSequenceNumber();
		this.startTimestamp = firstRange.getTimestamp();
		this.parentStartTime = builder.startTime; //we use parent's start time here!
		this.completed = true;
        this.firstWindow = builder.firstWindow;
	}

	public MeasurementPoint getSecondRange() {
		return secondRange;
	}

	public boolean isFirstWindow() {
		return firstWindow;
	}

	public MeasurementPoint getFirstRange() {
		return firstRange;
	}

	public String getName() {
		return name;
	}

}
