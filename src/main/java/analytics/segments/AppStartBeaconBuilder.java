/*
 * Serializes an app-start segment into a '&'-joined key=value string: event type, escaped name,
 * calling thread id, action and parent ids, both ranges' sequence numbers and timestamps, and the
 * first-window flag.
 */
package analytics.segments;

import version.DebugLog;

import measurement.MeasurementPoint;

public class AppStartBeaconBuilder {

	public StringBuilder buildBeacon(AppStartSegment segment) {
		// the name key is only written when the segment has a name
		MeasurementPoint firstRange = segment.getFirstRange();
		MeasurementPoint secondRange = segment.getSecondRange();

		StringBuilder builder = new StringBuilder();
		builder.append("et").append("=").append(segment.getEventType().getProtocolId());
		if (segment.getName() != null) {
			builder.append("&").append("na").append("=").append(DebugLog.escape(segment.getActionName()));
		}
		// Both ranges are read without null checks, so each must be non-null. The thread id is
		// that of whichever thread calls buildBeacon.
		builder.append("&").append("it").append("=").append(Thread.currentThread().getId())
				.append("&").append("ca").append("=").append(segment.getActionId())
				.append("&").append("pa").append("=").append(segment.getParentId())
				.append("&").append("s0").append("=").append(firstRange.getSequenceNumber())
				.append("&").append("t0").append("=").append(firstRange.getTimestamp())
				.append("&").append("s1").append("=").append(secondRange.getSequenceNumber())
				.append("&").append("t1").append("=").append(secondRange.getTimestamp())
				.append("&").append("fw").append("=").append(segment.isFirstWindow() ? "1" : "0");
		return builder;
	}

}
