/*
 * Builds an app-start segment from an action plus the parent's agent data and index. It simplifies
 * the name when one exists and shifts the recorded timestamps before handing everything to the
 * segment builder.
 */
package analytics.segments;

import diagnostics.EventType;
import app.diagnostics.LogConfig;

import version.DebugLog;

import measurement.MeasurementPoint;

import observer.AppStartAction;

import app.tracking.SimpleNameFormatter;

public class AppStartSegmentFactory {

	private static final String logTag = LogConfig.tagPrefix + "AppStartSegmentFactory";

	/**
	 * Offsets the timestamp of the given range and creates a copy of it.
	 *
	 * @param relativeZero the new zero point
	 * @param range the range to offset
	 * @return the given range with offset timestamps
	 */
	private MeasurementPoint offsetRange(long relativeZero, MeasurementPoint range) {
		if (range == null) {
			return null;
		}
		// For example, timestamp 1250 with zero 1000 becomes 250 and the sequence number passes
		// through unchanged. A null range yields null.
		return new MeasurementPoint(range.getTimestamp() - relativeZero, range.getSequenceNumber());
	}

	public AppStartSegment createSegment(AppStartAction action, com.dynatrace.android.agent.data.b_2 agentData, int index) {
		if (LogConfig.debugEnabled) {
			DebugLog.debug(logTag, "captured AppStart action: " + action);
		}
		long relativeZero = agentData.h();
		long absoluteZero = action.getStartPoint().getTimestamp();
		// The two ranges use different zeros. The start point is shifted by agentData.h() and the
		// end point by the action's own start timestamp, so an action running from 1000 to 1250
		// gets a second-range timestamp of 250.
		MeasurementPoint firstRange = offsetRange(relativeZero, action.getStartPoint());

		final String name;
		if (action.getName() == null) {
			name = null;
		} else {
			name = new SimpleNameFormatter().simplify(action.getName());
		}

		AppStartSegment.AppStartSegmentBuilder appStartBuilder = new AppStartSegment.AppStartSegmentBuilder();
		AppStartSegment segment =
				 appStartBuilder.setName(name)
						.setAgentData(agentData)
						.setIndex(index)
						.setStartTime(action.getParentAction() != null ? action.getParentAction().getStartTime() : 0)
						.setType(EventType.APP_START)
						.setFirstRange(firstRange)
						.setSecondRange(offsetRange(absoluteZero, action.getEndPoint()))
						.setFirstWindow(true)
						.build();
		return segment;
	}

}
