package analytics.segments;

import diagnostics.EventType;
import app.diagnostics.LogConfig;

import telemetry.NameFormatter;

import app.lifecycle.LifecycleState;

import app.lifecycle3.LifecycleAction;

import version.DebugLog;

import measurement.MeasurementPoint;

import app.tracking.SimpleNameFormatter;

import java.util.Map;

 public class DisplaySegmentFactory {

	private static final String logTag = LogConfig.tagPrefix + "DisplaySegmentFactory";


	/**
	 * Offsets the timestamp of the given range and creates a copy of it.
	 *
	 * @param relativeZero the new zero point
	 * @param range the range to offset
	 * @return the given range with offset timestamps
	 */
	private static MeasurementPoint offsetRange(long relativeZero, MeasurementPoint range) {
		// A null range yields null, so a lifecycle state that never happened is left out of the
		// beacon.
		if (range == null) {
			return null;
		}
		// The sequence number is kept and only the timestamp moves. For example, a timestamp of
		// 2300 with a zero of 2000 becomes 300.
		return new MeasurementPoint(range.getTimestamp() - relativeZero, range.getSequenceNumber());
	}

	/**
	 * Creates a segment for the given lifecycle action, typed {@link EventType#DISPLAY} when an
	 * onCreate event was recorded and {@link EventType#REDISPLAY} otherwise.
	 *
	 * @param lifecycleAction the lifecycle action
	 */
	public DisplaySegment createSegment(final LifecycleAction<LifecycleState> lifecycleAction, com.dynatrace.android.agent.data.b_2 agentData, int index) {
		// The action's monitor is held for the whole read, so the events map and end point are
		// taken together by code that also locks on the action.
		synchronized (lifecycleAction) {
			if (LogConfig.debugEnabled) {
				DebugLog.debug(logTag, "captured lifecycle action: " + lifecycleAction);
			}
			Map<LifecycleState, MeasurementPoint> previousEvents = lifecycleAction.getLifecycleEvents();

			// The primary range is offset by agentData.h(), while the lifecycle and end ranges are
			// offset by the action's own start timestamp.
			long relativeZero = agentData.h();
			long absoluteZero = lifecycleAction.getStartPoint().getTimestamp();
			MeasurementPoint firstRange = offsetRange(relativeZero, lifecycleAction.getStartPoint());
			final NameFormatter formatter = new SimpleNameFormatter();
			DisplaySegment.DisplaySegmentBuilder builder = new DisplaySegment.DisplaySegmentBuilder();
			DisplaySegment segment =
					builder.setName(formatter.simplify(lifecycleAction.getName()))
					.setAgentData(agentData)
					.setIndex(index)
					.setStartTime(lifecycleAction.getParentAction() != null ? lifecycleAction.getParentAction().getStartTime() : 0)
					.setType(previousEvents.containsKey(LifecycleState.ON_CREATE) ? EventType.DISPLAY : EventType.REDISPLAY)
					.setRange(firstRange)
					.setOnCreateRange(offsetRange(absoluteZero, previousEvents.get(LifecycleState.ON_CREATE)))
					.setOnStartRange(offsetRange(absoluteZero, previousEvents.get(LifecycleState.ON_START)))
					.setOnResumeRange(offsetRange(absoluteZero, previousEvents.get(LifecycleState.ON_RESUME)))
					.setExtraRange(offsetRange(absoluteZero, lifecycleAction.getEndPoint()))
					.setFirstWindow(true)
					.build();
			return segment;
		}
	}

}
