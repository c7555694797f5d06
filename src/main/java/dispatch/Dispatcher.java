package dispatch;

import com.dynatrace.android.agent.data.b_2;

/**
 * A parent user action that child actions (app start, displays) report into: the session it
 * belongs to, its index in the session, its start time, and whether it has been completed.
 */
public class Dispatcher {
	private final String name;
	private final b_2 agentData;
	private final int index;
	private final long startTime;
	private volatile boolean closed;
	private volatile long endTime = -1;

	public Dispatcher(String name, b_2 agentData, int index, long startTime) {
		this.name = name;
		this.agentData = agentData;
		this.index = index;
		this.startTime = startTime;
	}

	public String getName() {
		return name;
	}

	public b_2 getAgentData() {
		return agentData;
	}

	public int getIndex() {
		return index;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public boolean isClosed() {
		return closed;
	}

	/** Closes the action at the current time; later calls change nothing. */
	public synchronized void complete() {
		if (!closed) {
			endTime = System.currentTimeMillis();
			closed = true;
		}
	}

	@Override
	public String toString() {
		return "Dispatcher{name='" + name + "', index=" + index + ", closed=" + closed + '}';
	}
}
