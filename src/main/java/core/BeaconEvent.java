package core;

import com.dynatrace.android.agent.data.b_2;

import diagnostics.EventType;
import version.DebugLog;

/**
 * One event to send in a beacon: its name, mode, session, type code, sequence number and whether
 * the app was in the foreground; subclasses write its body in createEventData.
 */
public abstract class BeaconEvent {
	private final String eventName;
	private final int mode;
	private final b_2 agentData;
	private final int typeCode;
	private final int sequenceNumber;

	protected EventType eventType;
	protected long eventStartTime;
	protected int subtype;
	protected boolean complete;

	protected BeaconEvent(String eventName, int mode, b_2 agentData, int typeCode, boolean foreground) {
		this.eventName = eventName;
		this.mode = mode;
		this.agentData = agentData;
		this.typeCode = typeCode;
		this.sequenceNumber = DebugLog.getSequenceNumber();
	}

	public abstract StringBuilder createEventData();

	public String getEventName() {
		return eventName;
	}

	public EventType getEventType() {
		return eventType;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public int getMode() {
		return mode;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public b_2 getAgentData() {
		return agentData;
	}

	public int getSubtype() {
		return subtype;
	}

	public long getEventStartTime() {
		return eventStartTime;
	}

	public boolean isComplete() {
		return complete;
	}
}
