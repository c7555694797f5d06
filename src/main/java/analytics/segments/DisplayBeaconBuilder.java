/*
 * Serializes a display segment into a '&'-joined key=value string. Event type, escaped name,
 * calling thread id, action and parent ids and the primary range are always written. Each optional
 * lifecycle range adds its own numbered pair, and the first-window flag ends the string.
 */
package analytics.segments;

import version.DebugLog;

import measurement.MeasurementPoint;

public class DisplayBeaconBuilder {

	public StringBuilder buildBeacon(DisplaySegment segment) {
		// the lifecycle ranges are only written when they were recorded
		MeasurementPoint primaryRange = segment.getPrimaryRange();
		MeasurementPoint onCreateRange = segment.getOnCreateRange();
		MeasurementPoint onStartRange = segment.getOnStartRange();
		MeasurementPoint onResumeRange = segment.getOnResumeRange();
		MeasurementPoint lastRange = segment.getExtraRange();

		StringBuilder builder = new StringBuilder();
		// Unlike the app-start form, the name key is written unconditionally here. The primary
		// range is required because it is read without a check.
		builder.append("et").append("=").append(segment.getEventType().getProtocolId())
				.append("&").append("na").append("=").append(DebugLog.escape(segment.getActionName()))
				.append("&").append("it").append("=").append(Thread.currentThread().getId())
				.append("&").append("ca").append("=").append(segment.getActionId())
				.append("&").append("pa").append("=").append(segment.getParentId())
				.append("&").append("s0").append("=").append(primaryRange.getSequenceNumber())
				.append("&").append("t0").append("=").append(primaryRange.getTimestamp());

		// Each pair keeps its fixed index whether or not the others are present. A segment with
		// only onResume and an extra range yields s0/t0, s3/t3 and s4/t4, with no s1 or s2.
		if (onCreateRange != null) {
			builder.append("&").append("s1").append("=").append(onCreateRange.getSequenceNumber())
					.append("&").append("t1").append("=").append(onCreateRange.getTimestamp());
		}

		if (onStartRange != null) {
			builder.append("&").append("s2").append("=").append(onStartRange.getSequenceNumber())
					.append("&").append("t2").append("=").append(onStartRange.getTimestamp());
		}

		if (onResumeRange != null) {
			builder.append("&").append("s3").append("=").append(onResumeRange.getSequenceNumber())
					.append("&").append("t3").append("=").append(onResumeRange.getTimestamp());
		}

		if (lastRange != null) {
			builder.append("&").append("s4").append("=").append(lastRange.getSequenceNumber())
					.append("&").append("t4").append("=").append(lastRange.getTimestamp());
		}

		builder.append("&").append("fw").append("=").append(segment.isFirstWindow() ? "1" : "0");

		return builder;
	}

}
