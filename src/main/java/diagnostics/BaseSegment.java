package diagnostics;

import com.dynatrace.android.agent.data.b_2;

/**
 * A measured segment of a session (an app start, a display): its name, kind, the session it
 * belongs to, its action id, and start point; subclasses write their beacon in createEventData.
 */
public abstract class BaseSegment {
	private final String actionName;
	private final int mode;
	private final b_2 agentData;
	private final int actionId;
	private long parentId;

	protected EventType eventType;
	protected int startSequence;
	protected long startTimestamp;
	protected long parentStartTime;
	protected boolean completed;

	protected BaseSegment(String actionName, int mode, b_2 agentData, int actionId, boolean firstWindow) {
		this.actionName = actionName;
		this.mode = mode;
		this.agentData = agentData;
		this.actionId = actionId;
	}

	public abstract StringBuilder createEventData();

	public String getName() {
		return actionName;
	}

	public String getActionName() {
		return actionName;
	}

	public EventType getEventType() {
		return eventType;
	}

	public int getActionId() {
		return actionId;
	}

	/** Id of the action this segment is part of (0 when it has none). */
	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public int getMode() {
		return mode;
	}

	public b_2 getAgentData() {
		return agentData;
	}

	public int getStartSequence() {
		return startSequence;
	}

	public long getStartTimestamp() {
		return startTimestamp;
	}

	public long getParentStartTime() {
		return parentStartTime;
	}

	public boolean isCompleted() {
		return completed;
	}

	protected int getPriority() {
		return 0;
	}
}
