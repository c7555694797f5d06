/*
 * Immutable display segment, built through its nested builder and marked completed on
 * construction. The builder gathers a required primary range, optional onCreate, onStart, onResume
 * and extra ranges, type, name, index, parent start time and agent data. The private constructor
 * moves them into base and local fields. createEventData hands the segment to
 * DisplayBeaconBuilder, which reads the ranges back through the getters.
 */
package analytics.segments;

import diagnostics.BaseSegment;
import diagnostics.EventType;

import measurement.MeasurementPoint;

public class DisplaySegment extends BaseSegment {

	/**
	 * Chained setters with no validation. Unset fields keep Java defaults, so optional ranges stay
	 * null, which the beacon builder treats as not recorded.
	 */
	public static class DisplaySegmentBuilder {

		private int index;
		private String name;
		private long startTime;
		private MeasurementPoint range;
		private MeasurementPoint onCreateRange;
		private MeasurementPoint onStartRange;
		private MeasurementPoint onResumeRange;
		private com.dynatrace.android.agent.data.b_2 agentData;
		private MeasurementPoint extraRange;
		private EventType type;
		private boolean firstWindow;

		public DisplaySegmentBuilder setRange(MeasurementPoint primaryRange) {
			this.range = primaryRange;
			return this;
		}

		public DisplaySegmentBuilder setOnCreateRange(MeasurementPoint onCreateRange) {
			this.onCreateRange = onCreateRange;
			return this;
		}

		public DisplaySegmentBuilder setExtraRange(MeasurementPoint extraRange) {
			this.extraRange = extraRange;
			return this;
		}

		public DisplaySegmentBuilder setType(EventType type) {
			this.type = type;
			return this;
		}

		public DisplaySegmentBuilder setFirstWindow(boolean firstWindow) {
			this.firstWindow = firstWindow;
			return this;
		}

		public DisplaySegmentBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public DisplaySegmentBuilder setStartTime(long startTime) {
			this.startTime = startTime;
			return this;
		}

		public DisplaySegmentBuilder setOnResumeRange(MeasurementPoint onResumeRange) {
			this.onResumeRange = onResumeRange;
			return this;
		}

		public DisplaySegmentBuilder setIndex(int index) {
			this.index = index;
			return this;
		}

		public DisplaySegmentBuilder setAgentData(com.dynatrace.android.agent.data.b_2 agentData) {
			this.agentData = agentData;
			return this;
		}

		public DisplaySegmentBuilder setOnStartRange(MeasurementPoint onStartRange) {
			this.onStartRange = onStartRange;
			return this;
		}

		public DisplaySegment build() {
			return new DisplaySegment(this);
		}

	}

	private final MeasurementPoint onCreateRange;
	private final MeasurementPoint onStartRange;
	private final MeasurementPoint onResumeRange;
	private final MeasurementPoint extraRange;
	private final boolean firstWindow;

	public MeasurementPoint getOnCreateRange() {
		return onCreateRange;
	}

	public MeasurementPoint getExtraRange() {
		return extraRange;
	}

	public boolean isFirstWindow() {
		return firstWindow;
	}

	public MeasurementPoint getOnResumeRange() {
		return onResumeRange;
	}

	public MeasurementPoint getOnStartRange() {
		return onStartRange;
	}

	@Override
	public StringBuilder createEventData() {
		return new DisplayBeaconBuilder().buildBeacon(this);
	}


	/**
	 * Only delegates to the base class, so the priority is the same as in BaseSegment.
	 */
	@Override
	protected int getPriority() {
		return super.getPriority();
	}

	/**
	 * Builds a fresh point on every call from getStartTimestamp() and startSequence, rather than
	 * returning the instance passed to setRange.
	 */
	public MeasurementPoint getPrimaryRange() {
		return new MeasurementPoint(this.getStartTimestamp(), this.startSequence);
	}

	private DisplaySegment(DisplaySegmentBuilder builder) {
		// The name goes to the base class as given, with no length limit applied here, together
		// with the fixed value 15.
		super(builder.name,
				15, builder.agentData, builder.index,
				builder.firstWindow);

		this.eventType = builder.type;
		this.firstWindow = builder.firstWindow;
		// builder.range is read without a check, so it must be non-null. Its values become the
		// segment's start sequence and timestamp.
		this.startSequence = builder.range.getSequenceNumber();
		this.startTimestamp = builder.range.getTimestamp();
		this.parentStartTime = builder.startTime; //we use parent's start time here!
		this.onCreateRange = builder.onCreateRange;
		this.onStartRange = builder.onStartRange;
		this.onResumeRange = builder.onResumeRange;
		this.extraRange = builder.extraRange;
		this.completed = true;

	}

}
